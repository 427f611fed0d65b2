/*
 * Coroutine body that requests a time-line page for the code, ending at the bean's end date, and
 * turns any thrown failure into an error result through ApiException.factory. For a non-zero
 * retCode it reacts to errorCode by showing a toast on the main thread, logging, or redirecting to
 * login. The result is returned in every case, so the caller still checks retCode itself.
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

class TimeLineFetchCoroutine(
    private val context: Context,
    private val code: String,
    private val bean: TradeCalendarBean,
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> HttpResult<PageListBean<TimeLineBean>> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<PageListBean<TimeLineBean>> {
        var execute: HttpResult<PageListBean<TimeLineBean>>
        try {
            val map = hashMapOf<String, Any>().apply {
                put("code", code)
                put("endDate", bean.endDateTime)
                put("minSize", 1)
                put("pageSize", TradeCalendarUtils.totalFrameMinutes(bean))
            }
            execute = ApiClient.getService(fragment.hostContext).getTimeLine(map)
        } catch (e: Throwable) {
            // A failed call is turned into an error result and handled like any other error below
            execute = ApiException.factory(context, e)
            LogUtils.logTag("ApiCaller", e.message)
        }
        // A retCode of 0 needs no handling here; any other value dispatches on errorCode.
        when (execute.retCode) {
            0 -> {

            }
            else -> execute.errorCode.apply {
                when (this) {
                    // Toast coroutines run on Dispatchers.Main because they touch the UI, while
                    // this body may be running on another dispatcher.
                    400 -> withContext(Dispatchers.Main, ParamErrorToastCoroutine())
                    500 -> withContext(Dispatchers.Main, ServerErrorToastCoroutine())
                    504 -> {
                        LogUtils.logMessage("\u65ad\u7f51\u4e2d\uff0c\u6ca1\u6709\u7f51\u7edc\u7f13\u5b58")
                    }
                    -1 -> withContext(Dispatchers.Main, LoginRedirectCoroutine(context))
                    0 -> {

                    }
                    4001 -> LogUtils.logMessage("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\u6216\u8005\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u8fbe")
                    4002 -> LogUtils.logError("IO\u5f02\u5e38")
                    4000 -> {
                        // The toast shows only while the stored networkStatus is 1; when no value
                        // is stored, it defaults to 1.
                        if (Hawk.get<Int?>("networkStatus", 1) == 1) {
                            withContext(Dispatchers.Main, ResultMessageToastCoroutine(execute))
                        }
                    }
                    else -> {
                        // Codes not listed above show the result message as a toast, and only when
                        // that message is non-null.
                        execute.message?.let {
                            withContext(Dispatchers.Main, MessageToastCoroutine(it))
                        }
                    }
                }
            }
        }
        return execute
    }
}
