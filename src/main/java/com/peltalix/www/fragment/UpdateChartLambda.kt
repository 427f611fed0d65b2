/*
 * Pushes freshly fetched K entities for one quote into the fragment's L2 chart and then starts
 * further loading. It records the latest average and volume on the fragment. On initial or refresh
 * runs it rebuilds the chart; otherwise it only updates today's entries. It then marks the data
 * ready before calling loadBackwardDay and loadInitialLine, in that order.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.KEntity
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.bean.TradeCalendarBean

import kotlinx.coroutines.CoroutineScope

class UpdateChartLambda(
    private val quoteCode: String,
    private val entities: List<KEntity>,
    private val fragment: DayLineFragment,
    private val isInitial: Boolean,
    private val isRefresh: Boolean,
    private val tradeCalendar: TradeCalendarBean?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val bean = QuoteCache.getQuote(quoteCode)
        val d = bean?.data
        // Without quote data nothing runs, so dataReady keeps its old value and no further loads
        // start.
        if (d == null) return

        if (entities.isNotEmpty()) {
            // last entry that carries both average price and volume
            val lastIndex = entities.indexOfLast {
                it.avg != null && it.volume != null
            }
            // A value of -1 means no entry has both values, so scale and tickSum keep their
            // previous values.
            if (lastIndex != -1) {
                fragment.scale = entities[lastIndex].avg ?: 0.0
                fragment.tickSum = (
                    entities[lastIndex].volume ?: 0.0
                )
            }

        }

        // A full rebuild also resets backwardDayOffset to 0 before refreshData, so the backward
        // offset starts from zero again.
        if (isInitial || isRefresh) {
            fragment.binding.L2.initConfig(d.py, fragment.dayIndex )
            fragment.binding.L2.setKEntities(
                entities, tradeCalendar,
                if(d.pslp > 0 ){
                    // 使用结算昨收
                        d.pslp
                } else{
                        // 使用收盘昨收
                    d.pclp
                }, quoteCode
            )
            fragment.backwardDayOffset = 0
            fragment.refreshData()

        } else {
            fragment.binding.L2.updateTodayEntities(entities, tradeCalendar)
        }
        fragment.dataReady = true
        // 发起回放函数加载历史数据
        fragment.loadBackwardDay()
        // 加载最新实时数据
        fragment.loadInitialLine()

    }
}
