/*
 * Shows a fixed server error toast, used for error code 500.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

fun ServerErrorCoroutine() {
    CommonUtils.showToast("server error")
}
