/*
 * Adds a stop marker to the chart, passing only the tick size derived from the exchange's contract
 * code and null for the other two arguments.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.StringUtils
import kotlinx.coroutines.CoroutineScope

class AddChartStopLine(private val fragment: KLineFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val klineView = fragment.getBinding().chart
        val parseTickSize = StringUtils.parseTickSize(fragment.exchange?.contractCode)
        klineView.addStop(
            null,
            parseTickSize,
            null
        )
    }
}
