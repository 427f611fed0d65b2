/*
 * Draws a cached KEntity list into the fragment's chart, using the cached quote for code to
 * configure the chart and choose the reference price.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.KEntity
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.bean.TradeCalendarBean
import kotlinx.coroutines.CoroutineScope

/**
 * KEntitiesChartUpdate
 *
 * @Description: 用缓存的K线数据刷新图表
 */
class KEntitiesChartUpdate(
    private val kEntities: MutableList<KEntity>,
    private val code: String,
    private val fragment: FuturesDayLineFragment,
    private val bean: TradeCalendarBean?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty list or a missing quote leaves the chart untouched.
        if (kEntities.isEmpty())
            return
        val quoteEntity = QuoteCache.getQuote(code)
        val bundle = quoteEntity?.data ?: return
        // initConfig is called before setKEntities, in the same order ChartRefreshTask uses.
        fragment.binding.chart.initConfig(
            bundle.py,
            fragment.dayCount
        )
        // pslp is used when it is above 0.0, otherwise pclp.
        fragment.binding.chart.setKEntities(
            kEntities,
            bean,
            if(bundle.pslp>0.0) bundle.pslp else bundle.pclp,
            code
        )

    }
}
