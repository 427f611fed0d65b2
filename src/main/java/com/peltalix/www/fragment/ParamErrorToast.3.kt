/*
 * Shows the fixed "param error" toast used for errorCode 400.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.CommonUtils

class ParamErrorToast {
    suspend operator fun invoke() {
        CommonUtils.showToast("param error")
    }
}
