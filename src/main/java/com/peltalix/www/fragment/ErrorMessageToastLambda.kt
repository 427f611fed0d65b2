/*
 * Coroutine block that shows the message carried by a given HttpResult as a toast through
 * CommonUtils.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class ErrorMessageToastLambda(
    private val result: HttpResult<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(result.message)
    }
}
