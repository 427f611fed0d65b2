/*
 * Adds the saved token when it is not blank, a fixed safetyType of 1 and the given User-Agent to
 * every request passing through.
 */
package com.peltalix.www.http

import com.peltalix.www.app.UserPrefs
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val token = UserPrefs.getUserToken()
        if (token.isNotBlank()) {
            request.header("token", token)
        }
        request.header("safetyType", "1")
        // OkHttp fills in its own User-Agent only when none is present, so this value replaces the
        // default.
        request.removeHeader("User-Agent")
            .addHeader("User-Agent", userAgent)
        return chain.proceed(request.build())
    }
}
