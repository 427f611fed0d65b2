/*
 * Shows the given text as a toast through CommonUtils.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

fun ShowMessageCoroutine(msg: String) {
    CommonUtils.showToast(msg)
}
