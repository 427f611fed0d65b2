/*
 * Sends one orderId to the server through ApiClient and always returns an HttpResult, because any
 * throwable is mapped to a result instead of escaping. A trade log entry is saved before the call.
 * A non-zero error code then picks a reaction: the small action classes show a toast or the login
 * screen on the main thread, and some codes are only logged.
 */
package com.peltalix.www.activity

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.app.TradeLogCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.TradeLogBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.DateUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendTradeRequestAction(
    private val context: Context,
    private val orderId: String,
    private val activity: ConditionOrderActivity
) : suspend (CoroutineScope) -> HttpResult<Any> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        val response = try {
            val params = HashMap<String, Any>().apply {
                put("orderId", orderId)
            }
            // The entry is appended before the request, so it is kept even when send throws.
            val log = TradeLogBean.LogBean(
                7
            ).apply {
                contractCode = activity.contractCode
                delegateId = orderId
                account = UserPrefs.loginName
                content = "${activity.getString(R.string.f6)}:"
            }
            val clickTime = TradeLogBean(DateUtils.getCurrentTime(), log)
            TradeLogCache.appendLog(UserPrefs.loginName, clickTime)
            ApiClient.service(activity).send(params)
        } catch (t: Throwable) {
            // Because the throwable is mapped to a result, local failures take the same error-code
            // path below as server replies.
            ApiException.factory.map(context, t).also {
                LogUtils.log("ApiCaller", t.message)
            }
        }

        // Code 0 skips all reporting. The other paths also return the response, so callers must
        // check errorCode themselves.
        if (response.errorCode == 0) return response
        when (response.errorCode) {
            -1 -> withContext(Dispatchers.Main, LoginRedirectAction(context))

            400 -> withContext(Dispatchers.Main, ShowParamErrorAction())

            500 -> withContext(Dispatchers.Main, ShowServerErrorAction())

            504 -> {
                // Codes 504, 4001 and 4002 only write to the log, and the user sees nothing.
                LogUtils.warn("断网中，没有网络缓存")
            }

            4000 -> {
                // The server message is only shown while the network status flag is 1
                if (Hawk.get<Int>("networkStatus", 1) == 1) {
                    withContext(Dispatchers.Main, ShowResultMessageAction(response))
                }
            }

            4001 -> {
                LogUtils.warn("网络连接超时或者网络连接不可达")
            }

            4002 -> {
                LogUtils.error("IO异常")
            }

            else -> {
                if (response.errorCode != 0) {
                    // Other codes show the server message as a toast, but only when that message
                    // is not null.
                    response.message?.let {
                        withContext(Dispatchers.Main, ShowMessageAction(it))
                    }
                }
            }
        }
        return response
    }
}
