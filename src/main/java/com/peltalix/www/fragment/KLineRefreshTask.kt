/*
 * Feeds a batch of K-line entries into the fragment's L2 chart, but only when the quote cache
 * holds data for the fragment's contract. A final batch replaces the chart's entities and any
 * other batch is appended on the right; the fragment is then marked loaded, its trade info is
 * fetched and its panels are refreshed.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.KEntity
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.getKlineXTime
import kotlinx.coroutines.CoroutineScope

internal class KLineRefreshTask(
    private val fragment: TradeKLineFragment,
    private val items: List<KEntity>,
    private val isFinal: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a cached quote nothing happens, not even setting the loaded flag.
        QuoteCache.getQuote(fragment.exchange?.contractCode ?: "")?.let { cache ->
            cache.data?.let { quote ->
                // Take the average price and volume from the newest entry that has both
                val index = items.indexOfLast { it.avg != null && it.volume != null }
                // If no entry has both values, the fragment keeps its previous average price and
                // offset.
                if (index != -1) {
                    fragment.averagePrice = items[index].avg ?: 0.0
                    fragment.tsOffset = items[index].volume ?: 0.0
                }
                fragment.binding.L2.initConfig(quote.py, fragment.period.type)
                if (isFinal) {
                    // Example: pslp 0.0 and pclp 12.5 give a close of 12.5, while any positive
                    // pslp is used instead.
                    val close = when {
                        quote.pslp > 0.0 -> quote.pslp
                        else -> quote.pclp
                    }
                    fragment.binding.L2.setKEntities(items, close, fragment.exchange?.contractCode ?: "")
                } else {
                    fragment.binding.L2.appendRightKEntities(items)
                }
                fragment.loaded = true
                fragment.binding.L2.setTimeBarShow(getKlineXTime())
                fragment.fetchTradeInfo()
                fragment.refreshPanels()
            }
        }
    }
}
