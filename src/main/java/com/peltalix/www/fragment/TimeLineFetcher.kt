/*
 * Fetches one page of time-line data for the fragment's contract, ending at the trade calendar's
 * end time and sized to the calendar's total frame minutes. Any request failure is turned into a
 * result by ApiException.handle, so success and failure pass through the same errorCode dispatch.
 * Depending on errorCode, it opens a login screen, shows a toast on the main dispatcher, or only
 * logs. The result is returned whether or not the request failed, so callers must check retCode
 * themselves.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent

import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.PageListBean
import com.peltalix.www.bean.TimeLineBean
import com.peltalix.www.bean.TradeCalendarBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.TradeCalendarUtils

import http.ApiException

import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimeLineFetcher(
    private val context: Context?,
    private val fragment: DayLineFragment,
    private val tradeCalendar: TradeCalendarBean
) : suspend (CoroutineScope) -> HttpResult<PageListBean<TimeLineBean>> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<PageListBean<TimeLineBean>> {
        val result = try {
            val params: HashMap<String, Any> = java.util.HashMap()
            // A null exchange or contract code falls back to an empty string instead of skipping
            // the request.
            params["code"] = fragment.exchange?.contractCode ?: ""
            params["endDate"] = tradeCalendar.endDateTime
            params["minSize"] = 1
            // Page size is the number of minutes the calendar covers, so one page spans the whole
            // frame.
            params["pageSize"] = TradeCalendarUtils.totalFrameMinutes(tradeCalendar)
            ApiClient.createService(fragment.baseUrl).fetchTimeLine(params)
        } catch (throwable: Throwable) {
            // Every throwable, including coroutine cancellation, is logged and converted to a
            // result rather than rethrown.
            ApiException.handle(context, throwable).also {
                LogUtils.logTagged("ApiCaller", throwable.message)
            }
        }
        // Failed requests are reported to the user on the main thread
        when (result.retCode) {
            // retCode 0 skips all reporting.
            0 -> Unit
            else -> when (result.errorCode) {
                -1 -> {
                    withContext(Dispatchers.Main) {
                        if (getFingerprintLogin()) {
                            val cache = UserPrefs.getLoginCache()
                            if (cache == null || cache.size != 0) {
                                context?.startActivity(
                                    Intent(
                                        context,
                                        FingerprintLoginActivity::class.java
                                    )
                                )
                                // This leaves only the withContext block, skipping the plain login
                                // screen, and the result is still returned below.
                                return@withContext
                            }
                        }
                        context?.startActivity(Intent(context, LoginActivity::class.java))
                    }
                }

                400 -> {
                    withContext(Dispatchers.Main) { CommonUtils.showToast("param error") }
                }

                500 -> {
                    withContext(Dispatchers.Main) { CommonUtils.showToast("server error") }
                }

                504 -> LogUtils.logInfo("断网中，没有网络缓存")
                4000 -> {
                    // This defaults to 1 when nothing is stored, so the toast shows unless another
                    // status has been saved.
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1) {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(result.message)
                        }
                    }
                }

                4001 -> LogUtils.logInfo("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.logError("IO异常")
                else -> {
                    val message = result.message
                    // Codes not listed above show their message as a toast, except when errorCode
                    // is 0 or the message is null.
                    if (result.errorCode != 0 && message != null) {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(message)
                        }
                    }
                }
            }
        }
        return result
    }
}
