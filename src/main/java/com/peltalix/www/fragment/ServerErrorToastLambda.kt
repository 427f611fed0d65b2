/*
 * Coroutine block that shows a fixed "server error" toast through CommonUtils.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class ServerErrorToastLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast("server error")
    }
}
