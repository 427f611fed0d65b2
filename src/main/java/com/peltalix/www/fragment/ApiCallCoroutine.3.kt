/*
 * Sends a delete request for one order, turns success or failure into an HttpResult, and reacts to
 * its error code before returning that same result. Any exception thrown by the request is logged
 * and mapped into a result by ApiException.factory. Login redirects and toasts are switched onto
 * the main dispatcher, while codes 4001, 4002 and 504 only log.
 */
package com.peltalix.www.fragment

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.github.brivelio.entities.OrderEntity
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils

import http.ApiException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderDeleteCall(
    private val ctx: Context,
    private val order: OrderEntity,
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> = try {
        // The request body carries only the order id, under orderId.
        val params = JSONObject().apply { put("orderId", order.id) }
        ApiClient.getApiService(fragment.hostContext).request(params)
    } catch (ex: Throwable) {
        ApiException.factory.map(ctx, ex).also {
            LogUtils.error("ApiCaller", ex.message)
        }
    }.also {
        // Code 0 does nothing. Any unlisted code shows its message, and a null message shows
        // nothing.
        when (it.errorCode) {
            0 -> Unit
            -1 -> withContext(Dispatchers.Main, LoginRedirectLambda(ctx))
            400 -> withContext(Dispatchers.Main, ParamErrorToastLambda())
            500 -> withContext(Dispatchers.Main, ServerErrorToastLambda())
            4000 -> {
                // The 4000 toast appears only when the stored networkStatus is 1, which is also
                // the default when nothing is stored.
                if (Hawk.get("networkStatus", 1) == 1)         withContext(Dispatchers.Main, ResultMessageToastLambda(it))
            }
            4001 -> { //超时
                LogUtils.warn("网络连接超时或者网络连接不可达")
            }
            4002 -> { //IO
                LogUtils.info("IO异常")
            }
            504 -> { //断网
                LogUtils.warn("断网中，没有网络缓存")
            }
            else -> it.message?.let { message -> withContext(Dispatchers.Main, MessageToastLambda(message)) }
        }
    }
}
