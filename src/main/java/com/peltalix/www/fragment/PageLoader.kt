/*
 * Suspend block that fetches one page of chart data, picking the endpoint from the fragment's
 * period type, and turns any thrown error into a failed result instead of rethrowing. When retCode
 * is nonzero it acts on errorCode: the login redirect and toasts switch to the main dispatcher,
 * and the other codes are only logged. The result is returned after this handling, so callers
 * still see failures.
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

class PageLoader(
    private val context: Context,
    private val fragment: KLineFragment,
    private val pageSize: Int
) : suspend (CoroutineScope) -> HttpResult<PageListBean<TimeLineBean>> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<PageListBean<TimeLineBean>> {
        val result: HttpResult<PageListBean<TimeLineBean>> = try {
            val timeInterval = fragment.period2.type
            val api = ApiClient.createApi(fragment.context2)
            val params = fragment.params
            // pageSize goes into the map from fragment.params, so it is sent to whichever endpoint
            // is picked below.
            params["pageSize"] = pageSize
            // Types 2 and 3, and any type not listed, share getKLinePage.
            when (timeInterval) {
                1 -> api.getTimeLinePage(params)
                2, 3 -> api.getKLinePage(params)
                4 -> api.getHourKLinePage(params)
                5 -> api.getDayKLinePage(params)
                6 -> api.getWeekKLinePage(params)
                else -> api.getKLinePage(params)
            }
        } catch (t: Throwable) {
            // The exception becomes a failed HttpResult, so the checks below handle it like any
            // other failed response.
            val failed = ApiException.factory.fromThrowable(context, t)
            LogUtils.logWithTag("ApiCaller", t.message)
            failed
        }

        if (result.retCode != 0) {
            when (result.errorCode) {
                -1 -> withContext(Dispatchers.Main, LoginRedirect(context))
                400 -> withContext(Dispatchers.Main, ParamErrorToast())
                500 -> withContext(Dispatchers.Main, ServerErrorToast())
                504 -> LogUtils.logWarning("断网中，没有网络缓存")
                4000 -> {
                    // A missing networkStatus defaults to 1, so this toast shows unless some other
                    // value was stored.
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1) {
                        withContext(Dispatchers.Main, ResultErrorToast(result))
                    }
                }
                4001 -> LogUtils.logWarning("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.logError("IO异常")
                else -> {
                    // A message toast appears only for a nonzero errorCode with a non-null
                    // message.
                    if (result.errorCode != 0) {
                        result.message?.let {
                            withContext(Dispatchers.Main, MessageToast(it))
                        }
                    }
                }
            }
        }
        return result
    }
}
