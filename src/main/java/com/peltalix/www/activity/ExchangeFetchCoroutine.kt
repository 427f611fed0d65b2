/*
 * Fetches exchange data through the API client with the given JSON parameters and turns each
 * failure into user feedback. Any thrown error becomes an error result, so thrown and returned
 * failures both pass through the same error-code dispatch. A nonzero code then picks a toast, a
 * log line or a re-login step. The result is returned either way, so callers must still check
 * errorCode themselves.
 */
package com.peltalix.www.activity

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExchangeFetchCoroutine(
    private val context: Context,
    private val activity: OptionalContractManagerActivity,
    private val getParam: JSONObject
) : suspend (CoroutineScope) -> HttpResult<ExchangeBean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<ExchangeBean> {
        val result: HttpResult<ExchangeBean> = try {
            ApiClient.getApi(activity).fetchExchange(
                getParam
            )
        } catch (e: Throwable) {
            // Catching Throwable means every failure, including network errors, comes back as a
            // result rather than an exception.
            val errorResult = ApiException.Companion.factory.createErrorResult(context, e)
            LogUtils.logWithTag("ApiCaller", e.message)
            errorResult
        }
        // An errorCode of 0 counts as success and is returned untouched, with no toast.
        return if (result.errorCode == 0) {
            result
        } else {
            when (result.errorCode) {
                400 -> {
                    // Toasts are shown on the main dispatcher because this invoke may run on a
                    // background one.
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast("param error")
                    }
                }
                500 -> {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast("server error")
                    }
                }
                // Code 504 is only logged and gives the user no toast.
                504 -> {
                    LogUtils.logInfo("断网中，没有网络缓存")
                }
                4000 -> {
                    // Only shown when the stored network status is 1
                    val netWrok: Int? = Hawk.get("networkStatus", 1)
                    // Hawk returns the default 1 when no status is stored, so the toast also shows
                    // when the key is unset.
                    if (netWrok == 1) {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(result.message)
                        }
                    }
                }
                4001 -> {
                    LogUtils.logInfo("网络连接超时或者网络连接不可达")
                }
                4002 -> {
                    LogUtils.logError("IO异常")
                }
                -1 -> {
                    // After this main-thread step the error result is still returned below.
                    withContext(Dispatchers.Main, ReLoginRedirectLambda(context))
                }
                else -> if (result.errorCode != 0) {
                    // A null message is skipped silently, so an unlisted code such as 403 with no
                    // message shows nothing.
                    if (result.message != null) {
                        var toastMessage: String = result.message
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(toastMessage)
                        }
                    }
                }
            }
            result
        }
    }
}
