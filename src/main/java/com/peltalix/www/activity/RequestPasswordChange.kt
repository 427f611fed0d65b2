package com.peltalix.www.activity

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Command handling request changepwd
 */
class RequestPasswordChange(private val context: Context, private val activity: ChangePasswordActivity, private val param: JSONObject) {
    /**
     * Failures come back as an HttpResult rather than an exception, so callers always get a result
     * to inspect.
     */
    suspend operator fun invoke() : HttpResult<Any> {
        // invoke changepwd, and then updating data result
        return try {
            ApiClient.getApi(activity).changePassword(param)
        } catch (exception: Throwable) {
            // apply keeps the converted result as the value of the catch branch while the
            // exception is logged.
            ApiException.factory.toHttpResult(context, exception).apply {
                LogUtils.logError("ApiCaller", exception.message)
            }
        }.apply {
            // sending data to UI thread to update
            // if errorcode is not 0, displaying error message
            if (errorCode != 0) {
                // Error code 0 means success and needs no handling here.
                when (errorCode) {
                    // navigate to login
                    -1 -> withContext(Dispatchers.Main) {
                        NavigateToLogin(context).invoke()
                    }
                    // bad request
                    400 -> withContext(Dispatchers.Main) {
                        // Toasts for these codes are also shown on the main thread.
                        ShowParamError().invoke(this)
                    }
                    // internal server error
                    500 -> withContext(Dispatchers.Main) {
                        ShowServerError().invoke(this)
                    }
                    // offline without network cache
                    504 -> {
                        LogUtils.logInfo("断网中，没有网络缓存")
                    }
                    // show the result message when networkStatus is 1
                    4000 -> {
                        // A missing "networkStatus" key counts as 1, so the message is shown
                        // unless another value was stored.
                        val networkStatus = Hawk.get("networkStatus", 1)
                        if (networkStatus == 1) {
                            withContext(Dispatchers.Main) {
                                // this@apply is the HttpResult, because plain this inside
                                // withContext is the coroutine scope.
                                ShowResultMessage(this@apply).invoke(this)
                            }
                        }
                    }
                    // network connection timeout or being unreachable
                    4001 -> {
                        LogUtils.logInfo("网络连接超时或者网络连接不可达")
                    }
                    // IO exception
                    4002 -> LogUtils.logWarning("IO异常")
                    // other errors
                    else -> {
                        // Copied to a local so the null check smart-casts before the toast.
                        val message = this.message
                        if (message != null) {
                            withContext(Dispatchers.Main) {
                                ShowTextMessage(message).invoke()
                            }
                        }
                    }
                }
            }
        }
    }
}
