package com.peltalix.www.utils

import android.util.Log

/**
 * <P>日志工具</P>
 */
object LogUtils {

    fun error(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }
}
