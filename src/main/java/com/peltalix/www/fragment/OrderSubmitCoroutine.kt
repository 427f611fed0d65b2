/*
 * Builds a take-profit or stop-loss order request from a position, submits it, and reacts to the
 * returned error code on the main thread. The class is itself a suspend function of a
 * CoroutineScope, so callers run it inside a coroutine. invoke turns any thrown error into an
 * HttpResult, so the error-code dispatch treats network failures and server replies alike. The
 * result is always returned to the caller, whether or not a UI action ran.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.app.QuoteCache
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
 * 提交止盈/止损挂单，并在主线程处理错误码。
 */
class OrderSubmitCoroutine(
    private val context: Context,
    private val bean: Trade3004Bean,
    private val fragment: PositionFragment2,
    private val it1: Trade3004Bean,
    private val it2: Trade3004Bean
) : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        val o = try {
            val message = JSONObject().apply {
                put("orderId", bean.orderId) //订单ID
                // With no cached quote for the contract, latestPrice is sent as 0.0; multiplying
                // by 1.0 keeps the value a Double.
                put("latestPrice", 1.0 * (QuoteCache.getQuote(bean.contractCode)?.data?.lp ?: 0.0))//上次最新价格
                put("timeConditionType", bean.timeConditionType.toString())//成交时间类型
                // stopFlag decides which trigger is sent; the other trigger is always sent as 0.
                if (fragment.stopFlag == 1) {//止盈挂单
                    // it1 wins unless its price is 0.0. For example, it1 at 0.0 and it2 at 1.25
                    // sends 1.25.
                    put("triggerProfitPrice", if (it1.triggerProfitPrice != 0.0) it1.triggerProfitPrice else it2.triggerProfitPrice)
                    put("triggerLossPrice", 0)
                } else { //止损
                    put("triggerProfitPrice", 0)
                    put("triggerLossPrice", if (it1.triggerLossPrice != 0.0) it1.triggerLossPrice else it2.triggerLossPrice)
                }
                put("volume", bean.volume) //交易手数
            }
            ApiClient.createService(fragment.getHostContext()).submitOrder(message)
        } catch (t: Throwable) {
            // The failure becomes an HttpResult carrying an errorCode, and the exception message
            // is logged under the "ApiCaller" tag.
            ApiException.factory.handle(context, t).apply { LogUtils.logWithTag("ApiCaller", t.message) }
        }
        // errorCode 0 means success, and nothing else runs.
        if (o.errorCode != 0) {
            when (o.errorCode) {
                -1 -> {
                    withContext(Dispatchers.Main, StartLoginActivity(context))
                }
                400 -> { //参数错误
                    withContext(Dispatchers.Main, ShowParamErrorToast())
                }
                500 -> { // 服务端错误
                    withContext(Dispatchers.Main, ShowServerErrorMessage())
                }
                4000 -> { //http 请求错误 ，接口无法访问
                    // A missing networkStatus key defaults to 1, so the error is still shown then.
                    val networkStatus = Hawk.get("networkStatus", 1)
                    if (networkStatus != null && networkStatus == 1) {
                     withContext(Dispatchers.Main, ShowHttpResultError(o))
                    }
                }
                // Codes 4001, 4002 and 504 are only logged, with no UI feedback.
                4001 -> { //网络连接超时或网络连接不可达
                    LogUtils.logMessage("网络连接超时或者网络连接不可达")
                }
                4002 -> { //IO 异常
                    LogUtils.logError("IO异常")
                }
                504->{
                    LogUtils.logMessage("断网中，没有网络缓存")
                }
                else -> {
                    if (o.errorCode != 0) {
                        // Any other code shows the server message as a toast, but only when the
                        // message is non-null.
                        o.message?.let { message -> withContext(Dispatchers.Main) { CommonUtils.showToast(message) } }
                    }
                }
            }
        }
        return o
    }
}
