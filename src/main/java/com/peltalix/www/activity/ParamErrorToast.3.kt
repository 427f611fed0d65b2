/*
 * Builds a block that shows a fixed "param error" toast when invoked.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

import kotlinx.coroutines.CoroutineScope

fun ParamErrorToast(): suspend CoroutineScope.() -> Unit = {
    CommonUtils.showToast("param error")
}
