/*
 * Decodes Base64 text to UTF-8 strings and parses the result as JSON with Gson. decodeBase64 is
 * the shared step. The other decoders differ only in how failure surfaces: an empty string, a
 * thrown RuntimeException or a Result.failure.
 */
package com.peltalix.www.utils

import android.os.Build
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import android.util.Log
import java.util.Base64

object Base64JsonUtils {

    private val gson: Gson = createGson()

    private fun createGson(): Gson {
        // Output is pretty-printed, nulls are written out, HTML is not escaped, and dates use the
        // given pattern.
        return GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().setPrettyPrinting().serializeNulls().create()
    }

    /**
     * java.util.Base64 needs API 26. Invalid input throws IllegalArgumentException, and
     * surrounding whitespace is trimmed from the decoded text.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun decodeBase64(base64String: String): String {
        val bytes = Base64.getDecoder().decode(base64String)
        return String(bytes, Charsets.UTF_8).trim()
    }

    fun getGson(): Gson {
        return gson
    }


    @RequiresApi(Build.VERSION_CODES.O)
    // 验证Base64字符串是否有效
    fun isValidBase64(base64String: String): Boolean {
        return try {
            Base64.getDecoder().decode(base64String)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun decodeBase64Safe(base64String: String): String {
        return try {
            decodeBase64(base64String)
        } catch (e: Exception) {
            Log.e("JSON", "Base64解析失败", e)
            ""
        }
    }

    inline fun <reified T> decodeBase64List(base64String: String): List<T> {
        return try {
            val json = decodeBase64(base64String)
            // T is reified so the full List<T> type reaches Gson instead of an erased List.
            val type = TypeToken.getParameterized(List::class.java, T::class.java).type
            getGson().fromJson<List<T>>(json, type)
        } catch (e: Exception) {
            throw RuntimeException("Base64 JSON数组解析失败", e)
        }
    }

    fun <T> decodeBase64Object(base64String: String, clazz: Class<T>):Result<T?> {
        return try {
            val jsonString =  decodeBase64(base64String)
            // Parses with JsonUtils' Gson, not the instance configured above.
            val result = JsonUtils.getGson().fromJson(jsonString, clazz)
            Result.success(result)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
