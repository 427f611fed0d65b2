/*
 * Sends orderId as the only request parameter and turns any thrown error into an HttpResult, so
 * both outcomes reach the same errorCode handling. A nonzero code picks either a reaction on the
 * main dispatcher or a log line, and the result is returned to the caller on every path.
 */
package com.peltalix.www.activity

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiCallCoroutine(
    private val mContext: Context,
    private val orderId: String,
    private val activity: ConditionTriggeredOrderActivity
) : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        var result: HttpResult<Any>
        try {
            val params = HashMap<String, Any>().apply {
                put("orderId", orderId)
            }
            result = ApiClient.getService(activity).request(params)
        } catch (e: Throwable) {
            // The mapped result goes through the same errorCode checks below as a server reply
            // would.
            result = ApiException.factory.map(mContext, e)
            LogUtils.logError("ApiCaller", e.message)
        }

        if (result.errorCode != 0) {
            when (result.errorCode) {
                400 -> { withContext(Dispatchers.Main) {ParamErrorCoroutine()} }
                500 -> { withContext(Dispatchers.Main) {ServerErrorCoroutine()} }
                -1 -> { withContext(Dispatchers.Main, LoginRedirectCoroutine(mContext)) }
                4000 -> {
                    // networkStatus defaults to 1 when unset, so a stored 0 returns without a
                    // toast, while a missing key still shows the message.
                    if (Hawk.get<Int>("networkStatus", 1) != 1) return result
                    withContext(Dispatchers.Main) {ShowResultMessageCoroutine(result)}
                }
                // Codes 4001, 4002 and 504 are only logged, and the caller still gets the result
                // to handle.
                4001 -> { LogUtils.logWarning("网络连接超时或者网络连接不可达"); return result }
                4002 -> { LogUtils.logInfo("IO异常"); return result }
                504 -> { LogUtils.logWarning("断网中，没有网络缓存"); return result }
                else -> { result.takeIf {it.errorCode != 0 }?.message?.let {
                    withContext(Dispatchers.Main, ShowMessageToast(it)) } }
            }
        }
        return result
    }
}
