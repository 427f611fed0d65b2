/*
 * Suspend block that asks the chart fragment to load its data again when a page request returned
 * retCode 504; any other code is ignored.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.PageListBean
import com.peltalix.www.bean.TimeLineBean

import kotlinx.coroutines.CoroutineScope

internal class NetworkErrorHandler(
    private val httpResult: HttpResult<PageListBean<TimeLineBean>>,
    private val fragment: KLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (httpResult.retCode == 504) {
            fragment.loadKlineDataOf()
        }
    }
}
