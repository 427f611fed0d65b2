/*
 * Fetches one page of time-line data for the fragment and handles failures before returning the
 * result. The instance is a suspend block that takes a CoroutineScope. It reads the fragment's
 * period and request params and calls one of two service methods. A thrown error is turned into an
 * HttpResult. On a non-zero retCode, errorCode picks a log line or a block run on the main
 * dispatcher, and the result is returned either way.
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

/**
 * 请求分页列表数据，使用挂起方式
 */
class FetchPageListCoroutine(
    private val context: Context,
    private val fragment: TradeKLineFragment,
    private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> HttpResult<PageListBean<TimeLineBean>> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<PageListBean<TimeLineBean>> {
        val result = try {
            // Both branches send the same params and forceRefresh; only the period type decides
            // which query method is used.
            if (fragment.period.type == 1) {
                ApiClient.getService(fragment.hostContext, forceRefresh).queryPageList(fragment.buildRequestParams())
            } else {
                ApiClient.getService(fragment.hostContext, forceRefresh).queryPageListByType(fragment.buildRequestParams())
            }
        } catch (e: Throwable) {
            // The error is converted and logged, not rethrown, so the retCode checks below also
            // apply to network failures.
            ApiException.factory.toHttpResult<PageListBean<TimeLineBean>>(context, e).also {
                LogUtils.exception("ApiCaller", e.message)
            }
        }

        if (result.retCode != 0) {
            // retCode：异常，errorCode：异常
            when (result.errorCode) {
                4001 -> LogUtils.warning("网络连接超时或者网络连接不可达")
                504 -> LogUtils.warning("断网中，没有网络缓存")
                -1 -> {
                    withContext(Dispatchers.Main, LoginRedirectAction(context))
                }
                500 -> {
                    withContext(Dispatchers.Main, ServerErrorToastAction())
                }
                4000 -> {
                    // Hawk returns the default 1 when no networkStatus is stored, so the toast
                    // shows unless some other value was saved.
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1) {
                        withContext(Dispatchers.Main, ErrorMessageToastAction(result))
                    }
                }
                4002 -> LogUtils.error("IO异常")
                400 -> {
                    withContext(Dispatchers.Main, ParamErrorToastAction())
                }
                else -> {
                    // A non-zero retCode with errorCode 0 shows nothing, and a null message also
                    // skips the toast.
                    if (result.errorCode != 0) {
                        result.message?.also { message ->
                            withContext(Dispatchers.Main) { CommonUtils.showToast(message) }
                        }
                    }
                }
            }
        }

        return result
    }
}
