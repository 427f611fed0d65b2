/*
 * Loads a batch of K-line entities into the chart, but only when a quote for the current contract
 * is cached. It first copies the avg and volume of the latest complete entry into the fragment. It
 * then configures the chart from the quote and either replaces or right-appends the entities.
 * Finally it enables realtime updates and refreshes the account and chart.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.KEntity
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.getKlineXTime
import kotlinx.coroutines.CoroutineScope

class KLineUpdate(private val fragment: KLineFragment, private val data:List<KEntity>, private val isReplace:Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        val contractCode: String=  fragment.exchange?.contractCode?:""
        // When no quote is cached for the contract code, nothing below runs; a missing exchange
        // gives an empty code.
        QuoteCache.getQuote(contractCode)?.data?.let { quote ->
            //reset data
            if (data.isNotEmpty()) {
                // Searches from the end, so the newest entry with both avg and volume set wins; -1
                // (none found) leaves the fragment's previous values untouched.
                data.indexOfLast {
                    it.avg != null&&it.volume != null
                }.takeIf { it != -1 }?.let{
                    fragment.averagePrice = data[it].avg?:0.0
                    fragment.elapsedTime = data[it].volume?:0.0
                }
            }
            fragment.binding.chart.initConfig(quote.py,fragment.period2.type)
            //loading
            if (isReplace) {
                // The base price is pslp when positive, otherwise pclp; for example, pslp 0.0 and
                // pclp 12.5 passes 12.5.
                fragment.binding.chart.setKEntities(
                    data,
                    if (quote.pslp > 0.0) quote.pslp else quote.pclp,
                    fragment.exchange?.contractCode ?: ""
                )
            } else {
                fragment.binding.chart.appendRightKEntities(data)
            }
            // Set on both the replace and append paths, after the entities are on the chart.
            fragment.realtimeEnabled = true
            fragment.binding.chart.setTimeBarShow(getKlineXTime())
            fragment.refreshAccountOf()
            fragment.refreshChart()
        }
    }
}
