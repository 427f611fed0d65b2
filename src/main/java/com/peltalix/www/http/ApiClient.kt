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
import http.ApiService
import http.CacheControlInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

object ApiClient {

    const val TIMEOUT_MS = 15000L
    @JvmStatic
    var baseUrl = ""

    private var userAgent: String = ""

    @JvmStatic
    fun init() {

    }

    @JvmStatic
    fun getApiForEnv(context: Context, config: Int): ApiService {
        if (userAgent.isBlank()) {
            userAgent = getUserAgent(context)
        }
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
    fun getLoggingApi(context: Context): ApiService {
        if (userAgent.isBlank()) {
            userAgent = getUserAgent(context)
        }
        return createLoggingApi()
    }

    private fun createLoggingApi(): ApiService {
        val builder = OkHttpClient().newBuilder()
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { redactHeader("token") }
                .setLevel(HttpLoggingInterceptor.Level.BODY))
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(false))
        builder.addNetworkInterceptor(CacheControlInterceptor(60 * 60 * 24))
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(baseAppUrl)
            .build()
            .create(ApiService::class.java)
    }


    @JvmStatic
    fun getApi(context: Context): ApiService {
        if (userAgent.isBlank()) {
            userAgent = getUserAgent(context)
        }
        return createLoggingApiAlt()
    }

    private fun createLoggingApiAlt(): ApiService {
        val builder = OkHttpClient().newBuilder()
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { redactHeader("token") }
                .setLevel(HttpLoggingInterceptor.Level.BODY))
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(false))
        builder.addNetworkInterceptor(CacheControlInterceptor(60 * 60 * 24))
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(baseFileUrl)
            .build()
            .create(ApiService::class.java)
    }

    fun createApi(context: Context, isCache: Boolean = false): ApiService {
        if (userAgent.isBlank()) {
            userAgent = getUserAgent(context)
        }
        return if (isCache) createCachedApi() else createLoggingApiBase()
    }

    fun clearCache(tag: String? = null) {
        val cache = createCache()
        cache.evictAll()
    }

    private fun createCache(): Cache = Cache(
        File(FileUtils.getUserCacheDir(), "data"),
        10485760L
    )

    private fun createCachedApi(): ApiService {
        val builder = OkHttpClient().newBuilder()
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(false))
        builder.addInterceptor(ErrorInterceptor(true))
        builder.addNetworkInterceptor(CacheControlInterceptor(60 * 60 * 24))
        builder.cache(createCache())
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(baseDataUrl)
            .build()
            .create(ApiService::class.java)
    }

    private fun createLoggingApiBase(): ApiService {
        val builder = OkHttpClient().newBuilder()
            .addNetworkInterceptor(HttpLoggingInterceptor().apply { redactHeader("token") }
                .setLevel(HttpLoggingInterceptor.Level.BODY))
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(false))
        builder.addNetworkInterceptor(CacheControlInterceptor(60 * 60 * 24))
        builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(baseDataUrl)
            .build()
            .create(ApiService::class.java)
    }

    private fun createDefaultApi(): ApiService {
        val builder = OkHttpClient().newBuilder()
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(false))
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(baseAppUrl)
            .build()
            .create(ApiService::class.java)
    }

    private fun getUserAgent(context: Context): String {
        var webUserAgent: String
        try {
            webUserAgent = WebSettings.getDefaultUserAgent(context)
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
        return OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .connectTimeout(timeoutMs / 1000L, TimeUnit.SECONDS)
            .build()
    }

    private fun buildRetrofit(url: String, timeout: Long): ApiService {
        val builder = OkHttpClient().newBuilder()
        builder.eventListenerFactory(HttpEventListener.FACTORY)
        builder.addInterceptor(UserAgentInterceptor(userAgent))
        builder.addInterceptor(ResponseInterceptor(true))
        builder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
        return Retrofit.Builder()
            .client(builder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RetrofitCallAdapter())
            .addConverterFactory(GsonConverterFactory.create(JsonUtils.getGson()))
            .baseUrl(url)
            .build()
            .create(ApiService::class.java)
    }
}
