/*
 * Suspend callback that only hides the activity's progress dialog and leaves the activity open.
 */
package com.peltalix.www.activity

import kotlinx.coroutines.CoroutineScope

internal class DismissProgress(private val activity: AuthEditActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
    }
}
