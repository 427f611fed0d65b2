/*
 * Toasts the message carried by an HttpResult, which the request path uses for errorCode 4000.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils

class ResultMessageToast(
    private val result: HttpResult<ExchangeBean>,
) {
    suspend operator fun invoke() {
        CommonUtils.showToast(result.message)
    }
}
