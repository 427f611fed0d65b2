/*
 * Closes the login activity's progress dialog, then shows the message of a UserBean HttpResult as
 * a toast, as a suspend block for withContext.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.UserBean
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

internal class DismissAndToastCoroutine(private val activity: LoginActivity, private val result: HttpResult<UserBean>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
        CommonUtils.showToast(result.message)
    }
}
