/*
 * Runs the fetchResult call from the API service and turns any thrown error into an HttpResult
 * through ApiException.toHttpResult, so the caller gets a result object instead of an exception. A
 * zero errorCode is returned at once. Any other code picks one side effect: a login redirect, a
 * Main-thread message, or a log line. The same result then goes back unchanged.
 */
package com.peltalix.www.fragment

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApiCallSuspendTask(private val context: Context, private val fragment: FuturesDayLineFragment) :
    suspend (CoroutineScope) -> HttpResult<String> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<String> {

        val result = try {
            // The API service is built from the fragment's host context, not from the context
            // passed to the constructor.
            val data2 = ApiClient.getApiService(fragment.getHostContext()).fetchResult()
            data2
        } catch (t: Throwable) {
            // 异常转换为请求结果
            val httpResult: HttpResult<String> = ApiException.toHttpResult(context, t)
            LogUtils.error("ApiCaller", t.message)
            httpResult
        }

        if (result.errorCode == 0) {
            return result
        }

        when (result.errorCode) {
            -1 -> {
                //前置操作，跳到登录页面
                withContext(Dispatchers.Main, LoginRedirectLambda(context))
            }
            504 -> {
                //前置操作, 断网中 没有网络缓存
                LogUtils.warning("\u65ad\u7f51\u4e2d\uff0c\u6ca1\u6709\u7f51\u7edc\u7f13\u5b58")

            }
            400 -> {
                //前置操作， 错误提示信息
                withContext(Dispatchers.Main, ParamErrorLambda())

            }
            500 -> {
                //前置操作， 错误提示信息
                withContext(Dispatchers.Main, ServerErrorLambda())

            }

            4000 -> {

                //前置操作
                if (Hawk.get("networkStatus", 1) == 1) {
                    withContext(Dispatchers.Main, MessageErrorLambda(result))
                } else {
                    return result
                }
            }

            4001 -> {
                //前置操作， 超时提示信息
                LogUtils.warning("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\u6216\u8005\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u8fbe")

            }

            4002 -> {
                //前置操作， IO err提示信息
                LogUtils.info("IO\u5f02\u5e38")

            }
            else -> {
                //前置操作， 错误提示信息
                if (result.errorCode != 0) {
                    // A null message shows nothing.
                    result.message?.let {
                        withContext(Dispatchers.Main, ToastMessageLambda(it))
                    }
                }
            }
        }

        // Every non-zero code other than the early 4000 return reaches this line, so the caller
        // still sees the original errorCode.
        return result

    }
}
