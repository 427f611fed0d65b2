/*
 * Prepends one backward-loaded day to the chart, then asks the fragment for the next earlier day
 * while backwardDayOffset trails dayIndex, so loads chain one at a time.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.KEntity
import com.peltalix.www.bean.TradeCalendarBean

import kotlinx.coroutines.CoroutineScope

internal class LeftTimeUpdateAction(
    private val list: List<KEntity>,
    private val fragment: DayLineFragment,
    private val bean: TradeCalendarBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.chartView.setEnabled(true)
        if (list.isNotEmpty()) {
            // An empty list ends the chain, because neither the offset increment nor
            // loadBackwardDay is reached.
            fragment.backwardDayOffset++
            fragment.binding.chartView.appendLeftTimeEntities(list, bean)
            // Keep loading earlier days until the requested offset is reached
            if (fragment.backwardDayOffset < fragment.dayIndex) {
                fragment.loadBackwardDay()
            }
        }
    }
}
