/*
 * Fetches one page of time-line entries for the K-line fragment as a suspend function object,
 * choosing the endpoint from the fragment's period type. A thrown error is turned into a result of
 * the same type by ApiException's factory and logged, so a failure still yields a result. When
 * retCode is non-zero, errorCode picks the reaction: some codes run a reporter or login redirect
 * on the main dispatcher, and others only log.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.PageListBean
import com.peltalix.www.bean.TimeLineBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPageListCoroutine(
    private val context: Context,
    private val fragment: KLineFragment
) : suspend (CoroutineScope) -> HttpResult<PageListBean<TimeLineBean>> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<PageListBean<TimeLineBean>> {
        val result = try {
            val apiService = ApiClient.getApiService(fragment.mContext)
            val map = fragment.params
            // pageSize 500 is written into the map from fragment.params before the call, so
            // whichever endpoint is chosen receives it.
            map["pageSize"] = 500

            // Type 1 uses fetchPageA, 2 and 3 use fetchPageT, 4 uses C, 5 uses Z and 6 uses S; any
            // other type, such as 0 or 7, falls back to fetchPageT.
            when (fragment.period2.type) {
                1 -> apiService.fetchPageA(map)
                2, 3 -> apiService.fetchPageT(map)
                4 -> apiService.fetchPageC(map)
                5 -> apiService.fetchPageZ(map)
                6 -> apiService.fetchPageS(map)
                else -> apiService.fetchPageT(map)
            }
        } catch (e: Throwable) {
            ApiException.factory.toApiException(context, e).apply {
                LogUtils.logError("ApiCaller", e.message)
            }
        }

        // A zero retCode skips all error handling and returns the result untouched.
        if (result.retCode != 0) {
            when (result.errorCode) {
                -1 -> {
                    withContext(Dispatchers.Main, LoginRedirect(context))
                }
                400 -> {
                    withContext(Dispatchers.Main, ParamErrorReporter())
                }
                500 -> {
                    withContext(Dispatchers.Main, ServerErrorReporter())
                }
                504 -> {
                    LogUtils.logWarning("断网中，没有网络缓存")
                }
                // If no networkStatus is stored, the default of 1 lets the message be reported.
                4000 -> {
                    // Only report while the network status flag is set
                    if (Hawk.get<Int>("networkStatus", 1) == 1) {
                        withContext(Dispatchers.Main, MessageErrorReporter(result))
                    }
                }
                4001 -> {
                    LogUtils.logWarning("网络连接超时或者网络连接不可达")
                }
                4002 -> {
                    LogUtils.logMessage("IO异常")
                }
                else -> {
                    // For unlisted codes, a toast of the message is shown on the main dispatcher,
                    // but only when errorCode is non-zero and message is non-null.
                    if (result.errorCode != 0) {
                        val message = result.message
                        if (message != null) {
                            withContext(Dispatchers.Main) {
                                CommonUtils.showToast(message)
                            }
                        }
                    }
                }
            }
        }
        return result
    }
}
