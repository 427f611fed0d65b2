/*
 * Toasts the given string, which the request path uses for unmatched non-zero codes.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.CommonUtils

class StringMessageToast(
    private val message: String,
) {
    suspend operator fun invoke() {
        CommonUtils.showToast(message)
    }
}
