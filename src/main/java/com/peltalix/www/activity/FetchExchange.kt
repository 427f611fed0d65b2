/*
 * Calls the exchange service with the given params and reacts to the result's error code before
 * returning the result. A thrown error is turned into a result by ApiException.factory, so callers
 * always get a result instead of an exception. Toasts and the login screen run on the main
 * dispatcher, while network-failure codes are only logged.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchExchange(
    context: Context,
    activity: FuturesDetailActivity,
    params: JSONObject
): HttpResult<ExchangeBean> {
    val result: HttpResult<ExchangeBean> = try {
        ApiClient.service(activity).fetchExchange(params)
    }  catch (e: Throwable) {
        // The converted error result is cast so that both branches yield the same result type.
        val errorResult = ApiException.factory.toResult(context, e) as HttpResult<ExchangeBean>
        LogUtils.logError("ApiCaller", e.message)
        errorResult
    }
    if (result.errorCode != 0) {
        when (result.errorCode) {
            400 -> withContext(Dispatchers.Main) {
                showParamError()
            }
            -1 -> withContext(Dispatchers.Main) {
                launchLogin(context)
            }
            500 -> withContext(Dispatchers.Main) {
                showServerError()
            }
            504 -> LogUtils.logInfo("断网中，没有网络缓存")
            4001 -> LogUtils.logInfo("网络连接超时或者网络连接不可达")
            4002 -> LogUtils.logWarn("IO异常")
            4000 -> {
                // Hawk returns the default 1 when no networkStatus is stored, so the message is
                // shown in that case.
                val errorCode: Int? = Hawk.get("networkStatus", 1)
                if (errorCode == 1) {
                    withContext(Dispatchers.Main) {
                        showResultMessage(result)
                    }
                }
            }
            else -> result.message?.let {
                withContext(Dispatchers.Main) {
                    showMessage(it)
                }
            }
        }
    }
    return result
}
