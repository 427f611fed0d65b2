/*
 * Fetches the settlement detail for one settle date and shows the user a message for any non-zero
 * error code before returning the result. The class is itself a suspend function on a
 * CoroutineScope: invoke builds a JSON query, calls the service, and turns a thrown failure into
 * an error result. Each error code then picks a toast or a Main-dispatcher action such as
 * LoginNavigator.
 */
package com.peltalix.www.activity

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.PositionDetailsBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettleDateRequest(private val context: Context, private val settleDate: String,private val activity:MainActivity) : suspend (CoroutineScope) -> HttpResult<PositionDetailsBean> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<PositionDetailsBean> {
        val response = try {
            val query = JSONObject()
            query.put("settleDate",settleDate)
            // 获取Api
            ApiClient.service(activity).getSettlementDetail(query)
        } catch (cause: Throwable) {
            // A thrown failure becomes a result here, so the error-code handling below covers both
            // server replies and failures raised during the call.
            val result = ApiException.factory.toResult<PositionDetailsBean>(context,cause)
            LogUtils.error("ApiCaller", cause.message)
            result
        }

        if(response.errorCode!=0)
        when(response.errorCode){
            4002 -> LogUtils.showErrorToast("IO异常")
            500 -> withContext(Dispatchers.Main, ServerErrorToast())
            -1 -> withContext(Dispatchers.Main, LoginNavigator(context))
            4001 ->  LogUtils.showToast("网络连接超时或者网络连接不可达")
            504 -> LogUtils.showToast("断网中，没有网络缓存")
            400 -> withContext(Dispatchers.Main, ParamErrorToast())
            4000 -> {
                /* 当前网络模式*/
                val netWorkMode = Hawk.get("networkStatus",1)
                if(netWorkMode==1){
                    withContext(Dispatchers.Main, ErrorMessageToastLambda(response))
                }
            }
            else ->{
                if(response.errorCode!=0){
                    val mesage = response.message
                    if(mesage !=null){
                        withContext(Dispatchers.Main, MessageToast(mesage))
                    }
                }
            }
        }
        // The response is returned whatever its code, so callers must check errorCode themselves.
        return response

    }
}
