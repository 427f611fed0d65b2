/*
 * Waits 500 ms, then redraws the chart's order lines on the main dispatcher; if the calling scope
 * is cancelled during the delay, the redraw is skipped.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.Trade3003Bean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RefreshChartOrdersDelayed(
    private val orders: List<Trade3003Bean>,
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        withContext(Dispatchers.Main) { UpdateChartOrderLines(orders, fragment) }
    }
}
