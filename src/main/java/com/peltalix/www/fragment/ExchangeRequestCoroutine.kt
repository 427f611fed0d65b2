/*
 * Runs one exchange API call as a suspend lambda and turns a failed outcome into user feedback.
 * Any error thrown by the call is converted by the ApiException factory into an HttpResult instead
 * of propagating. A non-zero errorCode is then mapped to a login redirect, a toast or a log entry,
 * with UI work switched to the main dispatcher. The caller gets the HttpResult either way and must
 * check errorCode itself.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.AppSettings
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExchangeRequestCoroutine(
    private val context: Context?,
    private val fragment: TradeFragment,
    private val request: JSONObject
) : suspend (CoroutineScope) -> HttpResult<ExchangeBean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<ExchangeBean> {
        var isRequestSuccess = false
        var data: HttpResult<ExchangeBean>? = null
        data = try {
            ApiClient.getApiService(fragment.context).exchange(request)
        } catch (t: Throwable) {
            // The conversion uses the constructor's context, which may be null, and the failure
            // message is also logged.
            val httpResult = ApiException.factory.toResult(context, t)
            LogUtils.e("ApiCaller", t.message)
            httpResult
        }
        if (data.errorCode == 0) {
            isRequestSuccess = true
        }
        if (!isRequestSuccess) {
            when (data.errorCode) {
                // -1 sends the user back to a login screen
                -1 -> withContext(Dispatchers.Main) {
                    // With fingerprint login enabled, a null or non-empty login cache opens the
                    // fingerprint screen and returns early, and an empty cache falls through to
                    // LoginActivity.
                    if (AppSettings.fingerprintLogin) {
                        val loginCache = UserPrefs.getLoginCache()
                        if (loginCache == null || loginCache.size != 0) {
                            context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                            return@withContext
                        }
                    }
                    context?.startActivity(Intent(context, LoginActivity::class.java))
                }
                400 -> withContext(Dispatchers.Main) { CommonUtils.showToast("param error") }
                500 -> withContext(Dispatchers.Main) { CommonUtils.showToast("server error") }
                // Codes 504, 4001 and 4002 are only logged, with no feedback to the user.
                504 -> LogUtils.w("断网中，没有网络缓存")
                4001 -> LogUtils.w("网络连接超时或者网络连接不可达")
                4000 -> {
                    // A missing key defaults to 1, so the toast shows unless another networkStatus
                    // value has been stored.
                    val networkStatus = Hawk.get("networkStatus", 1)
                    if (networkStatus != null && networkStatus == 1) {
                        withContext(Dispatchers.Main) { CommonUtils.showToast(data.message) }
                    }
                }
                4002 -> LogUtils.e("IO异常")
                else -> {
                    // Any other code shows the server's message as a toast, or nothing when that
                    // message is null.
                    if (data.errorCode != 0) {
                        val message = data.message
                        if (message != null) {
                            withContext(Dispatchers.Main) {
                                CommonUtils.showToast(message)
                            }
                        }
                    }
                }
            }
        }
        return data!!
    }
}
