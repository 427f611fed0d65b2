/*
 * Coroutine body that re-enables the chart and, for a non-empty batch, passes it to the chart and
 * chains the next day's load; an empty batch ends the chain.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.KEntity
import com.peltalix.www.bean.TradeCalendarBean
import kotlinx.coroutines.CoroutineScope

internal class AppendTimeLineCoroutine(
    private val entities: List<KEntity>,
    private val fragment: FuturesDayLineFragment,
    private val bean: TradeCalendarBean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.chart.isEnabled = true
        if (entities.isNotEmpty()) {
            with(fragment) {
                dayIndex++
                binding.chart.appendLeftTimeEntities(entities, bean)
                // dayIndex is raised before this check, so with dayCount 3 a batch that moves
                // dayIndex from 2 to 3 stops further loading.
                if (dayIndex < dayCount) {
                    loadNextDayData()
                }
            }
        }
    }
}
