/*
 * Runs the logout API call as a suspend function object usable as a coroutine block. Any thrown
 * error is logged and mapped to an HttpResult by ApiException.factory, so callers get a result
 * instead of an exception.
 */
package com.peltalix.www.activity

import android.content.Context
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope

//退出登录请求
class ApiRequestHandler(
    private val context: Context,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> = try {
        ApiClient.getApiService(activity).logout()
    } catch (e: Throwable) {
        LogUtils.logError("ApiCaller", e.message)
        ApiException.factory.map(context, e)
    }
}
