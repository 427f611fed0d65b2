/*
 * Toasts a fixed message, and fetchExchange calls it for error code 400.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

internal fun showParamError() {
    //请求参数错误
    CommonUtils.showToast("param error")
}
