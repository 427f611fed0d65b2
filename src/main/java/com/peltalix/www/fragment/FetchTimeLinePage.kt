/*
 * Loads one page of timeline entries for the fragment's current contract as a suspending function
 * object, then reacts to a non-zero retCode before handing the result back. Request parameters
 * come from the fragment's exchange and the trade calendar bean. A throwable from the request is
 * mapped to an HttpResult instead of reaching the caller. The errorCode then picks a toast on the
 * main dispatcher, a log line or a login screen, and every branch returns the same result
 * unchanged.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.PageListBean
import com.peltalix.www.bean.TimeLineBean
import com.peltalix.www.bean.TradeCalendarBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.TradeCalendarUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * The constructor context is used for error mapping and for starting login activities, while the
 * API service is built from the fragment's own context.
 */
class FetchTimeLinePage(
    private val context: Context?,
    private val fragment: DayLineFragment,
    private val tradeCalendarBean: TradeCalendarBean
) : suspend (CoroutineScope) -> HttpResult<PageListBean<TimeLineBean>> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<PageListBean<TimeLineBean>> {
        var netResult: HttpResult<PageListBean<TimeLineBean>>
        run {
            try {
                val params = HashMap<String, Any?>()
                val exchange = fragment.exchange
                // With no exchange selected, the code is sent as an empty string and the request
                // still goes out.
                params["code"] = exchange?.contractCode ?: ""
                params["endDate"] = tradeCalendarBean.endDateTime
                params["minSize"] = 1
                // The page size is the minute count that TradeCalendarUtils.totalFrameMinutes
                // computes for this calendar range.
                params["pageSize"] = TradeCalendarUtils.totalFrameMinutes(tradeCalendarBean)
                val service = ApiClient.getService(fragment.getContext())
                netResult = service.request(params)
            } catch (e: Throwable) {
                // a failed request is turned into an error result and handled below
                netResult = ApiException.factory.map(context, e)
                LogUtils.logError("ApiCaller", e.message)
            }
        }
        // A retCode of 0 skips all handling and falls through to the final return.
        if (netResult.retCode != 0) {
            // The 400, 500 and 4000 branches end at the final return after their toast, while the
            // other branches return early.
            when (netResult.errorCode) {
                400 -> {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast("param error")
                    }
                }
                500 -> {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast("server error")
                    }
                }
                4000 -> {
                    // the message is only shown while the stored network status is 1
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    // Hawk returns the default 1 when nothing is stored, so the toast appears
                    // unless another status has been saved.
                    if (networkStatus != 1) {
                        return netResult
                    }else{
                        withContext(Dispatchers.Main){
                            CommonUtils.showToast(netResult.message)
                        }
                    }
                }
                4001 -> {
                    LogUtils.logWarning("网络连接超时或者网络连接不可达")
                    return netResult
                }
                4002 -> {
                    LogUtils.logIoError("IO异常")
                    return netResult
                }
                504 -> {
                    LogUtils.logWarning("断网中，没有网络缓存")
                    return netResult
                }
                -1 -> {
                    // Starting an activity is switched to the main dispatcher like the toasts, and
                    // with a null context nothing is started.
                    withContext(Dispatchers.Main) {
                        // a missing login cache also leads to the fingerprint login
                        if (fingerprintLogin && UserPrefs.loginCache?.size != 0) {
                            context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                        } else {
                            context?.startActivity(Intent(context, LoginActivity::class.java))
                        }
                    }
                    return netResult
                }
                else -> {
                    // A non-zero retCode with errorCode 0, or with a null message, returns without
                    // any toast.
                    if (netResult.errorCode == 0) return netResult
                    val message = netResult.message ?: return netResult
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast(message)
                    }
                }
            }
        }
        // The result is returned whether or not a message was shown.
        return netResult
    }
}
