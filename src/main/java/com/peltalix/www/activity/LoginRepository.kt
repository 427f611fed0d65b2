package com.peltalix.www.activity

import com.alibaba.fastjson.JSONObject
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.UserBean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException

/**
 * <P>登录请求：会话失效(-1)、参数错误(400)、服务端错误(500)交给调用处处理</P>
 */
object LoginRepository {

    suspend fun login(
        params: JSONObject,
        onSessionExpired: suspend () -> Unit,
        onParamError: suspend () -> Unit,
        onServerError: suspend () -> Unit
    ): HttpResult<UserBean> {
        val result: HttpResult<UserBean> = try {
            ApiClient.getService(null).login(params)
        } catch (e: Throwable) {
            LogUtils.logError("ApiCaller", e.message)
            ApiException.handleException(null, e)
        }
        when (result.errorCode) {
            -1 -> onSessionExpired()
            400 -> onParamError()
            500 -> onServerError()
        }
        return result
    }
}
