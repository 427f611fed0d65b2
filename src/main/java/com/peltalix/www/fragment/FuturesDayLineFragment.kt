package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

class FuturesDayLineFragment {

    class PopupDismissListener(private val fragment: FuturesDayLineFragment) : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            fragment.apply {
                //关闭弹窗时同时退出画区域模式
                onLineModifyCallback?.onDrawFinish()
                resetDraw(true, "Warning")
                if (refreshJob?.isActive == true) refreshJob?.cancel()
                chartBinding.analysisPopWindow.exitDrawModel()
            }
        }
    }

    private class TradeSaveCoroutine(
        private val fragment: FuturesDayLineFragment,
        private val result: HttpResult<Trade3003Bean>
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.hideLoading()
            delay(500)
            result.data?.let {
                ConditionalOrderCache.addOrder(UserPrefs.getUserId(), it)
                fragment.resetDraw(false, "3003")
            }
        }
    }

    private class HideLoadingCoroutine(
        private val fragment: FuturesDayLineFragment
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.hideLoading()
        }
    }

    /**
     * @description: 接口请求
     */
    class ApiCallCoroutine(
        private val context: Context?,
        private val fragment: FuturesDayLineFragment,
        private val map: MutableMap<String, Any>
    ) : suspend (CoroutineScope) -> HttpResult<Trade3003Bean> {
        override suspend fun invoke(scope: CoroutineScope): HttpResult<Trade3003Bean> {
            val httpResult: HttpResult<Trade3003Bean> = try {
                ApiClient.getService(fragment.hostContext).request(map)
            } catch (e: Throwable) {
                val exception = ApiException.factory.map(context, e)
                LogUtils.error("ApiCaller", e.message)
                exception
            } as HttpResult<Trade3003Bean>
            when (httpResult.errorCode) {
                0 -> {
                }

                504 -> {
                    LogUtils.warn("断网中，没有网络缓存")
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

                4000 -> {
                    if (Hawk.get("networkStatus", 1) == 1) {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(httpResult.message)
                        }
                    }
                }

                4001 -> {
                    LogUtils.warn("网络连接超时或者网络连接不可达")
                }

                4002 -> {
                    LogUtils.info("IO异常")
                }

                -1 -> {
                    withContext(Dispatchers.Main) {
                        if (fingerprintLogin && UserPrefs.getLoginCache()?.size != 0) {
                            context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                        } else context?.startActivity(Intent(context, LoginActivity::class.java))
                    }
                }

                else -> {
                    httpResult.message?.let {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(it)
                        }
                    }
                }
            }
            return httpResult
        }
    }
}
