package com.peltalix.www.bean

import com.github.brivelio.entities.KEntity
import com.peltalix.www.utils.DateUtils

//tradeDate     //交易日 yyyy-MM-dd（该点的时间取这一天的零点）
//kEntities     //这一交易日的分时点
/**
 * <P>一个交易日的分时缓存（TimelineCache 按 合约_交易日 存放）</P>
 */
class TimeKEntity(
    var tradeDate: String = "",
    kEntities: List<KEntity> = emptyList(),
) : KEntity(DateUtils.parseToMillis(tradeDate, "yyyy-MM-dd")) {

    /**
     * The points are copied into a new list, so editing them leaves the caller's list unchanged.
     */
    var kEntities: MutableList<KEntity> = kEntities.toMutableList()
}
