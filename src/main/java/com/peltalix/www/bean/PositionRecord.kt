package com.peltalix.www.bean

/**
 * 持仓记录
 */
data class PositionRecord(
    val basePositionGainLoss: String = "",
    val contractCode: String = "",
    val contractId: String = "",
    val contractMargin: String = "",
    val contractName: String = "",
    val contractShortCode: String = "",
    val createTime: String = "",
    val direction: String = "",
    val directionName: String = "",
    val exchangeId: String = "",
    val exchangeName: String = "",
    val positionGainLoss: String = "",
    val recordId: String = "",
    val settleDate: String = "",
    val settlementPrice: String = "",
    val systemMargin: String = "",
    val tradePrice: String = "",
    val tradeTotalPrice: String = "",
    val userId: String = "",
    val volume: Int = 0
)
