/*
 * Toasts the message of a result of any type, and fetchExchange uses it for code 4000.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils

internal fun showResultMessage(result: HttpResult<*>) {
    CommonUtils.showToast(result.message)
}
