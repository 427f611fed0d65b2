/*
 * Sends one request through the service built from the fragment's host context, and maps any
 * thrown error into a result through ApiException.factory so the caller still receives an
 * HttpResult<String>. The error code then picks a reaction: login, parameter, server and message
 * handlers run on the main dispatcher, while 504, 4001 and 4002 are only logged. The result is
 * returned to the caller in each branch.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiCallSuspend(
    private val context: Context,
    private val fragment: TradeKLineFragment
) : suspend (CoroutineScope) -> HttpResult<String> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<String> {
        var errorResult: HttpResult<String>
        try {
            // Catching Throwable means any failure of the request is turned into a result here
            // instead of propagating to the caller.
            errorResult = ApiClient.createService(fragment.hostContext).request()
        } catch (e: Throwable) {
            errorResult = ApiException.factory.map(context, e)
            LogUtils.error("ApiCaller", e.message)
        }

        when (errorResult.errorCode) {
            0 -> {
            }

            -1 -> {
                // UI work is switched to the main dispatcher, and this suspend call waits for it
                // to finish before the result is returned.
                withContext(Dispatchers.Main, StartLoginCoroutine(context))
            }

            400 -> {
                withContext(Dispatchers.Main, ShowParamErrorCoroutine())
            }

            500 -> {
                withContext(Dispatchers.Main, ShowServerErrorCoroutine())
            }

            504 -> {
                LogUtils.show("断网中，没有网络缓存")
            }

            4000 -> {
                // Reads a stored flag that defaults to 1; only when it is 1 is the result's
                // message shown, otherwise the result is returned at once with no UI.
                val networkStatus = Hawk.get("networkStatus", 1)
                val isUserToCache = (networkStatus == 1)
                if (isUserToCache.not()) {
                    return errorResult
                } else {
                    withContext(Dispatchers.Main, ShowResultMessageCoroutine(errorResult))
                }
            }

            4001 -> {//网络连接超时
                LogUtils.show("网络连接超时或者网络连接不可达")
            }

            4002 -> {
                LogUtils.warn("IO异常")
            }

            else -> {
                //万能处理
                if (errorResult.errorCode != 0) {
                    errorResult.message?.let {
                        withContext(Dispatchers.Main, ShowMessageCoroutine(it))
                    }
                }
            }
        }

        return errorResult
    }
}
