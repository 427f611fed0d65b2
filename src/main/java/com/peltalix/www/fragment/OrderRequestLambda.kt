/*
 * Submits an order by id, turns any non-zero error code into feedback, and returns the result to
 * the caller either way. A thrown call is mapped by ApiException.factory into the value used as
 * the result, so network failures and server replies go through the same code dispatch below.
 * Toast and login blocks are run on the main dispatcher through withContext, while the log-only
 * codes stay on the caller's dispatcher.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.github.brivelio.entities.OrderEntity
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderRequestLambda(
    private val context: Context,
    private val entity: OrderEntity,
    private val kLineFragment: KLineFragment
) : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        val result = try {
            // Only the entity's id is sent. The service is built from the fragment's context2, not
            // from the context passed in.
            val paramMap = HashMap<String, Any>()
            paramMap["orderId"] = entity.id
            ApiClient.getService(kLineFragment.context2).submitOrder(paramMap)
        } catch (throwable: Throwable) {
            val ex = ApiException.factory.map(context, throwable)
            LogUtils.error("ApiCaller", throwable.message)
            ex
        }

        // Code 0 skips all handling and the result is returned unchanged.
        if (result.errorCode != 0) {
            when (val errorCode = result.errorCode) {
                -1 -> withContext(Dispatchers.Main, LoginRedirectCoroutine(context))

                400 -> withContext(Dispatchers.Main, ParamErrorToastCoroutine())

                500 -> withContext(Dispatchers.Main, ServerErrorToastCoroutine())

                // Codes 504, 4001 and 4002 only write to the log and show nothing to the user.
                504 -> {
                    LogUtils.warn("\u65ad\u7f51\u4e2d\uff0c\u6ca1\u6709\u7f51\u7edc\u7f13\u5b58")
                }
                4001 -> {
                    LogUtils.warn("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\u6216\u8005\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u8fbe")
                }
                4002 -> {
                    LogUtils.log("IO\u5f02\u5e38")
                }
                4000 -> {
                    // The message is only shown while the stored network status is 1
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1) {
                        withContext(Dispatchers.Main, ResultMessageToastCoroutine(result))
                    }
                }
                else -> {
                    if (result.errorCode != 0) {
                        result.message?.let {
                            withContext(Dispatchers.Main, MessageToastCoroutine(it))
                        }
                    }
                }
            }

        }
        return result
    }
}
