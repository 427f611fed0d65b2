/*
 * Holds one deal as an immutable value. Several fields come in code-and-name pairs, such as
 * direction with directionName and priceType with priceTypeName.
 */
package com.peltalix.www.bean

/**
 * Every parameter has a default, so DealRecord() builds with no arguments. Amounts such as
 * tradePrice and the fees stay as text; only openOffset and volume are Int, defaulting to 0.
 */
data class DealRecord(
    val closeProfit: String = "",
    val contractCode: String = "",
    val contractFee: String = "",
    val contractId: String = "",
    val contractName: String = "",
    val contractShortCode: String = "",
    val createTime: String = "",
    val direction: String = "",
    val directionName: String = "",
    val exchangeId: String = "",
    val exchangeName: String = "",
    val openOffset: Int = 0,
    val openOffsetName: String = "",
    val priceType: String = "",
    val priceTypeName: String = "",
    val recordId: String = "",
    val settleDate: String = "",
    val systemFee: String = "",
    val totalPrice: String = "",
    val tradeCode: String = "",
    val tradePrice: String = "",
    val userId: String = "",
    val volume: Int = 0
)
