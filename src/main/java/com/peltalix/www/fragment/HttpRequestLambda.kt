/*
 * Runs one API call through ApiClient and turns any thrown error into a result via
 * ApiException.factory, so the caller always gets an HttpResult back. A nonzero error code then
 * picks a reaction: a login redirect, a toast on the main thread, or a log line. The result is
 * returned unchanged after this handling.
 */
package com.peltalix.www.fragment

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

class HttpRequestLambda(
    private val ctx: Context,
    private val fragment: DayLineFragment
) : suspend (CoroutineScope) -> HttpResult<String> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<String> {

        // Catching Throwable turns every failure, not only network ones, into an error-coded
        // result.
        val result = try {
            val api = ApiClient.service(fragment.context)
            api.call()
        } catch (e: Throwable) {
            ApiException.factory.map(ctx, e).also {
                LogUtils.logError("ApiCaller", e.message)
            }
        }
        // Zero means success and skips all handling.
        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> withContext(Dispatchers.Main, LoginRedirectAction(ctx))
                400 -> withContext(Dispatchers.Main, ShowParamErrorToast())
                4001 -> LogUtils.logWarn("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.logInfo("IO异常")
                504 -> LogUtils.logWarn("断网中，没有网络缓存")
                500 -> withContext(Dispatchers.Main) {
                    CommonUtils.showToast("server error")
                }

                // When nothing is stored under networkStatus, Hawk yields the default 1 and the
                // toast shows; any other stored value hides it.
                4000 -> {
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1) {
                        withContext(Dispatchers.Main) { CommonUtils.showToast(result.message) }
                    }
                }

                else -> {
                    // Any code not listed above toasts the server message, unless that message is
                    // null.
                    if (result.errorCode != 0) {
                        val ms = result.message
                        if (ms != null) {
                            withContext(Dispatchers.Main) { CommonUtils.showToast(ms) }
                        }
                    }
                }
            }

        }
        return result

    }
}
