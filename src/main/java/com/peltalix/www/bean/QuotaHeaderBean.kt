package com.peltalix.www.bean

/**
 * 报价表头标题栏的列
 */
data class QuotaHeaderBean(
    // 标题
    var name : String,
    // 类型
    var type : Int,
    // 是否选中
    var select :Boolean
)
