/*
 * Builds a suspend block that deletes one message by id, runs the request on the IO dispatcher and
 * then dismisses progress on the main dispatcher. requestWithErrorHandling performs the API call,
 * turns any thrown error into an HttpResult through ApiException.factory, and reacts to the
 * result's errorCode with login navigation or toasts before handing the result back.
 */
package com.peltalix.www.activity

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun deleteMessage(id: String, activity: MessageCenterActivity): suspend CoroutineScope.() -> Unit = {
    JSONObject().apply { put("id", id) }.also { params ->
        val response = withContext(Dispatchers.IO, requestWithErrorHandling(activity, activity, params))
        // Progress is dismissed for every errorCode, since error feedback has already been given
        // inside requestWithErrorHandling.
        when (response.errorCode) {
            0 -> withContext(Dispatchers.Main, DismissProgressLambda(activity))

            else -> withContext(Dispatchers.Main, DismissProgressLambda(activity))
        }
    }
}

/**
 * context drives error mapping and navigation, while activity is what the API service is built
 * from.
 */
fun requestWithErrorHandling(
    context: Context,
    activity: MessageCenterActivity,
    params: JSONObject
): suspend CoroutineScope.() -> HttpResult<Any> = request@{
    // Thrown errors become an HttpResult, so the errorCode switch below covers them the same way
    // as server replies.
    val response: HttpResult<Any> = try {
        ApiClient.apiService(activity).call(params)
    } catch (throwable: Throwable) {
        val exception = ApiException.factory.map(context, throwable)
        LogUtils.error("ApiCaller", throwable.message)
        exception
    }
    when (response.errorCode) {
        // Success returns early; every other branch falls through to return the same response.
        0 -> return@request response
        -1 -> withContext(Dispatchers.Main, NavigateToLoginLambda(context))

        400 -> withContext(Dispatchers.Main, ParamErrorToastLambda())

        500 -> withContext(Dispatchers.Main, ServerErrorToastLambda())

        4000 -> {
            // only shown while the stored network status is 1
            val networkStatus: Int? = Hawk.get("networkStatus", 1)
            if (networkStatus == 1) {
                withContext(Dispatchers.Main, ErrorMessageToastLambda(response))
            }
        }

        // Codes 4001, 4002 and 504 show fixed toasts without switching to the Main dispatcher.
        4001 -> LogUtils.showToast("网络连接超时或者网络连接不可达")
        4002 -> LogUtils.showErrorToast("IO异常")
        504 -> LogUtils.showToast("断网中，没有网络缓存")
        else -> if (response.errorCode != 0) {
            // Unlisted codes toast only when the server message is non-null.
            response.message?.apply {
                withContext(Dispatchers.Main, ToastMessageLambda(this))
            }
        }
    }

    response
}
