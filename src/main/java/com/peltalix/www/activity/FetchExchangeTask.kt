/*
 * Requests exchange data through the ApiClient service using the given form and reacts to the
 * result's errorCode before returning the result. Any thrown error is turned into an HttpResult,
 * so callers always get a value back, even on failure. Toasts and login screens are started on
 * Dispatchers.Main, while logging runs on the caller's dispatcher.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchExchangeTask(
    private val context: Context?,
    private val activity: FuturesDetailActivity,
    private val form: JSONObject
) : suspend (CoroutineScope) -> HttpResult<ExchangeBean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<ExchangeBean> {
        var result: HttpResult<ExchangeBean>
        try {
            // The ApiClient service is obtained from the activity on every call, and the form is
            // passed through unchanged.
            result = ApiClient.getService(activity).getExchange(form)
        } catch (e: Throwable) {
            // Catching Throwable means every failure becomes an HttpResult whose errorCode picks a
            // branch below, instead of escaping the coroutine.
            result = ApiException.factory.toHttpResult(context, e)
            LogUtils.logWithTag("ApiCaller", e.message)
        }
        when (result.errorCode) {
            // Success needs no side effect; the caller reads the data from the returned result.
            0 -> {
            }
            400 -> {
                withContext(Dispatchers.Main) {
                    CommonUtils.showToast("param error")
                }
            }
            500 -> {
                withContext(Dispatchers.Main) {
                    CommonUtils.showToast("server error")
                }
            }
            -1 -> {
                withContext(Dispatchers.Main) {
                    if (getFingerprintLogin()) {
                        val loginCache = UserPrefs.getLoginCache()
                        // A null cache makes this comparison true, so a missing cache also leads
                        // to the fingerprint screen.
                        if (loginCache?.size != 0) {
                            // Returning from withContext here skips the fallback LoginActivity
                            // launch below.
                            return@withContext context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                        }
                    }
                    context?.startActivity(Intent(context, LoginActivity::class.java))
                }
            }
            504 -> {
                LogUtils.logInfo("断网中，没有网络缓存")
            }
            4000 -> {
                val networkStatus = Hawk.get("networkStatus", 1)
                // Hawk falls back to 1 when no status is stored, so the toast shows unless the
                // status was saved as something other than 1.
                if (networkStatus != null && networkStatus == 1) {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast(result.message)
                    }
                }
            }
            4001 -> {
                LogUtils.logInfo("网络连接超时或者网络连接不可达")
            }
            4002 -> {
                LogUtils.logError("IO异常")
            }
            else -> {
                // A null message shows no toast.
                result.message?.let {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast(it)
                    }
                }
            }
        }
        return result
    }
}
