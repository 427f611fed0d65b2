package com.peltalix.www.activity

import kotlinx.coroutines.CoroutineScope

internal class DismissProgressDialogAction(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
    }
}
