/*
 * Requests a string result from the API service and reacts to its error code: a thrown failure
 * becomes an HttpResult through ApiException.handleException, UI reactions run on the Main
 * dispatcher through withContext, and the network-type codes only log. The caller gets back the
 * result as received.
 */
package com.peltalix.www.activity

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServerTimeRequestCoroutine(private val context: Context, private val activity: LoginActivity) :
    suspend (CoroutineScope) -> HttpResult<String> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<String> {
        // Any Throwable is caught, so a failed request yields an error result and does not
        // propagate; its message is logged under the ApiCaller tag.
        val result = try {
            ApiClient.getService(activity).request()
        } catch (e: Throwable) {
            ApiException.handleException(context, e).also {
                LogUtils.logError("ApiCaller", e.message)
            }
        }
        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> withContext(Dispatchers.Main, LoginRedirectCoroutine(context))
                400 -> withContext(Dispatchers.Main, ParamErrorNotifier())
                500 -> withContext(Dispatchers.Main, LoginServerErrorToast())
                504 -> LogUtils.logInfo("断网中，没有网络缓存")
                4000 -> {
                    // For 4000 the toast shows only when the stored networkStatus is 0x1; a
                    // missing key defaults to 0x1, so the toast shows then too.
                    val networkStatus = Hawk.get<Int>("networkStatus", 0x1)
                    if (networkStatus == 0x1) {
                        withContext(Dispatchers.Main, ErrorMessageToastLambda(result))
                    }
                }
                4001 -> LogUtils.logInfo("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.logWarning("IO异常")
                else -> if (result.errorCode != 0) {
                    // Codes not listed show a toast only when the result carries a non-null
                    // message.
                    result.message?.let {
                        withContext(Dispatchers.Main, MessageToast(it))
                    }
                }
            }
        }
        return result
    }
}
