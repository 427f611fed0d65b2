/*
 * Toasts the message carried by an HttpResult of any payload type.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils

class ShowHttpResultMessage(
    private val result: HttpResult<*>
) {

    suspend operator fun invoke() {
        CommonUtils.showToast(result.message)
    }
}
