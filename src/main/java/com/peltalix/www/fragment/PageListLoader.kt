/*
 * Loads one page of timeline data for the K-line fragment and reports failures. invoke runs
 * request, turns any thrown error into a failed result, and calls handleError on a non-zero
 * retCode before returning the result either way. request copies the fragment's base parameters,
 * adds pageSize and endDate, and picks the API call from the period type. handleError branches on
 * errorCode and runs any toast or redirect block on the main dispatcher.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.PageListBean
import com.peltalix.www.bean.TimeLineBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageListLoader(
    private val context: Context,
    private val fragment: TradeKLineFragment,
    private val pageSize: Int) : suspend (CoroutineScope) -> HttpResult<PageListBean<TimeLineBean>> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<PageListBean<TimeLineBean>> {
        val result = try {
            request()
        } catch (e: Throwable) {
            // The mapped value becomes the result, so callers receive failures as a value instead
            // of an exception.
            val exception = ApiException.Factory.map(context, e)
            LogUtils.error("ApiCaller", e.message)
            exception
        }
        if (result.retCode != 0) {
            handleError(result)
        }
        return result
    }

    private suspend fun request(): HttpResult<PageListBean<TimeLineBean>> {
        val api = ApiClient.getApi(fragment.context)
        val params: MutableMap<String, Any> = fragment.buildRequestParams()
        // Set after buildRequestParams, so it overrides any pageSize already in the map.
        params["pageSize"] = pageSize
        // Period types 4..6 only send the date part of endDate
        return when (fragment.period.type) {
            1 -> api.queryTimePage(params.apply {
                this["endDate"] = fragment.endDate
            })
            2, 3 -> api.queryPage(params.apply {
                this["endDate"] = fragment.endDate
            })
            // Keeps only the first ten characters of endDate; a shorter string throws here, and
            // invoke's catch then maps that error.
            4 -> api.queryPageByDate(params.apply {
                this["endDate"] = fragment.endDate.substring(0, 10)
            })
            5 -> api.queryPageByDay(params.apply {
                this["endDate"] = fragment.endDate.substring(0, 10)
            })
            6 -> api.queryPageByMonth(params.apply {
                this["endDate"] = fragment.endDate.substring(0, 10)
            })
            else -> api.queryPage(params.apply {
                this["endDate"] = fragment.endDate
            })
        }
    }

    /**
     * Branches on errorCode rather than retCode; 504, 4001 and 4002 only log, and any other
     * non-zero code toasts its message when one is present.
     */
    private suspend fun handleError(result: HttpResult<PageListBean<TimeLineBean>>) {
        when (result.errorCode) {
            -1 -> withContext(Dispatchers.Main, LoginRedirectTask(context))
            400 -> withContext(Dispatchers.Main, ParamErrorToastTask())
            500 -> withContext(Dispatchers.Main, ServerErrorToastTask())
            504 -> {//GATEAWAY_TIME_OUT
                LogUtils.warn("断网中，没有网络缓存")
            }
            4000 -> {
                val networkStatus: Int? = Hawk.get("networkStatus", 1)
                // The toast shows only when the stored status is 1, which is also the default when
                // nothing is stored.
                if (networkStatus == null || networkStatus != 1) return
                withContext(Dispatchers.Main, HttpErrorToastTask(result))
            }
            4001 -> LogUtils.warn("网络连接超时或者网络连接不可达")
            4002 -> LogUtils.info("IO异常")
            else -> if (result.errorCode != 0)
                result.message?.let {
                withContext(Dispatchers.Main, MessageToastTask(it))
            }
        }
    }
}
