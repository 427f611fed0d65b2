/*
 * Requests trade3003 with the given map and always returns an HttpResult; a thrown error is logged
 * and turned into a failed result by the ApiException factory. A non-zero errorCode is then
 * handled by code: -1, 400 and 500 each run a block on Dispatchers.Main, while 504, 4001 and 4002
 * only log. 4000 shows the message on the main thread, and any other code toasts the message when
 * it is present. Being a suspend function of CoroutineScope, an instance can be passed straight to
 * withContext or launch.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiCallCoroutine(
    private val context: Context,
    private val fragment: FuturesDayLineFragment,
    private val map: Map<*, *>
) : suspend (CoroutineScope) -> HttpResult<Trade3003Bean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Trade3003Bean> {
        var httpResult: HttpResult<Trade3003Bean>
        try {
            httpResult = ApiClient.getApi(fragment.mContext).trade3003(map)
        } catch (throwable: Throwable) {
            httpResult = ApiException.factory.create(context, throwable)
            LogUtils.logTagged("ApiCaller", throwable.message)
        }

        if (httpResult.errorCode != 0) {
            when (httpResult.errorCode) {
                -1 -> withContext(Dispatchers.Main, LoginRedirectCoroutine(context))

                400 -> withContext(Dispatchers.Main, ParamErrorCoroutine())

                500 -> withContext(Dispatchers.Main, ServerErrorCoroutine())

                504 -> {
                    LogUtils.logInfo("断网中，没有网络缓存")
                }

                4000 -> {
                    // A missing networkStatus key reads as 1, so the message shows unless another
                    // status, such as 0, was stored.
                    val status: Int? = Hawk.get("networkStatus", 1)
                    if (null != status) {
                        if (status == 1) {
                            withContext(Dispatchers.Main, ErrorMessageCoroutine(httpResult))
                        }
                    }
                }

                4001 -> {
                    LogUtils.logInfo("网络连接超时或者网络连接不可达")
                }

                4002 -> {
                    LogUtils.logError("IO异常")
                }
                else -> {
                    if (httpResult.errorCode != 0) {
                        val message = httpResult.message
                        if (null != message) {
                            withContext(Dispatchers.Main, ToastMessageCoroutine(message))
                        }
                    }
                }
            }
        }
        // Returned whichever branch ran, so callers must still check errorCode themselves.
        return httpResult
    }
}
