/*
 * Executes the service from ApiClient as a suspend function value that takes a CoroutineScope, and
 * folds any thrown error into an HttpResult through ApiException.map. A nonzero errorCode then
 * picks one reaction before the same result is returned to the caller. Handler objects run on
 * Dispatchers.Main through withContext, while toasts and logs are called directly. A zero
 * errorCode skips all handling.
 */
package com.peltalix.www.activity

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.AuthBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程版 API 调用器
 * 返回 HttpResult，出错时按错误码在主线程提示
 */
class AuthApiCallCoroutine(
    private val context: Context,
    private val authActivity: AuthActivity
) : suspend (CoroutineScope) -> HttpResult<AuthBean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<AuthBean> {

        // Every Throwable is caught and mapped, so invoke returns a result rather than throwing.
        val result: HttpResult<AuthBean> = try {
            val service = ApiClient.service(authActivity)
            service.execute()
        } catch (e: Throwable) {
            val apiException = ApiException.map(context, e)
            LogUtils.log("ApiCaller", e.message)
            apiException
        }


        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> {
                    // For -1, NavigateToLogin is built with the context and invoked inside the
                    // main-dispatcher block.
                    withContext(Dispatchers.Main) { NavigateToLogin(context).invoke() }
                }
                400 -> {
                    withContext(Dispatchers.Main, ShowParamError())
                }
                500 -> {
                    withContext(Dispatchers.Main, ShowServerError())
                }
                504 -> {
                    LogUtils.toast("\u65ad\u7f51\u4e2d\uff0c\u6ca1\u6709\u7f51\u7edc\u7f13\u5b58")
                }
                4000 -> {
                    // For 4000, the message shows only when the stored networkStatus is 1; a
                    // missing key defaults to 1, so it shows then too.
                    if (Hawk.get<Int>("networkStatus", 1) == 1) {
                        withContext(Dispatchers.Main, ShowMessageError(result))
                    }
                }
                4001 -> {
                    LogUtils.toast("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\u6216\u8005\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u8fbe")
                }
                4002 -> {
                    LogUtils.error("IO\u5f02\u5e38")
                }
                else -> {
                    val message = result.message
                    // An unlisted nonzero code with a null message shows nothing.
                    if (result.errorCode != 0 && message != null) {
                        withContext(Dispatchers.Main, ShowTextToast(message))
                    }
                }
            }
        }
        // The result is returned unchanged whichever branch ran, so a 500 result still reaches the
        // caller after its handler.
        return result
    }
}
