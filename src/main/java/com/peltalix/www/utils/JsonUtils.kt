/*
 * Holds one Gson shared app-wide; every accessor, including instance, returns that same object.
 */
package com.peltalix.www.utils

import com.google.gson.Gson

/**
 * <P>全局共用的 Gson</P>
 */
object JsonUtils {

    @JvmField val gson: Gson = Gson()

    fun getGson(): Gson = gson

    fun gson(): Gson = gson

    val instance: JsonUtils get() = this
}
