/*
 * Shows a fixed "param error" toast and ignores the coroutine scope it is passed.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class ParamErrorToast : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast("param error")
    }
}
