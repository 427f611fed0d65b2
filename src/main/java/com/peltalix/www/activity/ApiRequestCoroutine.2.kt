package com.peltalix.www.activity

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiRequestCoroutine(
    private val context: Context?,
    private val mContext: MainActivity,
    private val params: JSONObject
) : suspend (CoroutineScope) -> HttpResult<String> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<String> {
        val result: HttpResult<String> = try {
            ApiClient.getApiService(mContext).getUnreadMessages(params)
        } catch (e: Throwable) {
            ApiException.factory.map(context, e).also {
                LogUtils.logError("ApiCaller", e.message)
            }
        }
        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> withContext(Dispatchers.Main, NavigateToLoginTask(context))
                400 -> withContext(Dispatchers.Main, ParamErrorToast())
                500 -> withContext(Dispatchers.Main, ServerErrorToast())
                504 -> LogUtils.logWarn("断网中，没有网络缓存")
                4000 -> {
                    // Only show the message while the stored network status is 1
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1) {
                        withContext(Dispatchers.Main, ResultMessageToast(result))
                    }
                }
                4001 -> LogUtils.logWarn("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.logInfo("IO异常")
                else -> if (result.errorCode != 0) {
                    result.message?.let {
                        withContext(Dispatchers.Main, MessageToast(it))
                    }
                }
            }
        }
        return result
    }
}
