/*
 * Fetches the settlement detail for the activity's selectedDate and routes its error code to user
 * feedback. As a suspend function object, it can be passed wherever a suspend (CoroutineScope) ->
 * HttpResult block is expected. A failed request is turned into an error HttpResult rather than
 * being rethrown. Each UI reaction is switched onto Dispatchers.Main, and the result is returned
 * unchanged whichever branch runs.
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
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettlementErrorHandler(
    private val context: Context,
    private val activity: HisSettlementStatementActivity
) : suspend (CoroutineScope) -> HttpResult<PositionDetailsBean> {
    override suspend fun invoke(scope: CoroutineScope): HttpResult<PositionDetailsBean> {
        // Any Throwable from the request is converted by ApiException.handleException and logged,
        // so a failed request still yields a result.
        val result: HttpResult<PositionDetailsBean> = try {
            ApiClient.getApiService(this.activity)
                .getSettlementDetail(JSONObject().apply {
                    this["settleDate"] = this@SettlementErrorHandler.activity.selectedDate
                })
        } catch (e: Throwable) {
            // 请求异常时转换为错误结果
            val errorResult: HttpResult<PositionDetailsBean> = ApiException.handleException(context, e)
            LogUtils.log("ApiCaller", e.message)
            errorResult
        }
        // also runs the side effects for the code and then hands back the same result object.
        return result.also { result ->
            when (result.errorCode) {
                -1 -> {
                    withContext(Dispatchers.Main, LoginRedirect(context))
                }

                400 -> {
                    // 参数错误，弹出吐司提示
                    withContext(Dispatchers.Main, ParamErrorToast())
                }

                500 -> {
                    //服务器内部错误
                    withContext(Dispatchers.Main, ServerErrorToast())
                }

                4000 -> {
                    // Defaults to 1 when nothing is stored, so the message toast shows unless
                    // networkStatus was saved as some other value.
                    val networkStatus: Int? = Hawk.get("networkStatus", 1)
                    if (networkStatus == 1) {
                        withContext(Dispatchers.Main, ErrorMessageToastLambda(result))
                    }
                }

                // Codes 4001, 4002 and 504 are only logged, with no toast.
                4001 -> {
                    //网络超时或者不可达
                    LogUtils.warn("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6\u6216\u8005\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u8fbe")
                }

                4002 -> {
                    //IO异常
                    LogUtils.error("IO\u5f02\u5e38")
                }

                504 -> {
                    //断网
                    LogUtils.warn("\u65ad\u7f51\u4e2d\uff0c\u6ca1\u6709\u7f51\u7edc\u7f13\u5b58")
                }

                else -> {
                    // Code 0 gets no reaction; any other unlisted code with a non-null message
                    // shows that message as a toast.
                    if (result.errorCode != 0) {
                        result.message?.let {
                            withContext(Dispatchers.Main) {
                                CommonUtils.showToast(
                                    it
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
