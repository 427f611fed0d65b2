/*
 * Shows the given message string through CommonUtils.showToast when invoked.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

class ShowMessageContent(private val message: String) {
    suspend operator fun invoke() {
        CommonUtils.showToast(message)
    }
}
