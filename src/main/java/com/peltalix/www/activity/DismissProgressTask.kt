/*
 * A suspendable callable that ignores its scope and dismisses the ChangeStopProfitLossActivity's
 * progress dialog.
 */
package com.peltalix.www.activity

import kotlinx.coroutines.CoroutineScope

class DismissProgressTask(
    private val activity: ChangeStopProfitLossActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
    }
}
