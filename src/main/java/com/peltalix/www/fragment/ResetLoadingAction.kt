/*
 * Coroutine block that reloads earlier K-lines, passing false, when the page result's retCode is
 * 504; any other code does nothing.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.PageListBean
import com.peltalix.www.bean.TimeLineBean
import kotlinx.coroutines.CoroutineScope

internal class ResetLoadingAction(
    private val result: HttpResult<PageListBean<TimeLineBean>>,
    private val fragment: TradeKLineFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (result.retCode == 504) {
            fragment.loadPreviousKLines(false)
        }
    }
}
