/*
 * Requests a captcha image from the API service and returns an HttpResult, either from the server
 * or built from a caught failure. Before returning, it reports a non-zero errorCode: -1 sends the
 * user back to login through CaptchaLoginRedirect, some codes show a toast on the main thread, and
 * others are only logged. The result itself passes through `also` unchanged, so the caller gets
 * the same value whether or not anything was reported.
 */
package com.peltalix.www.activity

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.CaptchaImageCodeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CaptchaRequestCoroutine(
    private val context: Context?,
    private val activity: LoginActivity
) : suspend (CoroutineScope) -> HttpResult<CaptchaImageCodeBean> {
    // A failed call is turned into an error result; non-zero error codes are then reported on the main thread.
    override suspend fun invoke(scope: CoroutineScope): HttpResult<CaptchaImageCodeBean>
            = try {
                ApiClient.apiService(activity).captchaImage()
            } catch (throwable: Throwable) {
                // Any throwable, cancellation included, becomes an error result and its message is
                // logged under the ApiCaller tag, so nothing is rethrown.
                ApiException.factory.toHttpResult<CaptchaImageCodeBean>(context, throwable).apply {
                    LogUtils.logError(
                        "ApiCaller",
                        throwable.message
                    )
                }
            }.also { result ->
                if (result.errorCode != 0) {
                    // The UI branches switch to Dispatchers.Main because they show toasts or start
                    // activities.
                    when (result.errorCode) {
                        -1 -> withContext(Dispatchers.Main) { CaptchaLoginRedirect(context).run() }
                        400 -> withContext(Dispatchers.Main, ParamErrorToast())

                        500 -> withContext(Dispatchers.Main, ServerErrorToast())

                        504 -> LogUtils.logInfo("\u65ad\u7f51\u4e2d\uff0c\u6ca1\u6709\u7f51\u7edc\u7f13\u5b58")
                        4000 -> {
                            // Hawk returns 1 when networkStatus is unset, so the toast still shows
                            // by default.
                            if (Hawk.get("networkStatus", 1) == 1) {
                                withContext(Dispatchers.Main) { HttpMessageToast(result).run() }
                            }
                        }

                        4001 -> LogUtils.logInfo("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\u6216\u8005\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u8fbe")
                        4002 -> LogUtils.logWarn("IO\u5f02\u5e38")
                        else -> result.message?.let {
                            withContext(Dispatchers.Main, MessageToast(it))
                        }
                    }
                }
            }
}
