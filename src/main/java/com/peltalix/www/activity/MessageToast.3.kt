/*
 * Shows the given message string as a toast when run is called.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

class MessageToast(private val message: String) {
    fun run() {
        CommonUtils.showToast(message)
    }
}
