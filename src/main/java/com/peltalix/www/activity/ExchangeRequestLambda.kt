/*
 * Sends the exchange request through ApiClient and turns any thrown error into a result with
 * ApiException.map. A nonzero errorCode is then logged, toasted or redirected to login, and the
 * result is returned.
 */
package com.peltalix.www.activity

import android.content.Context
import com.alibaba.fastjson.JSONObject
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
 * Lambda: 执行交易请求
 */

class ExchangeRequestLambda(
    private val context: Context?,
    private val activity: OptionalContractManagerActivity,
    private val request: JSONObject
) : suspend (CoroutineScope) -> HttpResult<ExchangeBean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<ExchangeBean> {
        // Exceptions from the call are caught and logged, and the mapped result is used as the
        // response.
        val result = try {
            ApiClient.apiService(activity).exchange(request)
        } catch (e: Throwable) {
            val map = ApiException.map(context, e)
            LogUtils.logError("ApiCaller", e.message)
            map
        }

        if (result.errorCode != 0) {
            // Redirects and toasts are switched to Dispatchers.Main; the log-only codes 504, 4002
            // and 4001 run on the calling dispatcher.
            when (result.errorCode) {
                -1 ->
                    withContext(Dispatchers.Main, LoginRedirectLambda(context))

                504 ->
                    LogUtils.logWarning("断网中，没有网络缓存")

                4002 ->
                    LogUtils.logIoError("IO异常")

                4001 ->
                    LogUtils.logWarning("网络连接超时或者网络连接不可达")

                400 ->
                    withContext(Dispatchers.Main, ParamErrorToastLambda())

                500 ->
                    withContext(Dispatchers.Main, ServerErrorToastLambda())

                4000 -> {
                    // The stored networkStatus defaults to 1 when absent, so the toast shows
                    // unless another value was saved.
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1) {
                        withContext(Dispatchers.Main, ResultMessageToastLambda(result))
                    }
                }

                else ->
                    result.message?.let { message ->
                        withContext(Dispatchers.Main, MessageToastLambda(message))
                    }
            }
        }

        // Failed results are returned too, so callers must check errorCode themselves.
        return result
    }
}
