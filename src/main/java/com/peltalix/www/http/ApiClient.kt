/*
 * Builds Retrofit ApiService instances for the app, data and file servers, each call creating a
 * fresh OkHttpClient. Every client's interceptors run in a fixed order: ServerRouteInterceptor
 * picks the host, UserAgentInterceptor adds headers, then ResponseInterceptor. The User-Agent is
 * worked out once, by the first factory call that finds it blank, from the Context passed to that
 * call, and is reused by every later client. Variants differ in base address, body logging,
 * cache-control, connect timeout, and whether they share the one lazily created disk cache for
 * data requests.
 */
package com.peltalix.www.http

import android.content.Context
import android.webkit.WebSettings
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.peltalix.www.app.baseAppUrl
import com.peltalix.www.app.baseDataUrl
import com.peltalix.www.app.baseFileUrl
import com.peltalix.www.utils.ChannelUtils
import com.peltalix.www.utils.FileUtils
import com.peltalix.www.utils.JsonUtils
import http.ApiServer
import http.ApiService
import http.CacheControlInterceptor
import http.Server
import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * Connect timeout in milliseconds for the Retrofit clients built here, except
     * createDefaultApi, which uses 30000.
     */
    const val TIMEOUT_MS = 15000L
    /**
     * Written by getApiForEnv on each call with the address it picked; nothing else in this object
     * reads it.
     */
    @JvmStatic
    var baseUrl = ""

    /**
     * Cached escaped User-Agent; blank means not yet computed, so each factory entry point fills
     * it before building a client.
     */
    private var userAgent: String = ""

    /** <P>行情数据的 HTTP 缓存（10M），全进程一份</P> */
    private val httpCache: Cache by lazy { createCache() }

    @JvmStatic
    fun init() {

    }

    @JvmStatic
    fun getApiForEnv(context: Context?, config: Int): ApiService {
        if (userAgent.isBlank()) {
            userAgent = getUserAgent(context)
        }
        // Config 1 targets the address from ChannelUtils and any other value targets the app
        // server; this client logs nothing, passes true to ResponseInterceptor and reports
        // connection events through HttpEventListener.
        baseUrl = when (config) {
            1 -> ChannelUtils.getBaseApiUrl()
            else -> baseAppUrl
        }
        return buildRetrofit(
            url = baseUrl,
            timeout = TIMEOUT_MS
        )
    }

    @JvmStatic
    fun getLoggingApi(context: Context?): ApiService {
        if (userAgent.isBlank()) {
            userAgent = getUserAgent(context)
        }
        return createLoggingApi()
    }

    private fun createLoggingApi(): ApiService {
        // Logs whole request and response bodies, with the token header value redacted from the
        // log output.
        val builder = OkHttpClient().newBuilder()
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { redactHeader("token") }
                .setLevel(HttpLoggingInterceptor.Level.BODY))
        builder.addInterceptor(ServerRouteInterceptor(baseAppUrl))
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(false))
        builder.addNetworkInterceptor(CacheControlInterceptor(60 * 60 * 24))
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(withSlash(baseAppUrl))
            .build()
            .create(ApiService::class.java)
    }


    /**
     * Returns a logging service rooted at baseFileUrl, unlike getLoggingApi, which uses
     * baseAppUrl.
     */
    @JvmStatic
    fun getApi(context: Context?): ApiService {
        if (userAgent.isBlank()) {
            userAgent = getUserAgent(context)
        }
        return createLoggingApiAlt()
    }

    private fun createLoggingApiAlt(): ApiService {
        val builder = OkHttpClient().newBuilder()
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { redactHeader("token") }
                .setLevel(HttpLoggingInterceptor.Level.BODY))
        builder.addInterceptor(ServerRouteInterceptor(baseFileUrl))
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(false))
        builder.addNetworkInterceptor(CacheControlInterceptor(60 * 60 * 24))
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(withSlash(baseFileUrl))
            .build()
            .create(ApiService::class.java)
    }

    fun createApi(context: Context?, isCache: Boolean = false): ApiService {
        if (userAgent.isBlank()) {
            userAgent = getUserAgent(context)
        }
        // isCache true gives a service that shares httpCache, adds ErrorInterceptor(true) and logs
        // nothing; false gives the logging data service with no cache.
        return if (isCache) createCachedApi() else createLoggingApiBase()
    }

    /** <P>调用处对 createApi 的其它叫法：接口服务，[isCache] 为 true 时走行情缓存</P> */
    fun getService(context: Context?, isCache: Boolean = false): ApiService = createApi(context, isCache)

    /** <P>同 getService</P> */
    fun service(context: Context?): ApiService = createApi(context)

    /** <P>同 getService</P> */
    fun apiService(context: Context?): ApiService = createApi(context)

    /** <P>同 getService</P> */
    fun getApiService(activity: Context?): ApiService = createApi(activity)

    /** <P>同 getService</P> */
    fun createService(context: Context?): ApiService = createApi(context)

    /** <P>同 getApiForEnv：[config] 为 1 时连节点配置服务</P> */
    fun create(context: Context?, config: Int): ApiService = getApiForEnv(context, config)

    /** <P>清空行情数据的 HTTP 缓存</P> */
    fun reset() = clearCache()

    /**
     * The tag argument is not read; every entry of the shared cache is evicted, and the cache
     * object is created here if no cached service has been built yet.
     */
    fun clearCache(tag: String? = null) {
        val cache = httpCache
        cache.evictAll()
    }

    /**
     * 10485760 bytes is 10 × 1024 × 1024, stored in a data folder under the user cache directory.
     */
    private fun createCache(): Cache = Cache(
        File(FileUtils.getUserCacheDir(), "data"),
        10485760L
    )

    private fun createCachedApi(): ApiService {
        val builder = OkHttpClient().newBuilder()
        builder.addInterceptor(ServerRouteInterceptor(baseDataUrl))
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(false))
        // Added after ResponseInterceptor, so it sits nearer the network and sees each response
        // before ResponseInterceptor does.
        builder.addInterceptor(ErrorInterceptor(true))
        builder.addNetworkInterceptor(CacheControlInterceptor(60 * 60 * 24))
        // One Cache instance is shared by every cached service, since OkHttp expects a single
        // Cache per directory.
        builder.cache(httpCache)
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(withSlash(baseDataUrl))
            .build()
            .create(ApiService::class.java)
    }

    private fun createLoggingApiBase(): ApiService {
        val builder = OkHttpClient().newBuilder()
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { redactHeader("token") }
                .setLevel(HttpLoggingInterceptor.Level.BODY))
        builder.addInterceptor(ServerRouteInterceptor(baseDataUrl))
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(false))
        builder.addNetworkInterceptor(CacheControlInterceptor(60 * 60 * 24))
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(withSlash(baseDataUrl))
            .build()
            .create(ApiService::class.java)
    }

    /** <P>连设置里当前交易节点（baseAppUrl）的接口，节点检测用</P> */
    fun createDefaultApiService(context: Context?): ApiService {
        if (userAgent.isBlank()) {
            userAgent = getUserAgent(context)
        }
        return createDefaultApi()
    }

    private fun createDefaultApi(): ApiService {
        val builder = OkHttpClient().newBuilder()
        builder.addInterceptor(ServerRouteInterceptor(baseAppUrl))
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(false))
        // Node checks get a 30000 ms connect timeout instead of TIMEOUT_MS, and no logging or
        // cache-control interceptor.
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(withSlash(baseAppUrl))
            .build()
            .create(ApiService::class.java)
    }

    private fun getUserAgent(context: Context?): String {
        var webUserAgent: String
        // getDefaultUserAgent needs a working WebView and can throw, so a failure, like a null
        // Context, falls back to the JVM http.agent property.
        try {
            webUserAgent = context?.let { WebSettings.getDefaultUserAgent(it) } ?: System.getProperty("http.agent")
        } catch (e: Exception) {
            webUserAgent = System.getProperty("http.agent")
        }

        val sb = StringBuffer()
        var i = 0
        val length = webUserAgent.length
        while (i < length) {
            val c = webUserAgent[i]
            if (c.code > 0x1F && c.code < 0x7F) {
                sb.append(c)
            } else {
                sb.append(String.format("\\u%04x", c.code))
            }
            i++
        }
        return sb.toString()
    }

    @JvmStatic
    fun createOkHttpClient(timeoutMs: Long): OkHttpClient {
        // A read timeout of 0 means no read timeout. The connect timeout is cut to whole seconds:
        // 15000 gives 15, 1500 gives 1, and anything under 1000 gives 0, which OkHttp also treats
        // as no timeout.
        return OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .connectTimeout(timeoutMs / 1000L, TimeUnit.SECONDS)
            .build()
    }

    private fun buildRetrofit(url: String, timeout: Long): ApiService {
        val builder = OkHttpClient().newBuilder()
        builder.eventListenerFactory(HttpEventListener.FACTORY)
        builder.addInterceptor(ServerRouteInterceptor(url))
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(true))
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(withSlash(url))
            .build()
            .create(ApiService::class.java)
    }

    /** <P>设置里的地址可能不带结尾的 /，Retrofit 的 baseUrl 和相对路径解析都要求有</P> */
    private fun withSlash(url: String): String = if (url.isEmpty() || url.endsWith("/")) url else "$url/"

    /**
     * <P>按接口上的 @Server 把请求改发到设置里该服务当前的地址（节点切换后无须重建）；
     * 未标注的接口（节点配置服务）仍走建造时的 [baseUrl]</P>
     */
    private class ServerRouteInterceptor(baseUrl: String) : Interceptor {

        /**
         * The build-time base goes through HttpUrl so its text matches OkHttp's canonical form of
         * request URLs, which the prefix strip below relies on; a base that does not parse is kept
         * as given.
         */
        private val base: String = withSlash(baseUrl).toHttpUrlOrNull()?.toString() ?: baseUrl

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Retrofit tags each request with the Invocation of the interface method, so @Server
            // is read from that method; requests without it pass through unchanged.
            val server = request.tag(Invocation::class.java)?.method()?.getAnnotation(Server::class.java)
                ?: return chain.proceed(request)
            val target = when (server.value) {
                ApiServer.APP -> baseAppUrl
                ApiServer.DATA -> baseDataUrl
                ApiServer.FILE -> baseFileUrl
            }
            // An empty or malformed address for the chosen server fails the call with
            // UnknownHostException, an IOException, so callers see it as a network error.
            val targetUrl = withSlash(target).toHttpUrlOrNull()
                ?: throw UnknownHostException("no address set for $server")
            // Stripping the base leaves the relative path and query: a base ending in /api/ and a
            // request for /api/user/info?x=1 leave user/info?x=1, resolved under the target's
            // path. If the URL does not start with the base, the whole absolute URL remains and
            // resolve returns it unchanged.
            val url = targetUrl.resolve(request.url.toString().removePrefix(base))
                ?: throw UnknownHostException("bad address: $target")
            return chain.proceed(request.newBuilder().url(url).build())
        }
    }
}

/** <P>同 ApiClient.apiService</P> */
fun apiService(context: Context?): ApiService = ApiClient.apiService(context)

/** <P>同 ApiClient.getApiForEnv：[config] 为 1 时连节点配置服务</P> */
fun createApiService(context: Context?, config: Int): ApiService = ApiClient.getApiForEnv(context, config)

/** <P>连设置里当前交易节点（baseAppUrl）的接口，节点检测用</P> */
fun createDefaultApiService(context: Context?): ApiService = ApiClient.createDefaultApiService(context)
