/*
 * Coroutine block that hides the progress dialog of its ConditionOrderActivity and does nothing
 * else.
 */
package com.peltalix.www.activity

import kotlinx.coroutines.CoroutineScope

class DismissProgressAction(
    private val activity: ConditionOrderActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
    }
}
