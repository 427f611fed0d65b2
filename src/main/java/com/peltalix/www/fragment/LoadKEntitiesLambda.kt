/*
 * Reads the cached timeline for the current trading date and loads its K entities into the L2
 * chart of the given DayLineFragment on the main thread.
 */
package com.peltalix.www.fragment

import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.TimelineCache
import com.peltalix.www.bean.TradeCalendarBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadKEntitiesLambda(
    private val timelineCode: String,
    private val tradeCalendar: TradeCalendarBean?,
    private val quoteCode: String,
    private val fragment: DayLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The key is code, underscore, nowDate; with a null calendar the string template gives the
        // suffix "_null".
        val timeline = TimelineCache.getTimelineEntity("${timelineCode}_${tradeCalendar?.nowDate}")
        val data = timeline.kEntities
        withContext(Dispatchers.Main) {

            // The chart is left untouched when the cache is empty or the quote has no data.
            if (data.isNotEmpty()) {
                val bean = QuoteCache.getQuote(quoteCode)
                val d  = bean?.data
                if(null != d ){

                    fragment.binding.L2.initConfig(d.py, fragment.dayIndex )
                    // The reference price is pslp when it is positive, otherwise pclp.
                    fragment.binding.L2.setKEntities(
                        data, tradeCalendar, if(d.pslp > 0 ){d.pslp} else{d.pclp}, quoteCode
                    )
                }

            }


        }

    }
}
