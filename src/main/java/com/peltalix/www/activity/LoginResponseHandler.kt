/*
 * Performs the login request for the fingerprint login activity and turns its outcome into an
 * HttpResult<UserBean>. handle() calls the login service and maps any thrown error into a result
 * through ApiException.factory. It then reacts to non-zero error codes: some run a task on the
 * main dispatcher, some show a toast, and some only log.
 */
package com.peltalix.www.activity

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.UserBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils

import http.ApiException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登录响应处理器
 * 处理ApiClient.getService(activity)请求返回的不同错误码
 */
class LoginResponseHandler(private val appContext: Context, private val activity: FingerprintLoginActivity, private val params: JSONObject) {
    companion object {
        private const val TAG = "ApiCaller"
        const val SUCCESS = 0
        const val ERROR_PARAM = 400
        const val ERROR_NEEDLOGIN = -1
        const val ERROR_SERVER_ERROR = 500
        const val ERROR_GATEWAY_TIMEOUT = 504
        const val ERROR_NETWORK_POOR = 4000
        const val ERROR_NETWORK_UNAVAILABLE = 4001
        const val ERROR_IO = 4002
    }
    suspend fun handle(): HttpResult<UserBean> {
        // Catching Throwable turns network and parsing failures into a result too, so the
        // error-code branches below handle both paths alike.
        val httpResult = try {
            val apiResult = ApiClient.getService(activity).login(params)
            apiResult
        } catch (e: Throwable) {
            val ex = ApiException.factory.map(appContext, e)
            LogUtils.error(TAG, e.message)
            ex
        }
        if (httpResult.errorCode != SUCCESS) {
            when (httpResult.errorCode) {

                ERROR_NEEDLOGIN -> {
                    // The task object is passed as the suspend block that withContext runs on the
                    // main thread.
                    withContext(Dispatchers.Main, NavigateToLoginTask(appContext))
                }
                ERROR_PARAM -> {
                    withContext(Dispatchers.Main, ParamErrorTask())
                }
                ERROR_SERVER_ERROR -> {
                    withContext(Dispatchers.Main, ServerErrorTask())
                }
                ERROR_GATEWAY_TIMEOUT -> {
                    LogUtils.warn("断网中，没有网络缓存")
                }
                ERROR_NETWORK_POOR -> {
                    // When no networkStatus has been stored, the default of 1 applies, so the
                    // toast shows unless some other value was saved.
                    val nStatus = Hawk.get("networkStatus", 1)
                    if (nStatus != null && nStatus == 1) {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(httpResult.message)
                        }
                    }
                }
                ERROR_NETWORK_UNAVAILABLE -> {
                    LogUtils.warn("网络连接超时或者网络连接不可达")
                }
                ERROR_IO -> {
                    //IO异常
                    LogUtils.info("IO异常")
                }
                else -> {
                    if (httpResult.errorCode != SUCCESS) {
                        // Unlisted codes show a toast only when the message is non-null; a null
                        // message stays silent.
                        httpResult.message?.let {
                            withContext(Dispatchers.Main) {
                                CommonUtils.showToast(httpResult.message)
                            }
                        }
                    }
                }
            }
        }
        // The result is returned whatever its errorCode, so callers must check it themselves.
        return httpResult
    }
}
