/*
 * Coroutine block that applies a network status event to the activity only when the status differs
 * from the one already stored.
 */
package com.peltalix.www.base

import com.peltalix.www.event.NetWorkStatusEvent
import kotlinx.coroutines.CoroutineScope

internal class BaseActivityNetConnectClosure1x1x1(
    private val activity: BaseActivity<*>,
    private val event: NetWorkStatusEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A repeated status is ignored, so network() runs once per change.
        if (activity.mNetworkStatus != event.status) {
            activity.mNetworkStatus = event.status
            // Any status other than 1 clears isDataInitiated before network() runs.
            if (event.status != 1) {
                activity.isDataInitiated = false
            }
            activity.network(event.status)
            // data counts as initiated only after network() ran with a connected status
            if (event.status == 1) {
                activity.isDataInitiated = true
            }
        }
    }
}
