/*
 * Waits 500 ms, then updates the chart on the main dispatcher using the contract's tick size. A
 * non-empty trade list modifies the limit, while an empty one adds an order with an empty string
 * and 1.0.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedChartUpdate(
    private val list: List<Trade3003Bean>,
    private val fragment: KLineFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay is cancellable, so cancelling the scope during these 500 ms skips the chart
        // update entirely.
        delay(500)
        withContext(Dispatchers.Main) {
            val klineView = fragment.getBinding().chart
            val parseTickSize = StringUtils.parseTickSize(fragment.exchange?.contractCode)
            if (list.isNotEmpty()) {
                klineView.modifyLimit(null, null, parseTickSize)
            } else {
                klineView.addOrder(
                    null,
                    "",
                    1.0,
                    parseTickSize
                )
            }
        }
    }
}
