/*
 * Calls the getTrade3003 API with the given params and reacts to the result's errorCode before
 * returning the result unchanged. Any thrown error is first turned into a result by
 * ApiException.factory, so the code check always runs. UI reactions such as OpenLoginScreen or
 * ShowServerError run on Dispatchers.Main through withContext, while some codes are only logged.
 * Callers get the result whatever its code and must check errorCode themselves.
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

class TradeQueryCoroutine(
    private val requireContext: Context,
    private val fragment: KLineFragment,
    private val params: Map<String, Any>
) : suspend (CoroutineScope) -> HttpResult<Trade3003Bean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Trade3003Bean> {
        // Any Throwable from the call is caught, including cancellation; it is logged under the
        // ApiCaller tag and replaced by the handler's value, which then goes through the same code
        // checks.
        val result: HttpResult<Trade3003Bean> = try {
            ApiClient.getApi(fragment.mContext).getTrade3003(params)
        } catch (e: Throwable) {
            val apiException = ApiException.factory.handleException(requireContext, e)
            LogUtils.logTagged("ApiCaller", e.message)
            apiException
        }
        // Code 0 skips every branch, so a successful result is returned with no side effects.
        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> withContext(Dispatchers.Main, OpenLoginScreen(requireContext))
                400 -> withContext(Dispatchers.Main, ShowParamError())
                500 -> withContext(Dispatchers.Main, ShowServerError())
                504 -> LogUtils.logWarning("断网中，没有网络缓存")
                4000 -> {
                    // The result message is only shown while the stored network status is 1
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus != null && networkStatus == 1) {
                        withContext(Dispatchers.Main, ShowResultMessage(result))
                    }
                }
                4001 -> LogUtils.logWarning("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.logError("IO异常")
                else -> if (result.errorCode != 0) {
                    val msg = result.message
                    if (msg != null) {
                        withContext(Dispatchers.Main, ShowMessage(msg))
                    }
                }
            }
        }
        // The same result object is returned on every path, whether it came from the API or from
        // the exception handler.
        return result
    }
}
