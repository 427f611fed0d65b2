/*
 * Builds a place-order request for one order, sends it with the account token, and then acts on
 * the returned error code. The request combines the order bean's fields, the latest cached quote
 * price and one trigger price. That trigger price is taken from the profit or loss bean, depending
 * on the fragment's trade mode. Any throwable raised while building or sending the request becomes
 * an HttpResult through the exception factory, so the same error-code handling runs on both paths.
 * Login screens and toasts are switched onto the main dispatcher.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下单
 */
class TradeOrderCoroutine(
        private val context: Context?,
        private val data: Trade3004Bean,
        private val homeFragment: HomeFragment,
        private val profit: Trade3004Bean,
        private val loss: Trade3004Bean,
) : suspend (CoroutineScope) -> HttpResult<Any> {

    /**
     * Because the handling runs inside apply, the caller gets the HttpResult back even after a
     * screen or toast has been shown.
     */
    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        return try {
            val params = JSONObject()
            params.put("orderId", data.orderId)
            val quote = QuoteCache.getQuote(data.contractCode)
            // If the cache has no quote or no data for the contract, this stays 0.0 and 0.0 is
            // sent as the latest price.
            var latestPrice = 0.0
            quote?.data?.let {
                latestPrice = it.lp
            }


            params.put("latestPrice", latestPrice)
            params.put("timeConditionType", data.timeConditionType.toString())

            // trade mode 1: take-profit order, otherwise stop-loss order
            if (homeFragment.tradeMode == 1) {
                // The profit bean's value is used unless it is exactly 0.0. For example, profit
                // 0.0 and loss 12.5 sends 12.5. The loss trigger is sent as 0 so that only one
                // side is set.
                params.put("triggerProfitPrice", if (profit.triggerProfitPrice == 0.0) loss.triggerProfitPrice else profit.triggerProfitPrice)
                params.put("triggerLossPrice", 0)
            } else {
                params.put("triggerProfitPrice", 0)
                params.put("triggerLossPrice", if (profit.triggerLossPrice == 0.0) loss.triggerLossPrice else profit.triggerLossPrice)
                if (homeFragment.isFloatLossEnabled) {
                    // The field's text is sent as typed, with no parsing or validation.
                    params.put("floatLoss", homeFragment.binding.floatLoss.text.toString())
                } else {
                    params.put("floatLoss", 0)
                }
            }
            params.put("volume", data.volume)

            ApiClient.service(homeFragment.accountToken).placeOrder(params)
        } catch (e: Throwable) {
            // Errors from the quote lookup and from building the parameters are also caught here,
            // mapped and logged, not only network errors.
            ApiException.factory.map(context, e).also {
                LogUtils.error("ApiCaller", e.message)
            }
        }.apply {
            when (errorCode) {
                0 -> {}
                -1 -> {
                    withContext(Dispatchers.Main) {
                        context?.let {
                            if (getFingerprintLogin()) {
                                val loginCacheBean = UserPrefs.getLoginCache()
                                if (loginCacheBean != null && loginCacheBean.size == 0) {
                                    it.startActivity(Intent(it, LoginActivity::class.java))
                                } else {
                                    it.startActivity(Intent(it, FingerprintLoginActivity::class.java))
                                }
                            } else {
                                it.startActivity(Intent(it, LoginActivity::class.java))
                            }
                        }
                    }
                }
                // These three codes are only logged and show nothing to the user.
                504 -> LogUtils.warn("断网中，没有网络缓存")
                4002 -> LogUtils.info("IO异常")
                4001 -> LogUtils.warn("网络连接超时或者网络连接不可达")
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
                4000 -> {
                    // The message is shown as a toast only when the stored network status is 1. If
                    // no status has been stored, it defaults to 1.
                    if (Hawk.get("networkStatus", 1) == 1) {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(message)
                        }
                    }
                }
                else -> {
                    if (message != null) {
                        // Copying the message to a local value lets it be used as non-null inside
                        // the main-thread lambda.
                        val errorMsg = message
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(errorMsg)
                        }
                    }
                }
            }
        }
    }
}
