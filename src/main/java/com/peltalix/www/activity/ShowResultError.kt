/*
 * Toasts the message of an exchange result, and it accepts only ExchangeBean-typed results.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils

internal fun showResultError(result: HttpResult<ExchangeBean>) {
    CommonUtils.showToast(result.message)
}
