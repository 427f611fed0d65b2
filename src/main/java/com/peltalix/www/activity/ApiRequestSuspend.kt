/*
 * Performs one API fetch as a suspend step and returns the resulting HttpResult whatever its error
 * code. A thrown exception is not passed on but mapped into an error result. The result's
 * errorCode then picks a main-thread UI reaction, a log line or nothing.
 */
package com.peltalix.www.activity

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the request and reports a non-zero error code on the main thread.
class ApiRequestSuspend(
    private val context: Context,
    private val activity: FuturesDetailActivity
) : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        // Exceptions from getting the service or from fetch are turned into an error HttpResult by
        // ApiException.factory.map and logged. Only an exception thrown by that mapping escapes,
        // through getOrThrow.
        val call: HttpResult<Any> = kotlin.runCatching {
            val api = ApiClient.getApiService(activity)
            api.fetch()
        }.recoverCatching {
            val errorResult = ApiException.factory.map(context, it)
            LogUtils.e("ApiCaller", it.message)
            errorResult
        }.getOrThrow()
        if (call.errorCode != 0) {
            when (call.errorCode) {
                -1 -> withContext(Dispatchers.Main, LoginRedirect(context))
                400 -> withContext(Dispatchers.Main, ParamErrorToast())
                500 -> withContext(Dispatchers.Main, ServerErrorNotice())
                4000 -> {
                    // Code 4000 shows the message only while the stored networkStatus is 1, and an
                    // unset key counts as 1.
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1)
                        withContext(Dispatchers.Main, ResultMessageNotice(call))
                }
                // Codes 4001, 4002 and 504 only write a log line, so the user sees nothing.
                4001 -> LogUtils.w("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.i("IO异常")
                504 -> LogUtils.w("断网中，没有网络缓存")
                else -> {
                    // Any other non-zero code toasts the result's message on the main thread, or
                    // shows nothing if the message is null.
                    if (call.errorCode != 0) {
                        call.message?.let { message ->
                            withContext(Dispatchers.Main) { CommonUtils.showToast(message) }
                        }
                    }
                }
            }
        }
        return call
    }
}
