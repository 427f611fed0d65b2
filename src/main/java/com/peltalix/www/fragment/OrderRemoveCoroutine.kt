/*
 * When run, clears the fragment's drawing for the entity's tag, without touching the conditional
 * order cache or showing a message.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import kotlinx.coroutines.CoroutineScope

internal class OrderRemoveCoroutine(
    private val fragment: FuturesDayLineFragment,
    private val entity: OrderEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.resetDrawByTag(tag = entity.tag)
    }
}
