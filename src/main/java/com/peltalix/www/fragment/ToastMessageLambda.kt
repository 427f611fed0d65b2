/*
 * Coroutine block that shows a given message string as a toast, for business error text.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class ToastMessageLambda(
    private val message: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 业务错误信息
        CommonUtils.showToast(message)
    }
}
