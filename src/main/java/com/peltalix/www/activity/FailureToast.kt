/*
 * Suspend function object that shows the message of any HttpResult as a toast through CommonUtils.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class FailureToast(
    private val it: HttpResult<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(it.message)
    }
}
