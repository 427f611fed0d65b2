/*
 * Coroutine body that refreshes the fragment's panel, waits, then drops the matching order from
 * ConditionalOrderCache and resets its drawing.
 */
package com.peltalix.www.fragment

import android.widget.Toast
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.app.ConditionalOrderCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RemoveOrderCoroutine(
    private val fragment: KLineFragment,
    private val orderEntity: OrderEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refreshPanel()
        // Suspends for 500 ms, so the cache removal and the message come half a second after the
        // panel refresh.
        delay(500)
        with(ConditionalOrderCache.getOrders()) {
            // removeIf deletes every cached order whose orderId equals the entity id and returns
            // true only if one was removed; with no match, neither the draw reset nor the message
            // happens.
            if (removeIf { it.orderId == orderEntity.id }) {
                fragment.resetDrawModelOf(false, drawModel = orderEntity.tag)
                Toast.makeText(
                    fragment.mContext,
                    fragment.getString(R.string.order_removed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
