/*
 * When run, shows the message of any HttpResult as a toast through CommonUtils, whatever the
 * result's error code.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class ResultMessageToastCoroutine(
    private val httpResult: HttpResult<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(httpResult.message)
    }
}
