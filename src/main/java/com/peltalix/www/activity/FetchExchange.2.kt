/*
 * Wraps one exchange API call as a suspend function object that a coroutine launcher invokes with
 * its scope. The call's result, or a failure result built from any thrown error, is returned to
 * the caller, but non-zero error codes first cause a side effect: a login screen, a toast posted
 * on the main dispatcher, or a log line.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Calls the exchange API and reports failures on the main thread. */
class FetchExchange(
    private val context: Context?,
    private val activity: SearchActivity,
    private val params: JSONObject
) : suspend (CoroutineScope) -> HttpResult<ExchangeBean> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<ExchangeBean> {
        // Any throwable, including coroutine cancellation, becomes a failed HttpResult, so the
        // error-code dispatch below always has a result to inspect.
        val result: HttpResult<ExchangeBean> = try {
            ApiClient.service(activity).fetchExchange(params)
        } catch (e: Throwable) {
            val convertFiledResult = ApiException.factory.convertFiledResult<ExchangeBean>(context, e)
            LogUtils.log("ApiCaller", e.message)
            convertFiledResult
        }
        // Success returns early, so none of the branches below run for error code 0.
        if (result.errorCode == 0) {
            return result
        }
        when (result.errorCode) {
            -1 -> {
                // Activities start on the main dispatcher, and return@withContext skips the
                // password login once the fingerprint screen has been opened.
                withContext(Dispatchers.Main) {
                    if (fingerprintLogin) {
                        val loginCache = UserPrefs.getLoginCache()
                        if (loginCache?.size != 0) {
                            context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                            return@withContext
                        }
                    }
                    context?.startActivity(Intent(context, LoginActivity::class.java))
                }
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
            // Codes 504, 4001 and 4002 are only logged, with no toast.
            504 -> {
                LogUtils.warn("断网中，没有网络缓存")
            }
            4001 -> {
                LogUtils.warn("网络连接超时或者网络连接不可达")
            }
            4002 -> {
                LogUtils.error("IO异常")
            }
            4000 -> {
                // A missing networkStatus entry defaults to 1, so the toast shows unless another
                // value was stored.
                val networkStatus: Int? = Hawk.get("networkStatus", 1)
                if (networkStatus != null && networkStatus == 1) {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast(result.message)
                    }
                }
            }
            else -> {
                if (result.errorCode != 0) {
                    val message = result.message
                    // Any other code toasts the server message, skipped when it is null.
                    if (message != null) {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(message)
                        }
                    }
                }
            }
        }
        // The failing result is still returned so the caller can branch on it.
        return result
    }
}
