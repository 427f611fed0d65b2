/*
 * Builds a suspend block that, when invoked, toasts the message of any HttpResult.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils

import kotlinx.coroutines.CoroutineScope

fun ResultMessageNotice(s: HttpResult<*>): suspend CoroutineScope.() -> Unit = {
    CommonUtils.showToast(s.message)
}
