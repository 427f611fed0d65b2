/*
 * Suspend block that refreshes the owner's orders, then, after a 500 ms pause, resets the owner's
 * draw model for this order's tag.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class KLineDelayedRefresh(private val owner: KLineFragment, private val entity: OrderEntity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.refreshOrders()
        delay(500)
        owner.resetDrawModelOf(false, entity.tag)
    }
}
