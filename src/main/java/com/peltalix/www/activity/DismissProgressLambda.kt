/*
 * Suspend function object that calls dismissProgressDialog on the held MessageCenterActivity,
 * ignoring its scope argument.
 */
package com.peltalix.www.activity

import kotlinx.coroutines.CoroutineScope

internal class DismissProgressLambda(private val activity: MessageCenterActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
    }
}
