/*
 * Submits an order for a chart entry and reacts to the server's answer. invoke builds a JSON body
 * from the order, the latest quote and the trade data, then sends it with placeOrder. Any thrown
 * error becomes an HttpResult through ApiException.factory. The errorCode is then mapped to a
 * main-thread prompt or a log entry, and the same result is returned either way.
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

class OrderSubmitLambda(
    private val context: Context,
    private val entity: OrderEntity,
    private val fragment: KLineFragment,
    private val quote: QuoteBean,
    private val volume: Double?,
    private val trade: Trade3004Bean,
    private val closeOnly: Boolean,
    private val triggerTrade: Trade3004Bean,
) : suspend (CoroutineScope) -> HttpResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any?> {
        val result: HttpResult<Any?> = try {
            // True only when the order's priceTag equals the string resource nb; this picks the
            // trigger branch below.
            val isBuy = entity.priceTag == fragment.getString(R.string.nb)
            val json = JSONObject().apply {
                put("orderId", entity.id)
                put("latestPrice", quote.lp)
                put("timeConditionType", 2)
                // An explicit volume argument wins; a null one falls back to the order's own
                // volume.
                put("volume", volume ?: entity.volume)
                put("direction", entity.direction)
                put("floatLoss", trade.floatLoss)
                // Trigger prices depend on the side, the price tag and where the order price lies against the latest price
                when (entity.direction) {
                    "S" -> {
                        // For direction S with the nb tag, a price below the latest fills the
                        // profit trigger (0 when closeOnly), and triggerTrade supplies the loss
                        // trigger. A price at or above it sets only the loss trigger. Example:
                        // with lp 100, price 95 gives profit 95, while price 105 gives profit 0
                        // and loss 105.
                        if (isBuy) {
                            if (entity.price < quote.lp) {
                                put(
                                    "triggerProfitPrice",
                                    if (closeOnly) 0 else entity.price
                                )
                                put("triggerLossPrice", triggerTrade.triggerLossPrice)
                            } else {
                                put("triggerProfitPrice", 0)
                                put("triggerLossPrice", entity.price)
                            }
                        } else {
                            // The other tag mirrors this: above the latest price, the order price
                            // fills the loss trigger and triggerTrade supplies the profit trigger;
                            // otherwise only the profit trigger is set.
                            if (entity.price > quote.lp) {
                                put("triggerProfitPrice", triggerTrade.triggerProfitPrice)
                                put("triggerLossPrice", if (closeOnly) 0 else entity.price)
                            } else {
                                put("triggerProfitPrice", entity.price)
                                put("triggerLossPrice", 0)
                            }
                        }
                    }
                    else -> {
                        // Directions other than S flip the comparisons, and a price equal to the
                        // latest still falls into the else branch.
                        if (isBuy) {
                            if (entity.price > quote.lp) {
                                put(
                                    "triggerProfitPrice",
                                    if (closeOnly) 0 else entity.price
                                )
                                put("triggerLossPrice", triggerTrade.triggerLossPrice)
                            } else {
                                put("triggerProfitPrice", 0)
                                put("triggerLossPrice", entity.price)
                            }
                        } else {
                            if (entity.price < quote.lp) {
                                put("triggerProfitPrice", triggerTrade.triggerProfitPrice)
                                put("triggerLossPrice", if (closeOnly) 0 else entity.price)
                            } else {
                                put("triggerProfitPrice", entity.price)
                                put("triggerLossPrice", 0)
                            }
                        }
                    }
                }
            }
            ApiClient.getService(fragment.applicationContext).placeOrder(json)
        } catch (e: Throwable) {
            // Errors are converted rather than rethrown, so the errorCode handling below also runs
            // for failures.
            val httpResult = ApiException.factory.toHttpResult(context, e)
            LogUtils.error("ApiCaller", e.message)
            httpResult
        }
        // Prompts run on Dispatchers.Main; 504, 4001 and 4002 are only logged, and unlisted codes
        // toast the message when it is non-null.
        when (result.errorCode) {
            0 -> {}
            -1 -> withContext(Dispatchers.Main, LoginRedirect(context))
            400 -> withContext(Dispatchers.Main, ParamErrorToast())
            500 -> withContext(Dispatchers.Main, ServerErrorToast())
            504 -> LogUtils.warn("断网中，没有网络缓存")
            4001 -> LogUtils.warn("网络连接超时或者网络连接不可达")
            4002 -> LogUtils.error("IO异常")
            4000 -> {
                // Defaults to 1 when unset, so the toast shows unless another status was stored.
                val networkStatus: Int? = Hawk.get("networkStatus", 1)
                if (networkStatus == 1) {
                    withContext(Dispatchers.Main, ErrorMessageToast(result))
                }
            }
            else -> result.message?.let { message ->
                withContext(Dispatchers.Main, MessageToast(message))
            }
        }
        return result
    }
}
