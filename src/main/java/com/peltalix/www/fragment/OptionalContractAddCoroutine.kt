/*
 * Posts the given JSON params through ApiClient and returns the HttpResult. Any thrown error is
 * turned into a result by ApiException's mapper, so a value comes back in every case. A non-zero
 * errorCode leads to a toast or login screen on the main dispatcher, or to a log entry, and the
 * result is returned either way.
 */
package com.peltalix.www.fragment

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

class OptionalContractAddCoroutine(
    private val context: Context?,
    private val fragment: MarketListFragment,
    private val params: JSONObject,
) : suspend (CoroutineScope) -> HttpResult<ExchangeBean> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<ExchangeBean> {
        val result = try {
            ApiClient.apiService(fragment.getHostContext()).postExchange(params)
        } catch (e: Throwable) {
            // The mapped failure goes through the same errorCode switch below, so transport errors
            // get the same feedback as server codes.
            val ex = ApiException.factory.map<HttpResult<ExchangeBean>>(context, e)
            LogUtils.logError("ApiCaller", e.message)
            ex
        }

        // Zero means success and skips all feedback.
        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> withContext(Dispatchers.Main) { OpenLoginScreen(context).invoke(this) }
                400 -> withContext(Dispatchers.Main) { ParamErrorToast().invoke(this) }
                500 -> withContext(Dispatchers.Main) { ServerErrorToast().invoke(this) }
                4000 -> {
                    // Hawk falls back to 1 here, so the toast also shows when networkStatus was
                    // never stored.
                    if (Hawk.get<Int?>("networkStatus", 1) == 1)
                        withContext(Dispatchers.Main) { ResultMessageToast(result).invoke() }
                }

                // Codes 504, 4001 and 4002 are only logged; the user sees no toast.
                504 -> LogUtils.logInfo("断网中，没有网络缓存")
                4001 -> LogUtils.logInfo("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.logWarn("IO异常")
                else -> result.message?.let { withContext(Dispatchers.Main) { StringMessageToast(it).invoke() } }
            }
        }
        return result
    }
}
