/*
 * Builds a JSON request for a condition order from a quote and an order entity, posts it through
 * ApiClient, and then reacts to the result's errorCode before returning it. The class is itself a
 * suspend function that takes a CoroutineScope, so callers run it by invoking the instance inside
 * a coroutine. ApiException.factory maps a thrown failure into an HttpResult, so the errorCode
 * switch handles thrown and returned errors the same way.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.github.brivelio.entities.OrderEntity
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//条件单网络请求
class ConditionOrderRequest(private val context: Context, private val quote: QuoteBean, private val entity: OrderEntity,
                            private val volume: Double?, private val fragment: KLineFragment)
    : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): com.peltalix.www.bean.HttpResult<Any> {
        val params = JSONObject().apply {
            put("contractId", quote.cd)
            put("direction",  entity.direction)
            put("latestPrice", quote.lp)
            put("timeConditionType", 2)
            // The volume argument overrides entity.volume only when it is non-null; for example, a
            // null volume with entity.volume 2.0 sends 2.0.
            put("volume", volume ?: entity.volume)
            put("timeConditionType", 2)
            put("floatLoss", 0)
        }

        // One trigger price gets entity.price and the other gets 0, chosen by comparing it with
        // the latest price; for a short at lp 100, a price of 95 is a profit trigger, while 100 or
        // 105 is a loss trigger.
        if (entity.direction == "S") {//做空
            if (entity.price < quote.lp)
            //止盈，挂单价<现价
            {
                params.put("triggerProfitPrice", entity.price)
                params.put("triggerLossPrice", 0)
            } else
            //止损，挂单价>=现价
            {
                params.put("triggerProfitPrice", 0)
                params.put("triggerLossPrice", entity.price)
            }
        } else {
            // For any direction other than "S" the comparison flips: at lp 100, a price of 105 is
            // a profit trigger, while 100 or 95 is a loss trigger.
            if (entity.price > quote.lp)
            //止盈，挂单价>现价
            {
                params.put("triggerProfitPrice", entity.price)
                params.put("triggerLossPrice", 0)
            } else
            //止损，挂单价<=现价
            {
                params.put("triggerProfitPrice", 0)
                params.put("triggerLossPrice", entity.price)
            }
        }

        var result : HttpResult<Any>? = null

        // Catching Throwable keeps the switch below running on failure, and the exception message
        // is logged.
        result = try {
            ApiClient.service(fragment.context).postConditionOrder(params)
        } catch (e:Throwable) {
            ApiException.factory.map(context, e).also { LogUtils.debug("ApiCaller", e.message) }
        }

        when (result!!.errorCode) {
            0 -> { /** 请求成功 */ }
            -1 -> {                         //未登录
                // Each UI reaction runs on Dispatchers.Main through withContext, which suspends
                // until it finishes.
                withContext(Dispatchers.Main, OpenLoginLambda(context))
            }
            4000 ->
                if (Hawk.get("networkStatus", 1) == 1) {
                    withContext(Dispatchers.Main, ErrorMessageToastLambda(result))
                }
            4001 -> {
                LogUtils.warn("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\u6216\u8005\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u8fbe")
            }
            4002 -> {
                LogUtils.error("IO\u5f02\u5e38")
            }
            400 -> {
                withContext(Dispatchers.Main, ParamErrorToastLambda())
            }
            500 -> {
                withContext(Dispatchers.Main, ServerErrorToastLambda())
            }
            504 -> {
                LogUtils.warn("\u65ad\u7f51\u4e2d\uff0c\u6ca1\u6709\u7f51\u7edc\u7f13\u5b58")
            }
            else -> {
                // Any code not listed above shows the server message as a toast, or nothing when
                // the message is null.
                result.message?.let {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast(it)
                    }
                }
            }
        }
        // The result is returned whatever its code, so callers still check errorCode themselves.
        return result
    }
}
