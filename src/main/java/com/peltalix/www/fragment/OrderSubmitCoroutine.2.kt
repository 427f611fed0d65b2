/*
 * Submits a take-profit or stop-loss order as a suspend function of a CoroutineScope and returns
 * the HttpResult. The request JSON is built from the quote and the order. Any exception during the
 * call is mapped to an error result rather than rethrown, so the caller always gets a result.
 * Non-zero error codes then trigger UI reactions on Dispatchers.Main or are only logged.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.github.brivelio.entities.OrderEntity
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.activity.LoginRedirectLambda
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * When volume is null, the order's own volume is sent.
 */
class StopOrderSubmitCoroutine(private val context: Context, private val quote: QuoteBean, private val order: OrderEntity, private val volume: Double?, val fragment: FuturesDayLineFragment) :
    suspend (CoroutineScope) -> HttpResult<Any> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        val apiResult = try {
            val jsonObject = JSONObject()
            jsonObject["contractId"] = quote.cd
            jsonObject["direction"] = order.direction
            jsonObject["latestPrice"] = quote.lp
            jsonObject["timeConditionType"] = 2
            jsonObject["volume"] = volume ?: order.volume
            jsonObject["timeConditionType"] = 2
            jsonObject["floatLoss"] = 0
            // A price on the favourable side of the latest price is the take-profit trigger, otherwise the stop-loss trigger
            if (order.direction == "S") {
                // Example: a sell with lp 100 at price 95 sets triggerProfitPrice 95, while at 105
                // it sets triggerLossPrice 105. A price equal to lp falls to the loss side in both
                // directions.
                if (order.price < quote.lp) {
                    jsonObject["triggerProfitPrice"] = order.price
                    jsonObject["triggerLossPrice"] = 0
                } else {
                    jsonObject["triggerProfitPrice"] = 0
                    jsonObject["triggerLossPrice"] = order.price
                }
            } else {
                if (order.price > quote.lp) {
                    jsonObject["triggerProfitPrice"] = order.price
                    jsonObject["triggerLossPrice"] = 0
                } else {
                    jsonObject["triggerProfitPrice"] = 0
                    jsonObject["triggerLossPrice"] = order.price
                }
            }
            // The service is built from the fragment's host context, not the constructor context.
            ApiClient.getService(fragment.getHostContext()).submitOrder(jsonObject)
        } catch (e: Throwable) {
            // The throwable is converted into an error result using the constructor context, and
            // its message is logged under the "ApiCaller" tag.
            val apiError = ApiException.factory.map(context, e)
            LogUtils.log("ApiCaller", e.message)
            apiError
        }
        // errorCode 0 means success, and the result is returned untouched.
        if (apiResult.errorCode != 0) {
            when (apiResult.errorCode) {
                -1 -> {
                    // -1 redirects to login on the main thread.
                    withContext(Dispatchers.Main, LoginRedirectLambda(context))
                }

                4001 -> LogUtils.warn("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\u6216\u8005\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u8fbe")
                // Code 4000 shows the error message only while the stored "networkStatus" is 1,
                // which is the default when it is unset.
                4000 -> if (Hawk.get("networkStatus", 1) == 1) {
                    withContext(Dispatchers.Main, ErrorMessageLambda(apiResult))
                }

                // Codes 4001, 504 and 4002 are only logged and show no UI.
                504 -> LogUtils.warn("\u65ad\u7f51\u4e2d\uff0c\u6ca1\u6709\u7f51\u7edc\u7f13\u5b58")
                500 -> {
                    withContext(Dispatchers.Main, ServerErrorLambda())
                }

                400 -> {
                    withContext(Dispatchers.Main, ParamErrorLambda())
                }

                4002 -> {
                    LogUtils.error("IO\u5f02\u5e38")
                }

                else -> {
                    // Unlisted codes show the server message as a toast, but only when that
                    // message is non-null.
                    if (apiResult.errorCode != 0) {
                        apiResult.message?.let { message ->
                            withContext(Dispatchers.Main, ToastMessageCoroutine(message))
                        }
                    }
                }
            }
        }
        // The result is returned even after handling, so the caller can still inspect errorCode.
        return apiResult
    }
}
