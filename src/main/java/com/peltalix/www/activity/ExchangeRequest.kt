/*
 * Wraps one getExchangeList call so the caller always gets an HttpResult back. A thrown error is
 * mapped into a result by ApiException.factory and logged. The result's errorCode then picks a
 * main-thread reaction, a log line, or nothing.
 */
package com.peltalix.www.activity

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.MainActivity.ErrorMessageToastCoroutine
import com.peltalix.www.activity.MainActivity.MessageToastCoroutine
import com.peltalix.www.activity.MainActivity.ParamErrorToastCoroutine
import com.peltalix.www.activity.MainActivity.ServerErrorToastCoroutine
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the exchange list; on a non-zero error code the matching message or
 * login screen is shown on the main thread. The result is returned either way.
 */
internal suspend fun exchangeRequest(
    activity: Context,
    context: MainActivity,
    params: JSONObject
): HttpResult<List<ExchangeBean>?> =
    try {
        // The service is built from the MainActivity argument, while error mapping and the -1
        // branch use the Context argument.
        ApiClient.apiService(context).getExchangeList(params)
    } catch (e: Throwable) {
        // Catching Throwable turns any failure into a mapped result instead of letting it
        // propagate.
        ApiException.factory.map(activity, e).also { it ->
            LogUtils.logError("ApiCaller", e.message)
        }
    }.apply {
        // Because this is apply, every branch only has side effects. Code 0 does nothing, and any
        // unlisted code, such as 401, toasts the message when it is non-null.
        when (errorCode) {
            -1    -> {
                withContext(Dispatchers.Main, LoginRedirectCoroutine(activity))
            }

            0     -> {
            }

            400   -> {
                withContext(Dispatchers.Main, ParamErrorToastCoroutine())
            }

            500   -> {
                withContext(Dispatchers.Main, ServerErrorToastCoroutine())
            }

            4000  -> {
                // The 4000 toast appears only while the stored networkStatus is 1, which is also
                // the value used when nothing is stored.
                if (Hawk.get("networkStatus", 1) == 1) {
                    withContext(Dispatchers.Main, ErrorMessageToastCoroutine(this@apply))
                }
            }


            4001  -> {
                LogUtils.logWarning("网络连接超时或者网络连接不可达")
            }

            4002  -> {
                LogUtils.logInfo("IO异常")
            }

            504   -> {
                //没有网络缓存
                LogUtils.logWarning("断网中，没有网络缓存")
            }

            else  -> {
                message?.let { it1 ->
                    // Toast消息
                    withContext(Dispatchers.Main, MessageToastCoroutine(it1))
                }
            }
        }
    }
