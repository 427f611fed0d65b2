/*
 * Passes the stored HttpResult's message to CommonUtils.showToast each time it is invoked.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils

class ShowErrorMessage(private val result: HttpResult<Any>) {
    suspend operator fun invoke() {
        CommonUtils.showToast(result.message)
    }
}
