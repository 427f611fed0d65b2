/*
 * Ignores the scope and passes the fixed text "param error" to CommonUtils.showToast.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 参数错误处理协程任务
 */
class ParamErrorCoroutine() : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast("param error")
    }
}
