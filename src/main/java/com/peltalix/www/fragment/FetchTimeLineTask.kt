/*
 * Acts as a suspend function that fetches the time-line page for one exchange code with dayBack 0.
 * Any thrown error becomes an HttpResult built by ApiException's factory, so the caller always
 * gets a result. A non-zero retCode is then handled by errorCode: some cases show UI on the main
 * thread, and the others only log.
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

/** 拉取分时数据，失败时按错误码处理 */
class FetchTimeLineTask(
    private val context: Context,
    private val exchangeCode: String,
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> HttpResult<PageListBean<TimeLineBean>> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<PageListBean<TimeLineBean>> =
        try {
            // The service is built from the fragment's hostContext, while error results use the
            // constructor's context.
            ApiClient.createService(fragment.hostContext).getTimeLine(HashMap<String, Any>().apply {
                put("dayBack", 0)
                put("systemName", exchangeCode)
            })
        } catch (e: Throwable) {
            // The failure is logged, and the built result stands in for the response, so the
            // errorCode handling below runs on it as well.
            ApiException.factory.create(context, e).apply {
                LogUtils.log("ApiCaller", e.message)
            }
        }.apply {
            // A success returns early, so errorCode is examined only when retCode is non-zero.
            if (retCode == 0) return@apply
            when (errorCode) {
                400 -> withContext(Dispatchers.Main, ParamErrorNotifier())
                500 -> withContext(Dispatchers.Main, ServerErrorNotifier())
                -1 -> withContext(Dispatchers.Main, LoginRedirectTask(context))
                4000 -> {
                    // Hawk returns 1 when nothing is stored, so the toast shows unless a value
                    // other than 1 has been saved.
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus != null && networkStatus == 1) withContext(Dispatchers.Main) { CommonUtils.showToast(message) }
                }
                4001 -> LogUtils.warn("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.error("IO异常")
                504 -> LogUtils.warn("断网中，没有网络缓存")
                // An errorCode of 0 paired with a non-zero retCode is ignored.
                0 -> {}
                else -> {
                    // The message is copied to a local so the null check holds inside the
                    // main-thread block; a null message shows nothing.
                    val text = message
                    if (text != null) withContext(Dispatchers.Main) { CommonUtils.showToast(text) }
                }
            }
        }
}
