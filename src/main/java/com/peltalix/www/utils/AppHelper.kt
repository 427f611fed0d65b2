package com.peltalix.www.utils

/**
 * <P>缓存读写用的小工具</P>
 */
object AppHelper {

    /** <P>执行 block，异常包装成 Result.failure（缓存解析失败时由调用方删缓存兜底）</P> */
    inline fun <R> runCatching(block: () -> R): Result<R> = kotlin.runCatching(block)
}
