/*
 * Shows the message of any HttpResult as a toast when run is called.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils

class HttpMessageToast(private val result: HttpResult<*>) {
    fun run() {
        CommonUtils.showToast(result.message)
    }
}
