/*
 * Turns any throwable from a request into an error HttpResult with null data, and also serves as
 * the IOException that interceptors and converters throw to carry a code. Every Factory method and
 * companion shortcut ends in the private toErrorResult; the Context argument is accepted but never
 * used. The generic variants cast HttpResult<Nothing> unchecked, which holds at runtime because
 * generics are erased and data is null.
 */
package http

import android.content.Context
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.peltalix.www.bean.HttpResult
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

/**
 * <P>接口异常：把请求抛出的 Throwable 转成 HttpResult，errorCode 与 retCode 同值、data 为空：
 * 504 断网且没有网络缓存；400 / 500 服务端返回的 HTTP 4xx / 5xx；4000 业务错误或数据解析错误（message 给用户看）；
 * 4001 连接超时或主机不可达；4002 其它 IO 异常。
 * 它本身也是 IOException，拦截器和转换器抛它来带出业务码和提示</P>
 */
class ApiException(val errorCode: Int, message: String?) : IOException(message) {

    /**
     * <P>Throwable -> HttpResult 的转换。调用处用过好几个名字，都是同一件事。
     * 不写类型参数时返回 HttpResult<Nothing>（可赋给任何 HttpResult<T>）；写了类型参数的用带类型的同名方法</P>
     */
    object Factory {

        /** <P>转换</P> */
        fun map(context: Context?, e: Throwable): HttpResult<Nothing> = toErrorResult(e)

        /** <P>转换，类型参数为整个结果类型，如 map<HttpResult<ExchangeBean>>(ctx, e)</P> */
        @Suppress("UNCHECKED_CAST")
        @JvmName("mapTo")
        fun <R : HttpResult<*>> map(context: Context?, e: Throwable): R = toErrorResult(e) as R

        /** <P>转换</P> */
        operator fun invoke(context: Context?, e: Throwable): HttpResult<Nothing> = map(context, e)

        /** <P>转换</P> */
        fun handleException(context: Context?, e: Throwable): HttpResult<Nothing> = map(context, e)

        /** <P>转换</P> */
        fun handle(context: Context?, e: Throwable): HttpResult<Nothing> = map(context, e)

        /** <P>转换</P> */
        fun toHttpResult(context: Context?, e: Throwable): HttpResult<Nothing> = map(context, e)

        /** <P>转换，类型参数为 data 的类型</P> */
        @Suppress("UNCHECKED_CAST")
        @JvmName("toHttpResultOf")
        fun <T> toHttpResult(context: Context?, e: Throwable): HttpResult<T> = toErrorResult(e) as HttpResult<T>

        /** <P>转换</P> */
        fun toResult(context: Context?, e: Throwable): HttpResult<Nothing> = map(context, e)

        /** <P>转换，类型参数为 data 的类型</P> */
        @Suppress("UNCHECKED_CAST")
        @JvmName("toResultOf")
        fun <T> toResult(context: Context?, e: Throwable): HttpResult<T> = toErrorResult(e) as HttpResult<T>

        /** <P>转换，类型参数为 data 的类型</P> */
        @Suppress("UNCHECKED_CAST")
        fun <T> convertFiledResult(context: Context?, e: Throwable): HttpResult<T> = toErrorResult(e) as HttpResult<T>

        /** <P>转换</P> */
        fun convert(context: Context?, e: Throwable): HttpResult<Nothing> = map(context, e)

        /** <P>转换</P> */
        fun create(context: Context?, e: Throwable): HttpResult<Nothing> = map(context, e)

        /** <P>转换</P> */
        fun createErrorResult(context: Context?, e: Throwable): HttpResult<Nothing> = map(context, e)

        /** <P>转换</P> */
        fun toApiException(context: Context?, e: Throwable): HttpResult<Nothing> = map(context, e)

        /** <P>转换</P> */
        fun fromThrowable(context: Context?, e: Throwable): HttpResult<Nothing> = map(context, e)

        /**
         * Branch order matters: ApiException, MalformedJsonException and the timeout and
         * connection exceptions are all IOExceptions. Each must be matched before the general
         * IOException branch, or it would fall into 4002.
         */
        private fun toErrorResult(e: Throwable): HttpResult<Nothing> {
            // Both are declared without values; Kotlin then requires every when branch to assign
            // each of them exactly once.
            val code: Int
            val message: String?
            when (e) {
                is ApiException -> {
                    // The code and message set by the thrower pass through unchanged.
                    code = e.errorCode
                    message = e.message
                }
                is HttpException -> {
                    // Only 504 keeps its status and other codes are bucketed: 404 becomes 400 and
                    // 502 becomes 500. Anything below 500, redirects included, becomes 400.
                    code = when {
                        e.code() == GATEWAY_TIMEOUT -> GATEWAY_TIMEOUT
                        e.code() < 500 -> PARAM_ERROR
                        else -> SERVER_ERROR
                    }
                    // e.message() is the HTTP reason phrase Retrofit reports, such as Not Found.
                    message = if (code == GATEWAY_TIMEOUT) "断网中，没有网络缓存" else e.message()
                }
                is JsonParseException, is MalformedJsonException, is com.alibaba.fastjson.JSONException,
                is org.json.JSONException, is ParseException -> {
                    // Parse failures report a fixed text and share 4000 with business errors, so
                    // callers cannot tell the two apart by code.
                    code = BUSINESS_ERROR
                    message = "数据解析错误"
                }
                is SocketTimeoutException, is ConnectException, is NoRouteToHostException, is UnknownHostException -> {
                    code = UNREACHABLE
                    message = "网络连接超时或者网络连接不可达"
                }
                is IOException -> {
                    // A null exception message falls back to a fixed text.
                    code = IO_ERROR
                    message = e.message ?: "IO异常"
                }
                else -> {
                    // Any other throwable, for example a NullPointerException, becomes 4000 with
                    // its message, or with its toString when the message is null.
                    code = BUSINESS_ERROR
                    message = e.message ?: e.toString()
                }
            }
            // The same code is passed for both result codes, and data is null.
            return HttpResult(code, code, message, null)
        }
    }

    /**
     * 400 and 500 are buckets produced by toErrorResult, not the exact HTTP status. factory and
     * apiFactory both return the one Factory object.
     */
    companion object {
        /** <P>HTTP 4xx</P> */
        const val PARAM_ERROR = 400

        /** <P>HTTP 5xx</P> */
        const val SERVER_ERROR = 500

        /** <P>断网且没有网络缓存（OkHttp 只读缓存未命中时的 504）</P> */
        const val GATEWAY_TIMEOUT = 504

        /** <P>业务错误 / 数据解析错误</P> */
        const val BUSINESS_ERROR = 4000

        /** <P>连接超时或主机不可达</P> */
        const val UNREACHABLE = 4001

        /** <P>其它 IO 异常</P> */
        const val IO_ERROR = 4002

        /** <P>转换器</P> */
        val factory: Factory get() = Factory

        /** <P>转换器</P> */
        val apiFactory: Factory get() = Factory

        /** <P>转换</P> */
        fun map(context: Context?, e: Throwable): HttpResult<Nothing> = Factory.map(context, e)

        /** <P>转换</P> */
        fun handleException(context: Context?, e: Throwable): HttpResult<Nothing> = Factory.map(context, e)

        /** <P>转换</P> */
        fun handle(context: Context?, e: Throwable): HttpResult<Nothing> = Factory.map(context, e)

        /** <P>转换</P> */
        fun toResult(context: Context?, e: Throwable): HttpResult<Nothing> = Factory.map(context, e)

        /** <P>转换</P> */
        fun toHttpResult(context: Context?, e: Throwable): HttpResult<Nothing> = Factory.map(context, e)

        /** <P>转换</P> */
        fun create(context: Context?, e: Throwable): HttpResult<Nothing> = Factory.map(context, e)
    }
}
