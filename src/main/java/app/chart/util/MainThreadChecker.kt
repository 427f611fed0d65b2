package app.chart.util

import android.os.Looper

/**
 * Asserts that the current method is running on the main thread.
 *
 * @param errMsg        error message to throw (default: "Cannot invoke this method on a background thread")
 * @throws IllegalStateException if called outside the UI main thread
 */
fun assertMainThread(
    errMsg: String = "Cannot invoke this method on a background thread",
) {
    val mainLooper = Looper.getMainLooper()
    // Compares thread identity with the main looper's thread, so any other thread throws.
    if (Thread.currentThread() != mainLooper.thread) {
        throw IllegalStateException(errMsg)
    }
}
