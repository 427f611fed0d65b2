/*
 * Fetches time-line data as a suspend function value and turns a failed result into user feedback
 * before returning it. Invoking it builds the request, calls the time-line service, and maps any
 * thrown error into a result through ApiException.factory. It then checks retCode and errorCode.
 * Feedback that touches the screen, such as toasts and login screens, is switched to the main
 * dispatcher. Log-only cases stay on the caller's dispatcher. The result is returned whether or
 * not the call failed.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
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

class TimeLineFetcher(
    private val ctx: Context?,
    private val systemName: String,
    private val fragment: DayLineFragment
) : suspend (CoroutineScope) -> HttpResult<PageListBean<TimeLineBean>> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<PageListBean<TimeLineBean>> {
        val requestParams = hashMapOf<String, Any>(
            "dayBack" to 0,
            "systemName" to systemName
        )
        // A thrown error is mapped into a result here, so the checks below handle thrown and
        // returned failures the same way.
        val result = try {
            ApiClient.service(fragment.context)
                .getTimeLine(requestParams)
        } catch (throwable: Throwable) {
            val apiException = ApiException.factory.map(ctx, throwable)
            LogUtils.e("ApiCaller", throwable.message)
            apiException
        }
        if (result.retCode != 0) {
            when (result.errorCode) {
                -1 -> {//登录超时
                    withContext(Dispatchers.Main) {
                        // Fingerprint login opens only when that setting is on and the login cache
                        // size is not zero; otherwise the regular login screen opens. If ctx is
                        // null, neither screen starts.
                        if (getFingerprintLogin() && UserPrefs.getLoginCache()?.size != 0) {
                            ctx?.startActivity(Intent(ctx, FingerprintLoginActivity::class.java))
                        } else {
                            ctx?.startActivity(Intent(ctx, LoginActivity::class.java))
                        }
                    }
                }

                400 -> {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast("param error")
                    }
                }

                500 -> {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast("server error")
                    }
                }

                504 -> {
                    LogUtils.w("断网中，没有网络缓存")
                }

                4000 -> {
                    // The message is shown only when the stored status is 1. When no status has
                    // been stored, the default of 1 counts as connected.
                    val status: Int? = Hawk.get("networkStatus", 1)//默认有网络连接
                    if (status == 1) {//有网络连接展示
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(result.message)
                        }
                    }
                }

                4001 -> {//网络连接超时异常
                    LogUtils.w("网络连接超时或者网络连接不可达")
                }

                4002 -> {//IO异常
                    LogUtils.e("IO异常")
                }

                else -> {
                    // An errorCode of 0, or a null message, produces no toast.
                    if (result.errorCode != 0) {
                        result.message?.let {
                            withContext(Dispatchers.Main) {
                                CommonUtils.showToast(it)
                            }
                        }
                    }
                }
            }
        }
        return result
    }
}
