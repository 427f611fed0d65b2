/*
 * Sends a request through the activity's ApiClient service, turns any thrown error into an
 * HttpResult, then reacts to its errorCode on the main thread before returning the result to the
 * caller.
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

suspend fun CoroutineScope.changePasswordRequest(
    appContext: Context,
    activity: ChangePasswordActivity
): HttpResult<Any> {
    var response: HttpResult<Any>

    try {
        response = ApiClient.service(activity).logout()
    } catch (e: Throwable) {
        // Mapping the failure into an HttpResult lets the errorCode dispatch below treat network
        // and server errors alike.
        response = ApiException.factory.map(appContext, e)
        LogUtils.e("ApiCaller", e.message)
    }
    // Codes -1 and 504 return early; every other code falls through to the final return.
    when (response.errorCode) {
        0 -> {
        }
        -1 -> {
            withContext(Dispatchers.Main) { NavigateToLogin(appContext)() }
            return response
        }
        400 -> {
            withContext(Dispatchers.Main, ShowParamError())
        }
        500 -> {
            withContext(Dispatchers.Main, ShowServerError())
        }
        504 -> {
            LogUtils.w("断网中，没有网络缓存")
            return response
        }
        4000 -> {
            // Only reported while the stored network status is 1
            val networkStatus: Int? = Hawk.get("networkStatus", 1)
            // A missing entry defaults to 1, so the message shows unless status was stored as
            // something else.
            if (networkStatus == 1) {
                withContext(Dispatchers.Main, ShowResultMessage(response))
            }
        }
        4001 -> LogUtils.w("网络连接超时或者网络连接不可达")
        4002 -> LogUtils.e("IO异常")
        else -> {
            if (response.errorCode != 0)
                response.message?.let { message -> withContext(Dispatchers.Main) { ShowMessageContent(message)() } }
        }

    }
    return response
}
