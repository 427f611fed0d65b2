/*
 * Sends the request normally. Only on an IOException with useCache set does it send the request
 * once more with FORCE_CACHE, so a stored response can stand in.
 */
package com.peltalix.www.http

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * <P>请求失败（断网、超时等 IO 异常）时，[useCache] 为 true 就改从 HTTP 缓存取；
 * 缓存里没有时 OkHttp 给出 504，即“断网中，没有网络缓存”</P>
 */
class ErrorInterceptor(private val useCache: Boolean) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            // A cancelled call, or useCache false, rethrows the original exception.
            if (!useCache || chain.call().isCanceled()) {
                throw e
            }
            chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
        }
    }
}
