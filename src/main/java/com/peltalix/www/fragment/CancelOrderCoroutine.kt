/*
 * When run, hides the fragment's loading indicator, waits 500 ms, then drops every order whose
 * orderId equals the entity's id from the list that ConditionalOrderCache.getOrders returns.
 */
package com.peltalix.www.fragment

import android.widget.Toast
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.app.ConditionalOrderCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CancelOrderCoroutine(
    private val fragment: FuturesDayLineFragment,
    private val entity: OrderEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.dismissLoading()
        delay(500)
        val cacheOrders = ConditionalOrderCache.getOrders()
        // removeIf is true only if at least one order matched; with no match, the tag's drawing is
        // not reset and no toast appears.
        if (cacheOrders.removeIf { order -> order.orderId == entity.id }) {
            fragment.resetDrawByTag(tag = entity.tag)
            Toast.makeText(
                fragment.mContext,
                fragment.getString(R.string.b6),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
