/*
 * Builds a JSON order request from an order, a quote and two trade records, posts it, and reacts
 * to the resulting HttpResult by its error code. Anything thrown while building or posting is
 * turned into an HttpResult instead of propagating, so the error-code handling always runs on a
 * result. UI reactions are handed to the main dispatcher with withContext, while logging runs in
 * the caller's context.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.github.brivelio.entities.OrderEntity
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitOrderLambda(
    private val context: Context, private val order: OrderEntity, private val fragment: FuturesDayLineFragment,
    private val quote: QuoteBean, private val volume: Double?, private val trade: Trade3004Bean,
    private val clearTrigger: Boolean, private val triggerTrade: Trade3004Bean
) : suspend (CoroutineScope) -> HttpResult<Any> {

    /**
     * The try expression is the function's value: the server response, or the mapped error from
     * the catch, and apply then inspects whichever it is.
     */
    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> = try {
            val nbStr = fragment.getString(R.string.nb)
            val params = JSONObject()
            params.put("orderId", order.id)
            params.put("latestPrice", quote.lp)
            params.put("timeConditionType", 2)
            // A null volume argument falls back to the order's own volume.
            params.put("volume", volume?:order.volume)
            params.put("direction", order.direction)
            params.put("floatLoss", trade.floatLoss)
            // Trigger prices depend on direction, price tag and the order price against the latest price
            if (order.direction == "S") {
                // Equality with the fragment's R.string.nb text picks the branch, and because the
                // price comparisons are strict, equal prices go to the else branches.
                if (order.priceTag == nbStr) {
                    // Example: price 95 with quote.lp 100 sends triggerProfitPrice 95 (0 if
                    // clearTrigger) and triggerTrade's loss price; price 105 sends profit 0 and
                    // loss 105.
                    if (order.price < quote.lp) {
                        params.put("triggerProfitPrice", if (clearTrigger) 0 else order.price)
                        params.put("triggerLossPrice", triggerTrade.triggerLossPrice)
                    } else{
                        params.put("triggerProfitPrice", 0)
                        params.put("triggerLossPrice", order.price)
                    }
                }
                else {
                    if (order.price > quote.lp){
                        params.put("triggerProfitPrice", triggerTrade.triggerProfitPrice)
                        params.put("triggerLossPrice", if (clearTrigger) 0 else order.price)
                    }
                    else {
                        params.put("triggerProfitPrice", order.price)
                        params.put("triggerLossPrice", 0)
                    }
                }
            } else {
                if (order.priceTag == nbStr) {
                    if (order.price > quote.lp) {
                        params.put("triggerProfitPrice", if (clearTrigger) 0 else order.price)
                        params.put("triggerLossPrice", triggerTrade.triggerLossPrice)
                    } else{
                        params.put("triggerProfitPrice", 0)
                        params.put("triggerLossPrice", order.price)
                    }
                }  else {
                    if (order.price < quote.lp){
                        params.put("triggerProfitPrice", triggerTrade.triggerProfitPrice)
                        params.put("triggerLossPrice", if (clearTrigger) 0 else order.price)
                    }
                    else {
                        params.put("triggerProfitPrice", order.price)
                        params.put("triggerLossPrice", 0)
                    }
                }
            }
            // The service is obtained with the fragment's host context, and its response is
            // returned unchanged.
            ApiClient.getService(fragment.getHostContext()).post(params)
    } catch (e: Throwable) {
        // ApiException.factory.map turns any Throwable into an HttpResult, and the exception
        // message is logged before the result is returned.
        ApiException.factory.map(context, e).apply { LogUtils.logError("ApiCaller", e.message) }
    }.apply {
        // Code 0 does nothing, and codes 4002, 4001 and 504 only log. The other listed codes run a
        // block on the main dispatcher, suspending until it finishes, and unlisted codes show the
        // message only when it is non-null.
        when (errorCode) {
            0 -> {}
            -1 -> withContext(Dispatchers.Main, NavigateToLogin(context))
            500 -> withContext(Dispatchers.Main, ShowServerError())
            4002 -> { LogUtils.logInfo("IO异常") }
            4001 -> { LogUtils.logWarn("网络连接超时或者网络连接不可达") }
            400 -> withContext(Dispatchers.Main, ShowParamError())
            504 -> LogUtils.logWarn("断网中，没有网络缓存")
            4000 -> {
                // Hawk returns the default 1 when networkStatus was never stored, so the message
                // shows unless some other value was saved.
                if (Hawk.get("networkStatus", 1) == 1) {
                    withContext(Dispatchers.Main, ShowResultMessage(this))
                }
            }
            else -> message?.let { withContext(Dispatchers.Main, ShowMessage(it)) }
        }
    }
}
