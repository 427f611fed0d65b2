/*
 * Shows a fixed param error toast each time run is called.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

class ParamErrorToast {
    fun run() {
        CommonUtils.showToast("param error")
    }
}
