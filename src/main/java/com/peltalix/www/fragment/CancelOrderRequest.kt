/*
 * Sends a request holding the order's id through the API service and returns its result. Any
 * thrown error is turned into a result by the exception factory and logged instead of being
 * propagated. A nonzero errorCode then picks one reaction. The login, parameter, server and
 * message lambdas run on the main dispatcher. The 504, 4001 and 4002 cases toast directly from the
 * calling context.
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

class CancelOrderRequest(
    private val context: Context,
    private val entity: OrderEntity,
    private val fragment: KLineFragment
) : suspend (CoroutineScope) -> HttpResult<Any?> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any?> {
        val result = try {
            val map = JSONObject()
            map["orderId"] = entity.id
            // The request is built with fragment.context2, while error mapping uses the
            // constructor's context.
            ApiClient.getApiService(fragment.context2).request(map)
        } catch (t: Throwable) {
            val e = ApiException.factory.map(context, t)
            LogUtils.logError("ApiCaller", t.message)
            e
        }

        // Code 0 skips all handling, and no branch changes the returned result, so callers still
        // see the error code.
        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> {
                    withContext(Dispatchers.Main, LaunchLoginLambda(context))
                }

                400 -> {
                    withContext(Dispatchers.Main, ShowParamErrorLambda())
                }

                500 -> {
                    withContext(Dispatchers.Main, ShowServerErrorLambda())
                }

                504 -> {
                    LogUtils.toast("断网中，没有网络缓存")
                }

                4000 -> {
                    val netStatus = Hawk.get("networkStatus", 1)
                    // the message is only shown while the stored network status is 1
                    if (netStatus != null && netStatus == 1) {
                        withContext(Dispatchers.Main, ShowResultMessageLambda(result))
                    }
                }

                4001 -> {
                    LogUtils.toast("网络连接超时或者网络连接不可达")
                }

                4002 -> {
                    LogUtils.toastError("IO异常")
                }

                else -> {
                    // A non-null message is shown and a null one is dropped. For example, code 403
                    // with no message shows nothing.
                    if (result.errorCode != 0) {
                        val message = result.message
                        if (message != null) {
                            withContext(Dispatchers.Main, ShowMessageLambda(message))
                        }
                    }
                }
            }
        }

        return result
    }
}
