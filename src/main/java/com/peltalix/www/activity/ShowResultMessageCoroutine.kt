/*
 * Toasts the result's message, which ApiCallCoroutine uses for error code 4000.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils

fun ShowResultMessageCoroutine(result: HttpResult<Any>) {
    CommonUtils.showToast(result.message)
}
