/*
 * Toasts the given non-null message string when invoked.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

class ShowStringMessage(
    private val message: String
) {
    suspend operator fun invoke() {
        CommonUtils.showToast(message)
    }
}
