/*
 * Builds a suspend block that, when invoked, toasts an HttpResult<Any> message.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils

import kotlinx.coroutines.CoroutineScope

internal fun ResultMessageToast(s: HttpResult<Any>): suspend CoroutineScope.() -> Unit = {
    CommonUtils.showToast(s.message)
}
