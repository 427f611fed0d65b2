/*
 * Runs the login request with the given arguments and reacts to the result code as a suspend
 * function object over a CoroutineScope. Any throwable from the service call becomes an HttpResult
 * through ApiException.handleException, so the code dispatch always has a result. Codes -1, 400
 * and 500 run follow-up blocks on the main dispatcher, 504, 4001 and 4002 only log, and 4000 and
 * other nonzero codes may toast the message.
 */
package com.peltalix.www.activity

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.UserBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRequestCoroutine(
    private val ctx: Context,
    private val parent: LoginActivity,
    private val localArgs: JSONObject
) : suspend (CoroutineScope) -> HttpResult<UserBean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<UserBean> {

        // 错误处理逻辑
        val result: HttpResult<UserBean> = try {
            val service = ApiClient.getService(parent)
            // 请求获取到结果
            service.login(localArgs)
        } catch (e: Throwable) {
            // 有异常 返回异常提示错误
            val res: HttpResult<UserBean> = ApiException.handleException(ctx, e)
            LogUtils.logError("ApiCaller", e.message)
            res
        }

        // Code 0 matches no branch and falls into else, where nothing happens.
        when (result.errorCode) {
            //根据api的错误码 进行不同的操作
            -1 -> {
                withContext(Dispatchers.Main, NavigateAfterLoginCoroutine(ctx))
            }
            400 -> {
                //参数初始化错误
                withContext(Dispatchers.Main, ParamErrorToast())

            }
            500 -> {
                // 服务器挂了
                withContext(Dispatchers.Main, NavServerErrorToast())

            }
            504 -> {
                LogUtils.logDebug("断网中，没有网络缓存")

            }
            4001 -> {
                LogUtils.logDebug("网络连接超时或者网络连接不可达")
            }
            4002 -> {
                LogUtils.logInfo("IO异常")
            }

            4000 -> {

                // Defaults to 1, so the toast also shows when no status has been stored.
                val networkStatus = Hawk.get("networkStatus", 1)

                // the toast is only shown when the stored network status is 1
                if (networkStatus == 1) {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast(result.message)
                    }
                }
            }

            else -> {
                // Any other nonzero code with a non-null message is toasted; a null message shows
                // nothing.
                if (result.errorCode != 0) {
                    val message = result.message
                    if (message != null) {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(message)
                        }
                    }
                }
            }
        }
        // The result is returned from every branch, so callers still see the error code after it
        // has been handled here.
        return result
    }
}
