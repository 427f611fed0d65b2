/*
 * Sends a trade request built from paramMap through the service ApiClient returns for the
 * fragment's serviceConfig. Any thrown error is turned into an error result by
 * ApiException.toResult, so later steps always have a result to inspect. A non-zero errorCode is
 * then dispatched: -1 opens a login screen, several codes show a toast on the main thread, and
 * others only log. The result is returned unchanged in every case, leaving callers to act on its
 * data.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent

import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils

import http.ApiException

import com.orhanobut.hawk.Hawk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 交易发送协程
 */
class TradeRequestCoroutine(
    private val context: Context?,
    private val fragment: KLineFragment,
    private val paramMap: Map<String, Any>
) : suspend (CoroutineScope) -> HttpResult<Trade3003Bean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Trade3003Bean> {
        // 创建结果对象
        var result: HttpResult<Trade3003Bean>

        // 发送请求
        try {
            // 使用ApiClient工具类获取服务实例,并调用requestTrade接口发送请求
            result = ApiClient.getService(fragment.serviceConfig).requestTrade(paramMap)
        } catch (e: Throwable) {
            // Errors are converted into a result here rather than rethrown.
            ApiException.toResult(context, e).let {
                // 记录错误并赋值错误结果给result
                LogUtils.logError("ApiCaller", e.message)
                result = it
            }
        }

        // Zero means success; the result then passes straight through with no message or
        // navigation.
        if (result.errorCode != 0) {
            // 错误处理
            when (result.errorCode) {
                -1 -> withContext(Dispatchers.Main) {
                    // 已开启指纹登录且登录缓存不为空列表时打开指纹登录界面，否则打开登录界面
                    var d = getFingerprintLogin()

                    // Fingerprint login is dropped only when the login cache exists and is empty.
                    // For example, with fingerprint login enabled, a null cache still opens
                    // FingerprintLoginActivity, while an empty list opens LoginActivity.
                    if (d) {
                        val list = UserPrefs.getLoginCache()
                        if (list != null && list.size == 0) d = false
                    }

                    // Neither screen opens when context is null.
                    if (d) context?.let {
                        it.startActivity(Intent(it, FingerprintLoginActivity::class.java))
                    }
                    else context?.let {
                        it.startActivity(Intent(it, LoginActivity::class.java))
                    }
                }
                // Toasts and activity starts switch to Dispatchers.Main because invoke may run on
                // another dispatcher.
                400 -> withContext(Dispatchers.Main) {
                    CommonUtils.showToast("param error")
                }
                500 -> withContext(Dispatchers.Main) {
                    CommonUtils.showToast("server error")
                }
                504 -> {
                    // 记录错误日志
                    LogUtils.logWarning("断网中，没有网络缓存")
                }
                // The networkStatus value read through Hawk defaults to 1 when unset, so the toast
                // shows unless a different status was stored.
                4000 -> {
                    // 获取网络状态
                    val netS: Int? = Hawk.get("networkStatus", 1)
                    // 如果网络状态正确，则弹出错误消息
                    if (netS == 1) {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(result.message)
                        }
                    }
                }
                4002 -> {
                    // 记录IO异常日志
                    LogUtils.logInfo("IO异常")
                }
                4001 -> {
                    // 记录网络超时或者网络连接不可达日志
                    LogUtils.logWarning("网络连接超时或者网络连接不可达")
                }
                else -> {
                    // 如果有错误码且有错误信息，则弹出错误消息
                    if (result.errorCode != 0) {
                        // For unlisted codes, a null message shows nothing.
                        result.message?.let {
                            withContext(Dispatchers.Main) {
                                CommonUtils.showToast(it)
                            }
                        }
                    }
                }
            }
        }
        // 返回结果
        return result
    }
}
