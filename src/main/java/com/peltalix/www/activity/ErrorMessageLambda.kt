/*
 * Closes the activity's progress dialog, then shows the message from the captured exchange result
 * as a toast.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda: 错误消息提示
 */

internal class ErrorMessageLambda(
    private val activity: OptionalContractManagerActivity,
    private val result: HttpResult<ExchangeBean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
        // The message comes from the result passed in at construction.
        CommonUtils.showToast(result.message)
    }
}
