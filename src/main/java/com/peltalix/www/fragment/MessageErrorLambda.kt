/*
 * Coroutine block that shows a result's message as a toast, for errors reported in a business
 * response.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 业务错误信息
 *
 * @param result 结果集
 */
class MessageErrorLambda(
    private val result: HttpResult<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(result.message)
    }
}
