/*
 * Shows a fixed server error toast each time run is called.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

class ServerErrorToast {
    fun run() {
        CommonUtils.showToast("server error")
    }
}
