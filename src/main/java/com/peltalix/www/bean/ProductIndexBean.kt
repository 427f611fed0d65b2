package com.peltalix.www.bean

/**
 * 产品指数
 */
data class ProductIndexBean(
    var overPrice: Int,
    // 手数
    var lots: Int,
    // 止盈点
    var stopProfit: Int,
    // 止损点
    var stopLoss: Int,
    // 是否止盈止损单
    var stopProfitLossOrder :Boolean = false
)
