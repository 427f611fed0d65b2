/*
 * Fetches the exchange list for MainActivity and turns a failed result into feedback for the user
 * before returning it. Any thrown error is converted into an HttpResult, so the rest of invoke
 * always works with a result object. A nonzero retCode selects a branch by errorCode. User-facing
 * branches run on Dispatchers.Main and suspend until they finish, while network-level codes are
 * only logged.
 */
package com.peltalix.www.activity

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the exchange list and reports request errors to the user on the main thread.
 */
class FetchExchangesLambda(
    private val context: Context?,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> HttpResult<List<ExchangeBean>> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<List<ExchangeBean>> {
        // Request the exchange list; a failure is turned into an error result
        val result = try {
            ApiClient.createService(activity).getExchanges()
        } catch (throwable: Throwable) {
            // The factory builds an error HttpResult from the throwable, so the errorCode checks
            // below also cover thrown failures.
            val apiException = ApiException.factory.toHttpResult(context, throwable)
            LogUtils.log("ApiCaller", throwable.message)
            apiException
        }

        // When retCode is 0, every branch is skipped and nothing is shown or logged.
        if (result.retCode != 0) {
            val errorCode = result.errorCode

            when (errorCode) {
                -1 -> {
                    withContext(Dispatchers.Main, LoginRedirect(context))
                }
                400 -> {
                    withContext(Dispatchers.Main, ParamErrorToast())
                }
                500 -> {
                    withContext(Dispatchers.Main, ServerErrorToast())
                }
                504 -> {
                    LogUtils.warn("断网中，没有网络缓存")
                }
                4000 -> {
                    // The stored status defaults to 1 when unset, so the failure toast appears
                    // unless some other value has been saved under this key.
                    val networkStatus = Hawk.get("networkStatus", 1)
                    if (networkStatus != null && networkStatus == 1) {
                        withContext(Dispatchers.Main, FailureToast(result))
                    }
                }
                4001 -> {
                    LogUtils.warn("网络连接超时或者网络连接不可达")
                }
                4002 -> {
                    LogUtils.error("IO异常")
                }
                else -> {
                    // An errorCode of 0 or a null message shows nothing.
                    if (result.errorCode != 0) {
                        val message = result.message
                        if (message != null) {
                            withContext(Dispatchers.Main, MessageToast(message))
                        }
                    }
                }
            }
        }

        // The result is returned unchanged in every branch, so the caller still has to check
        // retCode itself.
        return result
    }
}
