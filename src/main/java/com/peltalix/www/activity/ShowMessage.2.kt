/*
 * Shows the given text as a toast through CommonUtils.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

internal fun showMessage(message: String) {
    CommonUtils.showToast(message)
}
