/*
 * Sends a cancel request for the entity's id and hands back the resulting HttpResult, mapping any
 * thrown error into a result through ApiException.factory. A zero errorCode is returned at once.
 * Other codes either only log, or switch to the main dispatcher to run a toast or login coroutine,
 * before the same result is returned.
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

// Calls the order endpoint and reports a non-zero error code to the user on the main thread.
class OrderApiCall(
    private val context: Context,
    private val entity: OrderEntity,
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        // A Throwable is turned into a result here instead of escaping, so the errorCode checks
        // below also handle failed calls.
        val result = try {
            val params = HashMap<String, Any>()
            params["orderId"] = entity.id
            ApiClient.getService(fragment.hostContext).doCancelOrderAction(params)
        } catch (e: Throwable) {
            ApiException.factory.map(context, e).also { LogUtils.logError("ApiCaller", e.message) }
        }
        if (result.errorCode == 0) {
            return result
        }
        when (result.errorCode) {
            4000 -> {
                // networkStatus defaults to 1 when unset, so the toast shows unless some other
                // value has been stored.
                val netStatus = Hawk.get("networkStatus", 1)
                if (netStatus == 1) {
                    withContext(Dispatchers.Main, ResultMessageToastCoroutine(result))
                }
            }
            504 -> {//断网中 没有网络缓存
                LogUtils.logWarn("断网中，没有网络缓存")
            }
            4001 -> {
                LogUtils.logWarn("网络连接超时或者网络连接不可达")
            }
            4002 -> {
                LogUtils.logError("IO异常")
            }
            -1 -> {
                withContext(Dispatchers.Main, LoginNavigationCoroutine(context))
            }
            400 -> {
                withContext(Dispatchers.Main, ParamErrorToastCoroutine())
            }
            500 -> {
                withContext(Dispatchers.Main, ServerErrorToastCoroutine())
            }
            else -> {
                if (result.errorCode != 0) {
                    val message = result.message
                    if (message != null) {
                        withContext(Dispatchers.Main, StringToastCoroutine(message))
                    }
                }
            }
        }
        // Each non-zero code reaches this line, so the caller still gets the failed result after
        // the logging or UI side effect.
        return result
    }
}
