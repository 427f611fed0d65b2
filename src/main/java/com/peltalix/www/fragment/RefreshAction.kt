/*
 * Suspend block that only asks the owning fragment to refresh its orders.
 */
package com.peltalix.www.fragment

import kotlinx.coroutines.CoroutineScope

class RefreshAction(private val owner: KLineFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.refreshOrders()
    }
}
