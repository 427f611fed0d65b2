/*
 * Shows a fixed param error toast, used for error code 400.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

fun ParamErrorCoroutine() {
    CommonUtils.showToast("param error")
}
