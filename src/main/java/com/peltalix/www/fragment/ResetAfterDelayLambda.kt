/*
 * Resets the fragment's draw state at once, then suspends for 500 ms without blocking the thread.
 * After that it calls resetDrawModelOf with false and the order entity's tag.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ResetAfterDelayLambda(
    private val fragment: KLineFragment,
    private val entity: OrderEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.resetDrawState()
        delay(500)
        fragment.resetDrawModelOf(false, entity.tag)
    }
}
