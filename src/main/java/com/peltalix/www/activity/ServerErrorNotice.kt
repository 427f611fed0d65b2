/*
 * Builds a block that shows a "server error" toast when invoked.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

import kotlinx.coroutines.CoroutineScope

fun ServerErrorNotice(): suspend CoroutineScope.() -> Unit = {
    CommonUtils.showToast("server error")
}
