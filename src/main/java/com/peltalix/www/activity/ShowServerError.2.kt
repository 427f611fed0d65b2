/*
 * Sends the fixed text "server error" to CommonUtils.showToast when invoked.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

class ShowServerError {
    suspend operator fun invoke() {
        CommonUtils.showToast("server error")
    }
}
