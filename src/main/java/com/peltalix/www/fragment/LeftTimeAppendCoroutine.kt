/*
 * Re-enables the fragment's chart and, when entries arrived, passes them with the trade calendar
 * to the chart's left-time append and adds one to the fragment's day count.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.KEntity
import com.peltalix.www.bean.TradeCalendarBean
import kotlinx.coroutines.CoroutineScope

internal class LeftTimeAppendCoroutine(
	private val list: List<KEntity>,
	private val fragment: FuturesDayLineFragment,
	private val tradeCalendarBean: TradeCalendarBean?
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// Runs before the emptiness check, so an empty result still unlocks the chart.
		fragment.binding.chart.isEnabled = true
		if (list.isNotEmpty()) {
			fragment.dayCount++
			fragment.binding.chart.appendLeftTimeEntities(list, tradeCalendarBean)
		}
	}
}
