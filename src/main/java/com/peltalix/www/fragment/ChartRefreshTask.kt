/*
 * Pushes a freshly loaded list of KEntity points into the fragment's chart, taking scale and
 * reference price from the cached quote for the fragment's contract. First it copies the newest
 * complete point's avg and volume onto the fragment. It then either rebuilds the chart for
 * timeline or day-line mode, or only updates today's entries. Finally it sets quoteReady and
 * starts the chart refresh and the trade-calendar load.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.KEntity
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.bean.TradeCalendarBean
import kotlinx.coroutines.CoroutineScope

class ChartRefreshTask(
    private val fragment: FuturesDayLineFragment,
    private val list: MutableList<KEntity>,
    private val isTimeline: Boolean,
    private val isDayLine: Boolean,
    private val bean: TradeCalendarBean?,
    private val code: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val contractCode = fragment.exchange?.contractCode ?: ""
        val quoteEntity = QuoteCache.getQuote(contractCode)
        // Without a cached quote nothing runs at all, and quoteReady stays as it was.
        val bundle = quoteEntity?.data ?: return

        if (list.isNotEmpty()) {
            // findLast scans from the end, so trailing points with a null avg or volume are passed
            // over for the newest complete one.
            val kEntity = list.findLast { it.avg != null && it.volume != null }
            if (kEntity != null) {
                fragment.averagePrice = kEntity.avg ?: 0.0
                fragment.elapsedTime = kEntity.volume ?: 0.0
            }

        }

        if (isTimeline || isDayLine) {
            fragment.binding.chart.initConfig(
                bundle.py,
                fragment.dayCount
            )

            // The reference price is pslp when it is above 0.0, otherwise pclp. For example, pslp
            // 0.0 and pclp 3520.0 gives 3520.0.
            fragment.binding.chart.setKEntities(
                list, bean,
                if(bundle.pslp>0.0)bundle.pslp else bundle.pclp,
                code
            )

            // loadNextDayData is called with dayIndex reset to 0.
            fragment.dayIndex = 0
            fragment.loadNextDayData()

        } else {
            fragment.binding.chart.updateTodayEntities(list,bean)
        }

        fragment.quoteReady=true
        fragment.refreshChartData()
        fragment.loadTradeCalendar()
    }

}
