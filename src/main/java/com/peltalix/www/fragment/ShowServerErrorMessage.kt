/*
 * Suspending block that shows a fixed "server error" toast and ignores its scope.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.CommonUtils

import kotlinx.coroutines.CoroutineScope

/**
 * 服务器错误
 */
class ShowServerErrorMessage : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast("server error")
    }
}
