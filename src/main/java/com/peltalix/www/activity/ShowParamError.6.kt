/*
 * Shows a fixed "param error" toast when invoked.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

class ShowParamError {

    suspend operator fun invoke() {
        CommonUtils.showToast("param error")
    }
}
