/*
 * Sends a Trade3004Bean's order id through ApiClient's sendOrder call, then reacts to the outcome
 * before returning it unchanged. An exception thrown by the request is mapped by
 * ApiException.factory into an HttpResult and logged, so request failures reach the caller as a
 * result. Success responses and mapped failures then share one check on errorCode. Each known code
 * leads to a login screen, a toast on the main thread, or a log entry.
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
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestOrderCoroutine(
    private val context: Context?,
    private val bean: Trade3004Bean,
    private val home: HomeFragment,
) : suspend (CoroutineScope) -> HttpResult<Any> {
    /**
     * This runs on the caller's dispatcher; only the UI steps below switch to Dispatchers.Main.
     */
    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> =
        (try {
            val params = JSONObject()
            params["orderId"] = bean.getOrderId()
            ApiClient.getService(home.mContext).sendOrder(params)
        } catch (throwable: Throwable) {
            ApiException.factory.map(context, throwable).also {
                LogUtils.error("ApiCaller", throwable.message)
            }
        }).also { result ->
            // Failed responses and mapped exceptions are reported the same way
            if (result.errorCode != 0) {
                when (result.errorCode) {
                    -1 -> withContext(Dispatchers.Main) {
                        // Error -1 leads to a fresh login. With fingerprint login enabled, only an
                        // empty login cache falls back to LoginActivity, and otherwise
                        // FingerprintLoginActivity opens. Nothing starts when context is null.
                        if (AppSettings.isFingerprintLoginEnabled()) {
                            val users = UserPrefs.getLoginCache()
                            if (users == null || users.size != 0) {
                                context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                            } else {
                                context?.startActivity(Intent(context, LoginActivity::class.java))
                            }
                        } else {
                            context?.startActivity(Intent(context, LoginActivity::class.java))
                        }
                    }
                    // Toasts are shown inside withContext(Dispatchers.Main) because the
                    // surrounding code may be off the main thread.
                    400 -> withContext(Dispatchers.Main) { CommonUtils.showToast("param error") }
                    500 -> withContext(Dispatchers.Main) { CommonUtils.showToast("server error") }
                    // Codes 504, 4001 and 4002 are only logged, and nothing is shown to the user.
                    504 -> LogUtils.warning("断网中，没有网络缓存")
                    4001 -> LogUtils.warning("网络连接超时或者网络连接不可达")
                    4002 -> LogUtils.info("IO异常")
                    4000 -> {
                        // networkStatus defaults to 1 when nothing is stored, so the server
                        // message is toasted unless another status was saved.
                        val networkStatus = Hawk.get("networkStatus", 1)
                        if (networkStatus != null) {
                            if (networkStatus == 1) {
                                withContext(Dispatchers.Main) { CommonUtils.showToast(result.message) }
                            }
                        }
                    }
                    else -> {
                        if (result.errorCode != 0) {
                            // Any other non-zero code toasts the server message, and a null
                            // message shows nothing.
                            if (result.message != null) {
                                withContext(Dispatchers.Main) {
                                    CommonUtils.showToast(result.message!!)
                                }
                            }
                        }
                    }
                }
            }
        }
}
