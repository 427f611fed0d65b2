/*
 * Rewrites only successful responses from a client built with decodeBase64 true. The body is read
 * once as text and kept when it already looks like JSON. Otherwise it is Base64-decoded, and the
 * decoded text is used only if it looks like JSON.
 */
package com.peltalix.www.http

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.ByteString.Companion.decodeBase64
import java.io.IOException

/**
 * <P>应答处理：[decodeBase64] 为 true 时（节点配置服务的客户端），把以 Base64 下发的 JSON 报文
 * （和行情、交易 WebSocket 的文本帧同一种编码）还原成 JSON 再交给转换器；本就是 JSON 的、失败的应答原样放过</P>
 */
class ResponseInterceptor(private val decodeBase64: Boolean) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!decodeBase64 || !response.isSuccessful) {
            return response
        }
        val body = response.body ?: return response
        val contentType = body.contentType()
        // string() consumes the body, so a new body with the same content type is always built
        // below, even when the text is unchanged.
        val text = body.string().trim()
        val json = if (isJson(text)) {
            text
        } else {
            // Invalid Base64, or decoded text that is not JSON, falls back to the trimmed
            // original.
            text.decodeBase64()?.utf8()?.trim()?.takeIf { isJson(it) } ?: text
        }
        return response.newBuilder().body(json.toResponseBody(contentType)).build()
    }

    /**
     * Only the first character is checked.
     */
    private fun isJson(text: String): Boolean = text.startsWith("{") || text.startsWith("[")
}
