/*
 * Toasts a fixed message, and fetchExchange calls it for error code 500.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

internal fun showServerError() {
    //服务器错误
    CommonUtils.showToast("server error")
}
