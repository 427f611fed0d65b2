/*
 * Fetches one order by its orderId and turns the outcome into user feedback. invoke builds the
 * request body and calls the service; if anything is thrown, it uses the result from
 * ApiException.factory.handle instead, so a result always comes out. It then branches on
 * errorCode: some codes switch to the main dispatcher to toast or run a follow-up block, and
 * others only log. The result is returned unchanged whatever the code.
 */
package com.peltalix.www.fragment

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils

import http.ApiException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiCallCoroutine(
    private val context: Context?,
    private val params: Trade3004Bean,
    private val fragment: PositionFragment2
) : suspend (CoroutineScope) -> HttpResult<Any> {

    /**
     * Runs on the caller's dispatcher, and only the UI branches below switch to Dispatchers.Main.
     */
    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        val httpResult: HttpResult<Any> = try {
            val jsonObject = JSONObject()
            // 接口入参
            jsonObject["orderId"] = params.orderId
            ApiClient.getService(fragment.getHostContext()).request(jsonObject)
        } catch (throwable: Throwable) {
            // Any throwable, local or network, becomes an HttpResult here, so the errorCode
            // handling below also covers it.
            val apiException = ApiException.factory.handle(context, throwable)
            val errorMsg = throwable.message
            LogUtils.logWithTag("ApiCaller", errorMsg)
            apiException
        }

        // 按错误码在主线程提示
        if (httpResult.errorCode != 0) {
            when (httpResult.errorCode) {
                -1 -> withContext(Dispatchers.Main, LoginRedirectCoroutine(context))
                400 -> withContext(Dispatchers.Main, ParamErrorCoroutine())
                500 -> withContext(Dispatchers.Main) { CommonUtils.showToast("server error") }
                504 -> LogUtils.logInfo("断网中，没有网络缓存")
                4000 -> {
                    // A missing key gives the default 1, so code 4000 toasts unless networkStatus
                    // was stored as another value. For example, a stored 0 gives no toast.
                    val integer: Int? = Hawk.get("networkStatus", 1)
                    if (integer == 1) {
                        withContext(Dispatchers.Main) { CommonUtils.showToast(httpResult.message) }
                    }
                }
                4001 -> LogUtils.logInfo("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.logError("IO异常")
                else -> {
                    if (httpResult.errorCode != 0) {
                        val errMsg = httpResult.message
                        // A null message gives no toast, so an unlisted code such as 403 with no
                        // message stays silent.
                        if (errMsg != null) {
                            withContext(Dispatchers.Main) { CommonUtils.showToast(errMsg) }
                        }
                    }
                }
            }
        }
        return httpResult
    }
}
