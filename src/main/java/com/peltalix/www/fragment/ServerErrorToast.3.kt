/*
 * Shows the fixed "server error" toast used for errorCode 500.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.CommonUtils

class ServerErrorToast {
    suspend operator fun invoke() {
        CommonUtils.showToast("server error")
    }
}
