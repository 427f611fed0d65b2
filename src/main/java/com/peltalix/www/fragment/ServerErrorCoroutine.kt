/*
 * Ignores the scope and passes the fixed text "server error" to CommonUtils.showToast.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 服务器错误处理协程任务
 */
class ServerErrorCoroutine() : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast("server error")
    }
}
