/*
 * Coroutine block that hides the fragment's loading indicator, waits 500 ms, then redraws the
 * fragment for the order entity's tag.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DayLineDelayedRefresh(
    private val fragment: FuturesDayLineFragment,
    private val entity: OrderEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.dismissLoading()
        delay(500L)
        fragment.resetDrawByTag(tag = entity.tag)
    }
}
