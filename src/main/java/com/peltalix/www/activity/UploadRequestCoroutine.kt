/*
 * Uploads a log as a suspend function value taking a CoroutineScope, calling uploadLog on the
 * service from ApiClient with the three request parts. Any thrown error becomes an HttpResult
 * through ApiException.create, so network failures and server replies reach the same errorCode
 * handling. Some codes are only logged, others show a toast on the main dispatcher, and -1 runs
 * LoginNavigationCoroutine there. The result is returned unchanged.
 */
package com.peltalix.www.activity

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
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 响应结果处理：统一处理api请求返回的result，包括网络异常，断网缓存异常，和基本错误日志展示
 */
class UploadRequestCoroutine(
    private val context: Context,
    private val activity: UploadLogActivity,
    private val body: MultipartBody.Part,
    private val description: RequestBody,
    private val description1: RequestBody
) : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        val result: HttpResult<Any> = try {
            ApiClient.getApiService(activity).uploadLog(body, description, description1)
        } catch (e: Throwable) {
            // Exceptions are not rethrown; the created result carries the error code that the
            // checks below dispatch on.
            val err = ApiException.create(context, e)
            LogUtils.error("ApiCaller", e.message)
            err
        }
        return result.apply {
            if (errorCode != 0) {
                when (errorCode) {
                    4002 -> LogUtils.warn("IO异常")
                    4001 -> LogUtils.info("网络连接超时或者网络连接不可达")
                    504 -> LogUtils.info("断网中，没有网络缓存")
                    400 -> withContext(Dispatchers.Main) { CommonUtils.showToast("param error") }
                    500 -> withContext(Dispatchers.Main) { CommonUtils.showToast("server error") }
                    -1 -> withContext(Dispatchers.Main, LoginNavigationCoroutine(context))
                    4000 -> {
                        // The toast appears only when the stored networkStatus is 1; a missing key
                        // defaults to 1.
                        val infoMap: Int? = Hawk.get("networkStatus", 1)
                        if (infoMap == 1) { withContext(Dispatchers.Main) { CommonUtils.showToast(message) } }
                    }
                    else -> if (errorCode != 0) {
                        val msg = message
                        if (msg != null) { withContext(Dispatchers.Main) { CommonUtils.showToast(msg) } }
                    }
                }
            }
        }
    }
}
