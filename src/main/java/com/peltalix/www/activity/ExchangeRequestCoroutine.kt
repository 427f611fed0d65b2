/*
 * Runs the exchange request and turns every outcome into an HttpResult: thrown errors are mapped
 * by ApiException.factory, then a non-zero errorCode picks a reaction, such as opening login,
 * showing a toast or writing a log line. User-facing reactions switch to Dispatchers.Main, and the
 * result is always returned, so callers must still check errorCode.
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

class ExchangeRequestCoroutine(
    private val context: Context?,
    private val activity: SearchActivity,
    private val param: JSONObject
) : suspend (CoroutineScope) -> HttpResult<ExchangeBean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<ExchangeBean> {
        val httpResult: HttpResult<ExchangeBean> = try {
            ApiClient.apiService(activity).exchange(param)
        } catch (error: Throwable) {
            // A thrown error does not escape. The mapped result carries the code that the branches
            // below handle.
            val result = ApiException.factory.map(context, error)

            LogUtils.error("ApiCaller", error.message)
            result
        }

        if (httpResult.errorCode != 0) {
            when (httpResult.errorCode) {
                -1 -> {
                    // A code of -1 opens a login screen, and the activity is started from the main
                    // thread.
                    withContext(
                        Dispatchers.Main
                    ) {
                        NavigateToLogin(context).invoke()
                    }
                }

                400 -> {
                    withContext(
                        Dispatchers.Main
                    ) {
                        ShowParamError().invoke(this)
                    }
                }

                500 -> {
                    withContext(Dispatchers.Main) {
                        ShowServerError().invoke(this)
                    }
                }

                504 -> {
                    // Codes 504, 4001 and 4002 only write a log line and show nothing to the user.
                    LogUtils.warn("断网中，没有网络缓存")
                }

                4000 -> {
                    // The toast appears only when the stored networkStatus is 1. An unset key also
                    // counts as 1 because of the default.
                    val networkStatus = Hawk.get<Int?>("networkStatus", 1)
                    if (networkStatus != null && networkStatus == 1) {
                        withContext(Dispatchers.Main) {
                            ShowHttpResultMessage(httpResult).invoke()
                        }
                    }
                }

                4001 -> {
                    LogUtils.warn("网络连接超时或者网络连接不可达")
                }

                4002 -> {
                    LogUtils.info("IO异常")
                }

                else -> {
                    // Any other non-zero code shows the result's message, and nothing is shown
                    // when that message is null.
                    val result = httpResult.message
                    if (result != null) {
                        withContext(Dispatchers.Main) {
                            ShowStringMessage(result).invoke()
                        }
                    }
                }
            }
        }
        return httpResult
    }
}
