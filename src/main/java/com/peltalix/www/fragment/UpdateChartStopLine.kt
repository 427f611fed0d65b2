/*
 * Adds a stop line at the tick size parsed from the exchange's contract code; it does not switch
 * dispatcher, so it runs wherever the caller invokes it.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.StringUtils

import kotlinx.coroutines.CoroutineScope

class UpdateChartStopLine(
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val view = fragment.binding.chart
        val catalog = fragment.exchange
        val tickSize = StringUtils.parseTickSize(catalog?.contractCode)
        view.addStop(limit = tickSize)
    }
}
