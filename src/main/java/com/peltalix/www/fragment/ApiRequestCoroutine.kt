/*
 * Runs one fetch through the API service and turns any thrown error into a result through the
 * exception factory. It then acts on the error code: it opens the login screen, shows a toast or
 * only writes a log. The result comes back unchanged on every path.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 接口调用协程
 *
 * @param context 上下文
 */
class ApiRequestCoroutine(
    private val context: Context,
    private val fragment: KLineFragment,
) : suspend (CoroutineScope) -> HttpResult<String> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<String> {
        // Both branches yield an HttpResult, so the checks below treat failures from thrown
        // exceptions the same as codes from the server.
        val result = try {
            ApiClient.service(fragment.context2).fetch()
        } catch (throwable: Throwable) {
            val res = ApiException.factory.map(context, throwable)
            LogUtils.logError("ApiCaller", throwable.message)
            res
        }
        // A zero code skips all handling. Codes 504, 4001 and 4002 only log. Toasts and the login
        // screen switch to Dispatchers.Main because they touch the UI.
        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> {
                    withContext(Dispatchers.Main, StartLoginActivityCoroutine(context))
                    return result
                }

                400 -> {
                    withContext(Dispatchers.Main, ParamErrorToastCoroutine())
                }

                500 -> {
                    withContext(Dispatchers.Main, ServerErrorToastCoroutine())
                }

                504 -> {
                    LogUtils.logWarning("断网中，没有网络缓存")
                }

                4001 -> {
                    LogUtils.logWarning("网络连接超时或者网络连接不可达")
                }

                4002 -> {
                    LogUtils.logError("IO异常")
                }

                4000 -> {
                    // 仅在网络状态为 1 时提示
                    if (Hawk.get("networkStatus", 1) != 1) {
                        return result
                    }
                    withContext(Dispatchers.Main, ResultMessageToastCoroutine(result))
                }

                else -> {
                    // A null message shows no toast.
                    result.message?.let {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(it)
                        }
                    }
                }
            }
        }
        return result
    }
}
