/*
 * A Converter.Factory that handles only request bodies whose declared type is a fastjson JSON
 * class, writing toJSONString() as UTF-8 JSON. For every other type it returns null, so Retrofit
 * tries the next registered factory.
 */
package com.peltalix.www.http

import com.alibaba.fastjson.JSON
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * <P>请求体转换：接口参数是 fastjson 的 JSONObject / JSONArray 时用 fastjson 自己序列化成 JSON；
 * 其它类型交给后面的 Gson 转换器</P>
 */
class RetrofitCallAdapter : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // A generic parameter type is not a Class, so it also falls through to null.
        if (type !is Class<*> || !JSON::class.java.isAssignableFrom(type)) {
            return null
        }
        return Converter<JSON, RequestBody> { value -> value.toJSONString().toRequestBody(MEDIA_TYPE_JSON) }
    }

    private companion object {
        val MEDIA_TYPE_JSON = "application/json; charset=UTF-8".toMediaType()
    }
}
