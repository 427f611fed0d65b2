/*
 * Submits the bank-binding parameters to the API service and returns its result, turning any
 * thrown error into an error result first. Nonzero error codes then get a reaction: a login
 * redirect or toasts run on the main thread, while other codes show a message directly, before the
 * result is returned to the caller.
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

/**
 * Implements a suspend function type, so an instance can be passed wherever a suspend
 * (CoroutineScope) -> HttpResult<Any> block is expected.
 */
class SubmitBankRequest(
    private val context: Context,
    private val activity: BindBankActivity,
    private val params: JSONObject
) : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        // A failed call is mapped to an error result and then handled like any other error code
        val result = try {
            val service = ApiClient.getService(activity)
            service.bindBank(params)
        } catch (e: Throwable) {
            val apiException = ApiException.factory.map(context, e)
            LogUtils.logError("ApiCaller", e.message)
            apiException
        }
        // Error code 0 means success and skips all handling.
        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> {
                    // 重新登录
                    withContext(Dispatchers.Main, LoginRedirect(context))
                }
                400 -> {
                    withContext(Dispatchers.Main, ParamErrorToast())
                }
                500 -> {
                    withContext(Dispatchers.Main, ServerErrorToast())
                }
                504 -> {
                    LogUtils.showToast("断网中，没有网络缓存")
                    return result
                }
                4001 -> {
                    // 网络连接超时或者网络连接不可达
                    LogUtils.showToast("网络连接超时或者网络连接不可达")
                }
                4002 -> {
                    // IO异常
                    LogUtils.showError("IO异常")
                }
                4000 -> {
                    // Reads the stored "networkStatus" value, which defaults to 1 when unset. Only
                    // 1 shows the result's message; any other value returns silently.
                    if (Hawk.get("networkStatus", 1) == 1) {
                        withContext(Dispatchers.Main, ResultMessageToast(result))
                    } else {
                        return result
                    }
                }
                else -> {
                    // 其他错误提示
                    if (result.errorCode != 0) {
                        // A null message shows nothing.
                        result.message?.let { message ->
                            withContext(Dispatchers.Main, ShowMessageToast(message))
                        }
                    }
                }
            }
        }
        // Every path returns the same result object, whether it came from the service or from the
        // mapped exception.
        return result
    }
}
