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

/** Sends the request and reports failures to the user on the main thread. */
class ApiRequestWorker(
    private val _activity: Context,
    private val _app: MainActivity,
    private val requestData: JSONObject
) : suspend (CoroutineScope) -> HttpResult<String> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<String> {
        var result: HttpResult<String>?

        try {
            result = ApiClient.getService(_app).getUnreadMessages(requestData)
        } catch (e: Throwable) {
            result = ApiException.factory.handle(_activity, e)
            val tag: String = "ApiCaller"
            LogUtils.log(tag, e.message)
        }

        var errorCode = result!!.errorCode
        if (0 == errorCode) { // 非错误，返回数据
        } else {
            errorCode = result.errorCode
            when (errorCode) {
                -1 -> {
                    withContext(Dispatchers.Main, LoginRedirect(_activity))
                }
                4000 -> {
                    val status = Hawk.get<Int>("networkStatus", 1)
                    if (status == 1) {
                        withContext(Dispatchers.Main, ShowFailureMessage(result))
                    }
                }
                4001 -> LogUtils.print("网络连接超时或者网络连接不可达")
                4002 -> LogUtils.printError("IO异常")
                400 -> {
                    withContext(Dispatchers.Main, ShowParamError())
                }
                500 -> {
                    withContext(Dispatchers.Main, ShowServerError())
                }
                504 -> LogUtils.print("断网中，没有网络缓存")
                else -> {
                    if (0 != result.errorCode) {
                        result.message?.let { withContext(Dispatchers.Main, ShowMessage(it)) }
                    }
                }
            }
        }

        return result
    }
}
