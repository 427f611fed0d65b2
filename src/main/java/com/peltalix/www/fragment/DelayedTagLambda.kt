/*
 * Calls dismissLoading, suspends for 500 ms, then calls resetDrawByTag with the order entity's own
 * tag, in that order.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedTagLambda(
    private val fragment: FuturesDayLineFragment,
    private val entity: OrderEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.dismissLoading()
        // The delay is cancellable, so cancelling the scope here skips the reset.
        delay(500)
        fragment.resetDrawByTag(tag = entity.tag)
    }
}
