/*
 * Fetches the exchange list from the API service and maps any thrown error to a result through
 * ApiException. When retCode is nonzero, it reacts by errorCode: it opens a login screen, shows a
 * toast on the main thread, or only logs. The result is returned unchanged in every case.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.orhanobut.hawk.Hawk
import com.peltalix.www.app.AppSettings
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//交换所查询回调
class ExchangeResultHandler(
    private val context: Context?,
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> HttpResult<List<ExchangeBean>> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<List<ExchangeBean>> {
        // A thrown error is mapped to a result rather than propagated, so the checks below see it
        // too.
        var s = try {
            ApiClient.getApiService(activity=activity).getExchangeList()
        } catch (e: Throwable) {
            val map = ApiException.factory.map(context, e)
            LogUtils.e("ApiCaller", e.message)
            map
        }
        if (s.retCode != 0) {
            when (s.errorCode) {
                -1 -> withContext(Dispatchers.Main) {
                    // For errorCode -1, fingerprint login opens when it is enabled and the login
                    // cache size is not 0; otherwise the plain login screen opens.
                    if(AppSettings.isEnableFingerLoad && UserPrefs.loginCache?.size!=0){
                        context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                    }else{
                        context?.startActivity(Intent(context, LoginActivity::class.java))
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
                4000 -> {
                    // For 4000 the toast appears only when the stored networkStatus is 1, which is
                    // also the default when nothing is stored.
                    var networkStatus : Int? = Hawk.get("networkStatus",1)
                    networkStatus?.let { it ->
                        if (it == 1) {
                            withContext(Dispatchers.Main) {
                                //网络问题
                                CommonUtils.showToast(s.message)
                            }
                        }
                    }

                }
                // 4002, 4001 and 504 are only logged, with no message to the user.
                4002 -> {
                    LogUtils.e("IO异常")
                }
                4001 -> {
                    LogUtils.i("网络连接超时或者网络连接不可达")
                }
                504 -> {
                    LogUtils.i("断网中，没有网络缓存")
                }
                else -> {
                    // Any other code shows the server message, unless errorCode is 0 or the
                    // message is null.
                    if (s.errorCode != 0) {
                        s.message?.let {
                            withContext(Dispatchers.Main) {
                                CommonUtils.showToast(it)
                            }
                        }
                    }
                }
            }
        }
        return s
    }
}
