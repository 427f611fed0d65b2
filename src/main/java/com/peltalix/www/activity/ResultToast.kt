/*
 * Toasts the message of an exchange-list HttpResult through CommonUtils when invoked. It matches
 * FailureToast but accepts only this result type.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

internal class ResultToast(
    private val it: HttpResult<List<ExchangeBean>?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(it.message)
    }
}
