package http

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * <P>网络拦截器：让服务端返回的 GET 应答可被 OkHttp 缓存 [maxAgeSeconds] 秒（去掉 Pragma，改写 Cache-Control）。
 * 只有配了 Cache 的客户端（ApiClient 的缓存接口，用于历史 K 线分页）才会真正存下来；POST 不缓存</P>
 */
class CacheControlInterceptor(private val maxAgeSeconds: Int) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Only successful GET responses are rewritten; other methods and error responses pass
        // through untouched, so a failed call is never cached.
        if (request.method != "GET" || !response.isSuccessful) {
            return response
        }
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=$maxAgeSeconds")
            .build()
    }
}
