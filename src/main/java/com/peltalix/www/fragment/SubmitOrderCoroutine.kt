/*
 * Builds the request parameters for a conditional order from the bean and the fragment's current
 * inputs, then calls the service at the fragment's URL. Any thrown error is mapped by
 * ApiException.map into a result, so failed calls and error replies both go through one errorCode
 * switch. Each nonzero code either opens a login screen, shows a toast on the main dispatcher, or
 * only logs. The same result object is returned in every case.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Submits the conditional order and reports failures on the main thread.
@Suppress("UNCHECKED_CAST")
class SubmitOrderCoroutine(private val context: Context?, private val bean: Trade3001Bean, private val fragment: HomeFragment) :
    suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        val result = try {
            val params = JSONObject()
            params["contractId"] = bean.contractId
            params["direction"] = bean.direction
            params["latestPrice"] = fragment.latestPrice
            params["timeConditionType"] = fragment.timeConditionType

            // Trigger mode 0 sends the typed price as the profit trigger with a zero loss trigger.
            // Any other mode swaps these and also sends floatLoss, which is zero unless stop loss
            // is enabled.
            if (fragment.orderTriggerMode == 0) {
                params["triggerProfitPrice"] = fragment.binding.triggerPriceInput.text.toString()
                params["triggerLossPrice"] = 0
            } else {
                params["triggerProfitPrice"] = 0
                params["triggerLossPrice"] = fragment.binding.triggerPriceInput.text.toString()
                if (fragment.isStopLossEnabled) {
                    params["floatLoss"] = fragment.binding.floatLossInput.text.toString()
                } else {
                    params["floatLoss"] = 0
                }
            }
            // Input fields are sent as their raw text, without being parsed into numbers.
            params["volume"] = fragment.binding.volumeInput.text.toString()
            ApiClient.createService(fragment.serviceUrl).submitConditionOrder(params) as HttpResult<Any>
        } catch (e: Throwable) {
            // Converting the throwable into a result means exceptions never leave this method and
            // are handled by the errorCode switch below.
            val ex = ApiException.map(context, e) as HttpResult<Any>
            LogUtils.logError("ApiCaller", e.message)
            ex
        }
        // On success the method returns at once, with no UI work.
        if (result.errorCode == 0) {
            return result
        }
        when (result.errorCode) {
            -1 -> {
                withContext(Dispatchers.Main) {
                    // A null login cache makes the size check compare null with 0, which counts as
                    // unequal, so fingerprint login is also chosen when the cache is null.
                    if (fingerprintLogin && (UserPrefs.getLoginCache()?.size != 0)) {
                        context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                    } else {
                        context?.startActivity(Intent(context, LoginActivity::class.java))
                    }
                }
            }
            400 -> /*400客户端错误*/ {
                withContext(Dispatchers.Main) {
                    CommonUtils.showToast("param error")
                }
            }
            500 -> {
                /*500服务端错误*/
                withContext(Dispatchers.Main) {
                    CommonUtils.showToast("server error")
                }
            }
            4000 -> {
                /*业务*/
                if (Hawk.get("networkStatus", 1) == 1) {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast(result.message)
                    }
                }
            }
            // Network codes are only logged, so the user sees no message.
            4001 -> {
                //连接超时或者网络连接不可达
                LogUtils.logWarning("网络连接超时或者网络连接不可达")
            }
            4002 -> {
                //IO异常
                LogUtils.logInfo("IO异常")
            }
            504 -> {
                /*断网中，没有网络缓存*/
                LogUtils.logWarning("断网中，没有网络缓存")
            }
            else -> {
                //业务
                if (result.errorCode != 0 && result.message != null) {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast(result.message!!)
                    }
                }
            }
        }
        // Failures are returned as well, so callers must check errorCode themselves.
        return result
    }

}
