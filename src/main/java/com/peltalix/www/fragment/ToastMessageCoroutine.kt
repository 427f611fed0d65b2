/*
 * Holds one message string and hands it unchanged to CommonUtils.showToast each time it is
 * invoked.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Toast消息处理协程任务
 */
class ToastMessageCoroutine(
    private val message: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(message)
    }
}
