/*
 * Fetches the rate list through the API service and tells the user about any failure before
 * handing the result back. The class is itself a suspending function of a coroutine scope, so a
 * caller invokes it and always gets an HttpResult. A thrown error is turned into an ApiException
 * result instead of being propagated.
 */
package com.peltalix.www.activity

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.RateBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RateListFetcher(
    private val context: Context,
    private val activity: RateActivity,
) : suspend (CoroutineScope) -> HttpResult<List<RateBean>> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<List<RateBean>> {
        // Any throwable from building the service or from getRates is logged and replaced by the
        // result of handleException, so the errorCode check below handles local failures and
        // server replies alike.
        val result = runCatching { ApiClient.getApiService(activity).getRates() }.getOrElse {
            val apiException = ApiException.handleException(context, it)
            LogUtils.error("ApiCaller", it.message)
            apiException
        }
        // Non-zero error codes are reported to the user; UI work runs on the main thread
        if (result.errorCode != 0) {
            when (result.errorCode) {
                400 -> withContext(Dispatchers.Main, ShowParamError())
                500 -> withContext(Dispatchers.Main, ShowServerError())
                -1 -> withContext(Dispatchers.Main, NavigateToLoginCoroutine(context))
                4000 -> {
                    // The message for code 4000 is shown only when the stored network status is 1;
                    // a missing key defaults to 1, so it shows until another value is stored.
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1) withContext(Dispatchers.Main, ShowErrorMessage(result))
                }
                4001 -> LogUtils.showToast("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.showErrorToast("IO异常")
                504 -> LogUtils.showToast("断网中，没有网络缓存")
                else -> {
                    if (result.errorCode != 0) {
                        result.message?.let { msg -> withContext(Dispatchers.Main, ShowMessage(msg)) }
                    }
                }
            }
        }
        return result
    }
}
