/*
 * Fetches the trade calendar and handles failures in one place before handing the result back. A
 * thrown exception is mapped by ApiException.factory into a failed HttpResult, so invoke returns a
 * result instead of throwing. A nonzero retCode then dispatches on errorCode to a login redirect,
 * a toast or a log line, with UI work moved to Dispatchers.Main.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.orhanobut.hawk.Hawk
import com.peltalix.www.app.LoginCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.TradeCalendarBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements a suspend function type, so an instance can be run directly as a coroutine block; the
 * scope argument is never used.
 */
class LoadCalendar(private val context: Context?, activity: SplashActivity) :
    suspend (CoroutineScope) -> HttpResult<Map<String, List<TradeCalendarBean>>> {
private val activity : SplashActivity = activity

 override suspend fun invoke(scope: CoroutineScope): HttpResult<Map<String, List<TradeCalendarBean>>>   {
     val res: HttpResult<Map<String, List<TradeCalendarBean>>> = try {
         ApiClient.service(activity).fetchCalendar()
     } catch (e: Throwable) {
         //异常数据统一处理
         val apiException = ApiException.factory.map(context, e)
         LogUtils.log("ApiCaller", e.message)
         apiException
     }
     if (res.retCode != 0) {
         //业务错误，统一处理
         when (res.errorCode) {
             -1 -> {
                 // With fingerprint login on and a user list that is null or non-empty
                 // (null?.isEmpty() gives null, and null != true), FingerprintLoginActivity opens,
                 // otherwise LoginActivity; nothing starts if context is null.
                 withContext(Dispatchers.Main) {
                     // 指纹登录开启且缓存用户列表不为空时进入指纹登录
                     if (UserPrefs.getFingerprintLogin() && LoginCache.getFingerprintUsers()?.isEmpty() != true) {
                         context?.startActivity(Intent(context, FingerprintLoginActivity::class.java));
                     } else {
                         context?.startActivity(Intent(context, LoginActivity::class.java))
                     }
                 }
             }
             504 -> {
                 //断网中，没有网络缓存
                 LogUtils.warn("\u65ad\u7f51\u4e2d\uff0c\u6ca1\u6709\u7f51\u7edc\u7f13\u5b58")
             }
             400 -> {
                 withContext(Dispatchers.Main) {
                     CommonUtils.showToast("param error")

                 }
             }
             500 -> {
                 withContext(Dispatchers.Main) { CommonUtils.showToast("server error")}
             }
             4002 -> {
                 LogUtils.error("IO\u5f02\u5e38")
             }
             4001 -> {
                 LogUtils.warn("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\u6216\u8005\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u8fbe")
             }
             // A toast appears only when the networkStatus stored in Hawk equals 1, which is also
             // the value used when nothing is stored.
             4000 -> {
                 //检验当前网络状态
                 val networkStatus: Int? = Hawk.get<Int>("networkStatus",1)
                 //没网情况下错误分情况处理
                 if (networkStatus == 1){
                     withContext(Dispatchers.Main) {CommonUtils.showToast(res.message)
                    }
                 }
             }
             else -> {if(res.errorCode != 0){val message = res.message
                 // Any other nonzero errorCode shows its message as a toast unless that message is
                 // null.
                 if(message!=null){withContext(Dispatchers.Main){CommonUtils.showToast(message)}
             }}}
         }
     }
     return res
 }
}
