/*
 * Holds one position, pending order or closed order as plain mutable fields, including its mapped
 * x and y, price label and colour, and whether it is selected.
 */
package com.github.brivelio.entities

import android.graphics.Color

/**
 * 持仓/挂单/平仓
 *
 */
class OrderEntity {
    var tag = ""//持仓，挂单，平仓
    var id = ""
    var isYChange = false//是不是y轴有改变

    var x = 0.0f//横坐标映射的内容
    var y = 0.0f //纵坐标映射的内容

    var priceTag = ""//[多，空]价

    var priceTagColor: Int = Color.parseColor("#666666")
    var direction = ""
    var price: Double = 0.0
    var currency: String = ""
    var volume: Double = 0.0
    var multiple: Double = 1.0// 保证金倍数
    var chg = 0.0//[余利]
    var isSelect = false //是否为当前选中的

}
