/*
 * Fetches exchange data through the API service and turns any failure into user feedback chosen by
 * the result's error code. The returned suspend block runs in the caller's coroutine scope. It
 * converts thrown errors into an HttpResult and returns successes (code 0) untouched. For other
 * codes it redirects to login, shows a toast on the main thread, or logs, then hands back the same
 * failed result.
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

fun FetchExchangeCoroutine(
    context: Context,
    activity: FuturesDetailActivity,
    params: JSONObject,
): suspend CoroutineScope.() -> HttpResult<ExchangeBean> = fetch@{
    val result = try {
        ApiClient.getService(activity).getExchange(params)
    } catch (e: Throwable) {
        ApiException.factory.toHttpResult(context, e).let {
            LogUtils.logTagged("ApiCaller", e.message)
            it
        }
    }
    if (result.errorCode == 0) return@fetch result

    when (result.errorCode) {
        -1 -> {
            withContext(Dispatchers.Main, RedirectToLoginTask(context))
        }

        400 -> {
            withContext(Dispatchers.Main, ShowParamErrorOnLoginTask())
        }

        500 -> {
            withContext(Dispatchers.Main) {
                ServerErrorToast().invoke(this)
            }
        }

        504 -> {
            LogUtils.logMessage("断网中，没有网络缓存")
        }

        4000 -> {
            // 仅在网络状态标记为 1 时提示错误信息
            val networkStatus = Hawk.get("networkStatus", 1)
            if (networkStatus != null && networkStatus == 1) {
                withContext(Dispatchers.Main) {
                    ErrorMessageToast(result).invoke(this)
                }
            }
        }

        4001 -> {
            LogUtils.logMessage("网络连接超时或者网络连接不可达")
        }

        4002 -> {
            LogUtils.logError("IO异常")
        }

        else -> {
            // Unknown codes toast the server message, but only when it is non-null.
            val tempMessage = result.message
            if (tempMessage != null) {
                withContext(Dispatchers.Main) {
                    MessageToast(tempMessage).invoke(this)
                }
            }
        }
    }
    result
}
