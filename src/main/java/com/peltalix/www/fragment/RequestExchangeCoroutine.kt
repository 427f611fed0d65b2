/*
 * Calls the exchange endpoint with the given JSON parameters and turns a thrown error into an
 * error result instead of letting it propagate. The code then checks the errorCode. For -1 it
 * opens fingerprint or password login. For 400, 500, 4000 and other codes it shows a toast, and
 * for 504, 4001 and 4002 it only logs. The class is itself a suspend function of CoroutineScope,
 * so an instance can be handed to a coroutine builder as its block.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.LoginCacheManager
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

class RequestExchangeCoroutine(
    private val context: Context?,
    private val fragment: MarketListFragment,
    private val params: JSONObject
) : suspend (CoroutineScope) -> HttpResult<ExchangeBean> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<ExchangeBean> {
        val result: HttpResult<ExchangeBean> = try {
            // The API service is built from the fragment's host context, while navigation and the
            // exception handler use the separately passed context, which may be null.
            val apiService = ApiClient.getApiService(fragment.getHostContext())
            apiService.requestExchange(params)
        } catch (e: Throwable) {
            // The handler's return value becomes the result, so a failure goes through the same
            // errorCode handling below as a server reply.
            val apiException = ApiException.factory.handleException(context, e)
            LogUtils.logWithTag(
                "ApiCaller",
                e.message
            )
            apiException
        }

        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> {
                    // Activity launches and toasts switch to the main dispatcher; the caller's
                    // dispatcher is not assumed to be Main.
                    withContext(Dispatchers.Main) {
                        if (UserPrefs.getFingerprintLogin()) {
                            val loginCache = LoginCacheManager.getLoginCache()
                            // The fingerprint screen opens when the cache is null or non-empty;
                            // only an empty cache falls through to the password login.
                            if (loginCache == null || loginCache.size != 0) {
                                if (context != null) {
                                    context.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                                }
                                // This leaves only the withContext block, which skips the
                                // LoginActivity launch below.
                                return@withContext
                            }
                        }
                        if (context != null) {
                            context.startActivity(Intent(context, LoginActivity::class.java))
                        }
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
                504 -> {
                    LogUtils.logWarn("断网中，没有网络缓存")
                }
                4000 -> {
                    // A missing setting defaults to 1, so the toast shows unless the switch was
                    // stored as something else.
                    val settingNetworkStatus: Int? = Hawk.get("networkStatus", 1)
                    // 只有开启网络开关时，才显示提示框
                    if (settingNetworkStatus == 1) {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(result.message)
                        }
                    }
                }
                // 网络连接超时
                4001 -> {
                    LogUtils.logWarn("网络连接超时或者网络连接不可达")
                }
                4002 -> {
                    LogUtils.logError("IO异常")
                }
                else -> {
                    if (result.errorCode != 0) {
                        // A null message shows no toast.
                        result.message?.also {text ->
                            withContext(Dispatchers.Main) {
                                CommonUtils.showToast(text)
                            }
                        }
                    }
                }
            }
        }
        // The result is returned even on error, so callers must check errorCode themselves.
        return result
    }
}
