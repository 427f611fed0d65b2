/*
 * Passes the given message string to CommonUtils.showToast on each invocation.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

class ShowTextMessage(private val message: String) {
    suspend operator fun invoke() {
        CommonUtils.showToast(message)
    }
}
