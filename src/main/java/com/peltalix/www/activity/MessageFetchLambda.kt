/*
 * Fetches messages with the captured params and reacts to failures before returning the result. An
 * exception from getMessages becomes an HttpResult via ApiException's factory and is logged under
 * ApiCaller. Nonzero error codes are routed by value, some only logged, others run a coroutine on
 * the main dispatcher.
 */
package com.peltalix.www.activity

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.MessageBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageFetchLambda(
        private val context: Context,
        private val activity: MessageCenterActivity,
        private val params: JSONObject) : suspend (CoroutineScope) -> HttpResult<MessageBean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<MessageBean> {
        var result: HttpResult<MessageBean>
        try {
            result = ApiClient.getApi(activity)
                    .getMessages(params)
        } catch (ex: Throwable) {
            // Throwable is caught, so any failure reaches the error-code switch instead of
            // propagating.
            result = ApiException.factory.handleException(context, ex)
            LogUtils.logWithTag("ApiCaller", ex.message)
        }

        if (result.errorCode != 0) {
            //翻译成用户看到的信息
            when (result.errorCode) {
                -1 -> {
                    // withContext suspends until the main-thread block finishes, so the result is
                    // returned only after it.
                    withContext(Dispatchers.Main, NavigateToLoginCoroutine(context))
                }
                504 -> LogUtils.log("断网中，没有网络缓存")
                4001 -> LogUtils.log("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.logError("IO异常")
                400 -> {
                    withContext(Dispatchers.Main, ShowParamErrorCoroutine())
                }
                500 -> {
                    withContext(Dispatchers.Main, ShowServerErrorCoroutine())
                }
                4000 -> {
                    // only shown while the stored network status is 1
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1) {
                        withContext(Dispatchers.Main, ShowResultErrorCoroutine(result))
                    }
                }
                else -> {
                    if (result.errorCode != 0) {
                        // Other codes toast the result message, skipped when it is null.
                        result.message?.run {
                            withContext(Dispatchers.Main, ShowMessageToast(this))
                        }
                    }
                }
            }
        }
        return result
    }
}
