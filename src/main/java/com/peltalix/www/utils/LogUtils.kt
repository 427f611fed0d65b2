/*
 * Sends every logging method both to logcat and, when possible, to a per-day text file in the
 * app's external XLog directory. Each public method only picks a priority and either the caller's
 * tag or the default TAG, then goes through write. write prints first and then appends to the file
 * under a lock. The toast-named methods do not log at all; they hand the message to
 * SocketCleaner.showToast, which drops blank text and shows it on the main thread. The
 * package-level functions at the end forward to this same object.
 */
package com.peltalix.www.utils

import android.util.Log
import com.peltalix.www.app.MyApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * <P>日志工具</P>
 * <P>日志写入 android.util.Log，并像原先的 Mars xlog 一样每天写一个文件 XLog/peltalix_yyyyMMdd.xlog
 * （UploadLogActivity 列出并上传）；调用处的各种叫法按级别归并：
 * 调试 log/d/debug…，信息 info/i…，警告 warn/w…，错误 error/e…；toast 类名称在主线程弹出 Toast。
 * 只传消息的调用使用默认 TAG。</P>
 */
object LogUtils {

    private const val TAG = "LogUtils"
    /**
     * Both formatters are used only inside the synchronized append, because SimpleDateFormat holds
     * mutable state between calls.
     */
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    private fun write(priority: Int, tag: String, msg: String?) {
        // A null msg is printed as the text "null", since toString is called on the nullable
        // value.
        Log.println(priority, tag, msg.toString())
        // Any failure while appending is swallowed, so a failed file write loses only the file
        // copy; the logcat line is already out.
        runCatching { append(priority, tag, msg) }
    }

    /** <P>追加到当天的日志文件（应用创建之前的日志只进 android.util.Log）</P> */
    @Synchronized
    private fun append(priority: Int, tag: String, msg: String?) {
        val now = Date()
        // Returns without writing when external storage is unavailable, since getExternalFilesDir
        // then gives null.
        val dir = MyApplication.requireInstance().getExternalFilesDir("XLog") ?: return
        // Each call opens the file named for the current local day, appends one timestamped line
        // and closes it, so a new file starts once the date changes.
        File(dir, "peltalix_${dayFormat.format(now)}.xlog")
            .appendText("${timeFormat.format(now)} [${"VVDIWEA"[priority]}][$tag] $msg\n")
    }

    fun error(tag: String, msg: String?) = write(Log.ERROR, tag, msg)

    // ---------- 调试 ----------
    fun log(msg: String?) = write(Log.DEBUG, TAG, msg)
    fun log(tag: String, msg: String?) = write(Log.DEBUG, tag, msg)
    fun logMessage(msg: String?) = write(Log.DEBUG, TAG, msg)
    fun logTagged(tag: String, msg: String?) = write(Log.DEBUG, tag, msg)
    fun logWithTag(tag: String, msg: String?) = write(Log.DEBUG, tag, msg)
    fun logTag(tag: String, msg: String?) = write(Log.DEBUG, tag, msg)
    fun print(msg: String?) = write(Log.DEBUG, TAG, msg)
    fun d(msg: String?) = write(Log.DEBUG, TAG, msg)
    fun debug(tag: String, msg: String?) = write(Log.DEBUG, tag, msg)
    fun logDebug(msg: String?) = write(Log.DEBUG, TAG, msg)

    // ---------- 信息 ----------
    fun info(msg: String?) = write(Log.INFO, TAG, msg)
    fun info(tag: String, msg: String?) = write(Log.INFO, tag, msg)
    fun logInfo(msg: String?) = write(Log.INFO, TAG, msg)
    fun i(msg: String?) = write(Log.INFO, TAG, msg)
    fun i(tag: String, msg: String?) = write(Log.INFO, tag, msg)

    // ---------- 警告 ----------
    fun warn(msg: String?) = write(Log.WARN, TAG, msg)
    fun warn(tag: String, msg: String?) = write(Log.WARN, tag, msg)
    fun logWarn(msg: String?) = write(Log.WARN, TAG, msg)
    fun logWarning(msg: String?) = write(Log.WARN, TAG, msg)
    fun w(msg: String?) = write(Log.WARN, TAG, msg)
    fun warning(msg: String?) = write(Log.WARN, TAG, msg)

    // ---------- 错误 ----------
    fun error(msg: String?) = write(Log.ERROR, TAG, msg)
    fun logError(msg: String?) = write(Log.ERROR, TAG, msg)
    fun logError(tag: String, msg: String?) = write(Log.ERROR, tag, msg)
    fun e(msg: String?) = write(Log.ERROR, TAG, msg)
    fun e(tag: String, msg: String?) = write(Log.ERROR, tag, msg)
    fun logE(msg: String?) = write(Log.ERROR, TAG, msg)
    fun exception(tag: String, msg: String?) = write(Log.ERROR, tag, msg)
    fun logException(msg: String?) = write(Log.ERROR, TAG, msg)
    fun logIoError(msg: String?) = write(Log.ERROR, TAG, msg)
    fun printError(msg: String?) = write(Log.ERROR, TAG, msg)

    // ---------- Toast（应用 Context，主线程） ----------
    fun showToast(msg: String?) = SocketCleaner.showToast(msg)
    fun toast(msg: String?) = SocketCleaner.showToast(msg)
    fun show(msg: String?) = SocketCleaner.showToast(msg)
    fun showErrorToast(msg: String?) = SocketCleaner.showToast(msg)
    fun toastError(msg: String?) = SocketCleaner.showToast(msg)
    fun showError(msg: String?) = SocketCleaner.showToast(msg)
}

/** <P>包级写法（SubmitStopProfitLossCoroutine 直接导入）：同 [LogUtils.logError]</P> */
fun logError(tag: String, msg: String?) = LogUtils.logError(tag, msg)

fun logError(msg: String?) = LogUtils.logError(msg)

/** <P>包级写法：同 [LogUtils.showToast]</P> */
fun logToast(msg: String?) = LogUtils.showToast(msg)
