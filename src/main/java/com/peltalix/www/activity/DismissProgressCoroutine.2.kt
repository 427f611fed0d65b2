/*
 * Closes the login activity's progress dialog, as a suspend block that withContext can run.
 */
package com.peltalix.www.activity

import kotlinx.coroutines.CoroutineScope

internal class LoginDismissProgressCoroutine(private val activity: LoginActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
    }
}
