/*
 * Shows app-wide toasts with the application context, replacing any toast still on screen, and
 * lets clean dismiss the current one. All toast state is touched only on the main thread.
 */
package com.peltalix.www.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.peltalix.www.app.MyApplication

/**
 * <P>全局 Toast：用应用 Context 在主线程弹出，同一时刻只保留一个（新的顶掉旧的）；
 * 退出应用时 [clean] 取消仍在显示的 Toast（如“再按一次退出”）</P>
 */
object SocketCleaner {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the last shown toast; it is read and written only inside runOnMain blocks, so no lock
     * is needed.
     */
    private var toast: Toast? = null

    fun showToast(msg: String?) = showToast(msg, false)

    /** <P>isLong 为 true 时长时间显示</P> */
    fun showToast(msg: String?, isLong: Boolean) {
        // Null or whitespace-only messages show nothing and also leave the current toast in place.
        if (msg.isNullOrBlank()) return
        runOnMain {
            toast?.cancel()
            toast = Toast.makeText(
                MyApplication.requireInstance(),
                msg,
                if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            ).also { it.show() }
        }
    }

    fun showMessage(msg: String?) = showToast(msg)

    /** <P>取消当前 Toast</P> */
    fun clean() {
        runOnMain {
            toast?.cancel()
            toast = null
        }
    }

    private fun runOnMain(block: () -> Unit) {
        // Runs inline when already on the main looper and otherwise posts, so a call from the main
        // thread shows its toast before returning.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post { block() }
    }
}
