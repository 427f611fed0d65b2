/*
 * Immutable value holder grouping one user's four record lists, fund, identity strings and two
 * time strings.
 */
package com.peltalix.www.bean

/**
 * The four lists and userFund have no defaults, so each constructor call must pass them, possibly
 * as null.
 */
data class PositionDetailsBean(
    val createTime: String = "",
    val dealRecordList: List<DealRecord>?,
    val offsetDealRecordList: List<OffsetDealRecord>?,
    val positionCollectList: List<PositionCollect>?,
    val positionRecordList: List<PositionRecord>?,
    val settleTime: String = "",
    val userFund: UserFund?,
    val userId: String = "",
    val userLoginName: String = "",
    val userRealName: String = ""
)
