/*
 * Toasts the message of a captured exchange result; ExchangeRequestLambda uses it for errorCode
 * 4000 when networkStatus is 1.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda: Result返回消息
 */

class ResultMessageToastLambda(private val result: HttpResult<ExchangeBean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(result.message)
    }
}
