/*
 * Shows the string resource R.string.o, looked up through the login activity, as a toast, as a
 * suspend block that withContext can run.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

internal class StringResourceToast(private val activity: LoginActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(activity.getString(R.string.o))
    }
}
