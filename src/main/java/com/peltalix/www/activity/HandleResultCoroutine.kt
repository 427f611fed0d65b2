/*
 * Fetches position details for the activity's settleDate and turns any nonzero error code into a
 * UI reaction. The class is itself a suspend function of a CoroutineScope, so callers can invoke
 * it directly or hand it to a coroutine builder. The request runs on the caller's dispatcher,
 * while toasts and the login screen are switched onto Dispatchers.Main. A thrown exception becomes
 * an HttpResult through ApiErrorHandler, so both paths go through the same error-code dispatch.
 */
package com.peltalix.www.activity

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.PositionDetailsBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HandleResultCoroutine(
    private val mContext: Context,
    private val outerClass: ConfirmSettlementStatementActivity
) : suspend (CoroutineScope) -> HttpResult<PositionDetailsBean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<PositionDetailsBean> {
        // The try is an expression, so result is either the service response or the HttpResult
        // built from the caught exception.
        val result = try {
            // 网络请求的代码

            val map: JSONObject = JSONObject()
            // settleDate is read from the activity at call time, not when this object is built.
            map["settleDate"] = outerClass.settleDate
            var viewModel =
                ApiClient.getApiService(outerClass)
            viewModel.getPositionDetails(
               map
            )


        } catch (e: Throwable) {
            ApiErrorHandler.handleException(
                mContext,
                e
            ).also {
                LogUtils.log("ApiCaller", e.message)
            }
        }

        // Zero means success and skips all handling.
        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> {
                    // 打开登录页
                    withContext(Dispatchers.Main, OpenLoginActivityTask(mContext))
                }

                400 -> {
                    // 参数错误
                    withContext(Dispatchers.Main, ParamErrorToastTask())

                }

                500 -> {
                    // 服务器异常
                    withContext(Dispatchers.Main, ServerErrorToastTask())

                }

                // Codes 504, 4001 and 4002 are only logged, with nothing shown to the user.
                504 -> {
                    // 断网中，没有网络缓存
                    LogUtils.d("断网中，没有网络缓存")

                }

                // Hawk defaults to 1, so the toast also shows when networkStatus was never stored.
                4000 -> {
                    // 仅当networkStatus为1时提示错误信息
                    val results =
                        Hawk.get("networkStatus", 1)
                    if (results != null) {
                        if (results == 1) {
                            withContext(Dispatchers.Main, ResultErrorToastTask(result))

                        }
                    }

                }

                4001 -> {
                    // 网络连接超时或者网络连接不可达
                    LogUtils.d("网络连接超时或者网络连接不可达")

                }

                4002 -> {
                    // io异常
                    LogUtils.e("IO异常")

                }

                else -> {
                    // 结果不为成功，提示错误信息
                    if (result.errorCode != 0) {
                        // Any other nonzero code shows the server message, but only if it is
                        // non-null.
                        result.message?.let {
                            withContext(Dispatchers.Main) {
                                CommonUtils.showToast(it)
                            }
                        }
                    }

                }
            }

        }

        // The result is returned on error too, so callers must still check errorCode.
        return result

    }
}
