/*
 * Requests one page of time-line data for a futures contract, sized by the trading calendar, and
 * returns the response whether it succeeds or fails. A thrown exception is turned into a result,
 * so the caller always gets an HttpResult. When retCode is not 0, the error code picks the
 * reaction: a block run on the main dispatcher (login redirect or toast) or just a log line, and
 * the same result is still returned.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.PageListBean
import com.peltalix.www.bean.TimeLineBean
import com.peltalix.www.bean.TradeCalendarBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.TradeCalendarUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 数据分页获取
 *
 * @param code      期货合约代码
 * @param calendar  交易日历
 */
class PageListFetcher(
    private val context: Context,
    private val code: String,
    private val calendar: TradeCalendarBean,
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> HttpResult<PageListBean<TimeLineBean>> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<PageListBean<TimeLineBean>> {
        val result = try {
            // 请求参数
            val params = hashMapOf<String, Any>(
                "code" to code,
                "endDate" to calendar.endDateTime,
                "minSize" to 1,
                "pageSize" to TradeCalendarUtils.totalFrameMinutes(calendar)
            )

            val apiService = ApiClient.createService(fragment.hostContext)
            apiService.fetchPageList(params)
        } catch (ex: Throwable) {
            // Any throwable from creating the service or making the call is mapped to a result, so
            // the checks below treat it like a server response.
            val apiException = ApiException.apiFactory.create(context, ex)
            LogUtils.error("ApiCaller", ex.message)
            apiException
        }

        if (result.retCode == 0) {
            return result
        }

        // Toasts and activity starts are switched to Dispatchers.Main because Android UI work must
        // run on the main thread.
        when (result.errorCode) {
            -1 -> withContext(Dispatchers.Main, LoginRedirectCoroutine(context))
            400 -> withContext(Dispatchers.Main, ParamErrorToastCoroutine())
            500 -> withContext(Dispatchers.Main, ServerErrorToastCoroutine())
            504 -> {
                LogUtils.warn("断网中，没有网络缓存")
            }
            else -> when (result.errorCode) {
                4000 -> {
                    val networkStatus = Hawk.get("networkStatus", 1)
                    // A toast is shown only when the stored network status is 1; a missing key
                    // reads as the default 1, so it shows then too.
                    if (networkStatus != null && networkStatus == 1) {
                        // 业务错误信息
                        withContext(Dispatchers.Main, ResultMessageToastCoroutine(result))
                    }
                }
                4001 -> {
                    LogUtils.warn("网络连接超时或者网络连接不可达")
                }
                4002 -> {
                    LogUtils.info("IO异常")
                }

                else -> {
                    // 业务错误信息
                    if (result.errorCode != 0) {
                        result.message?.let { message ->
                            withContext(Dispatchers.Main, MessageToastCoroutine(message))
                        }
                    }
                }
            }
        }

        return result
    }
}
