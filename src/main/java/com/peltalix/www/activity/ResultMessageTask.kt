/*
 * A suspendable callable that shows the message held in the given HttpResult as a toast and
 * ignores its coroutine scope.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class ResultMessageTask(
    private val result: HttpResult<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(result.message)
    }
}
