/*
 * Builds per-user cache paths and an OkHttp request body that streams a file while reporting
 * upload progress. createProgressRequestBody wraps a File in ProgressRequestBody. Its writeTo
 * copies the file in chunks and calls the ProgressListener after each chunk.
 */
package com.peltalix.www.utils

import android.os.Environment
import com.peltalix.www.app.MyApplication
import com.peltalix.www.app.UserPrefs
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

object FileUtils {

    fun File.createProgressRequestBody(
        type: MediaType? = null,
        listener: ProgressListener?
    ): RequestBody {
        return ProgressRequestBody(type, this, listener)
    }

    fun getZipCachePath(fileName: String?): String {
        // 优先使用外部缓存目录（适用于所有API级别）
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            || !Environment.isExternalStorageRemovable()
        ) {
            // Used when external storage is mounted or cannot be removed. For example, fileName
            // "a" with user id 7 gives ".../user7/zips/a.zip" under the external cache. Only the
            // path string is built; no directories are created.
            val externalCacheDir = MyApplication.requireInstance().getExternalCacheDir()
            externalCacheDir?.path + "/user" + UserPrefs.getUserId() + "/zips/" + fileName + ".zip"
        } else {
            // 外部存储不可用时回退到内部缓存
            MyApplication.requireInstance().getCacheDir().path + "/user" + UserPrefs.getUserId() + "/zips/" + fileName + ".zip"
        }
    }

    fun getUserCacheDir(): String {
        // 优先使用外部缓存目录（适用于所有API级别）
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            || !Environment.isExternalStorageRemovable()
        ) {
            val externalCacheDir = MyApplication.requireInstance().getExternalCacheDir()
            externalCacheDir?.path + "/user"
        } else {
            // 外部存储不可用时回退到内部缓存
            MyApplication.requireInstance().getCacheDir().path + "/user"
        }
    }

    // 自定义 RequestBody 实现进度监听
    interface ProgressListener {
        fun onProgress(bytesWritten: Long, contentLength: Long)
    }

    private class ProgressRequestBody(
        private val type: MediaType?,
        private val file: File,
        private val listener: ProgressListener?
    ) : RequestBody() {

        override fun contentType(): MediaType? = type

        /**
         * Taken from file.length(), so OkHttp sends a fixed Content-Length.
         */
        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            file.source().use { source ->
                val buffer = Buffer()
                var totalBytes = 0L
                var readBytes: Long = 0
                val bufferSize: Long = 2048 // 2KB缓冲

                // Each pass writes the chunk read on the previous pass, then reads up to 2048 more
                // bytes. The first pass only reads, because readBytes starts at 0, and the loop
                // ends when read returns -1. For a 5000-byte file read in full chunks, progress
                // reports 2048, 4096 and 5000 out of 5000.
                do {
                    try {
                        if (readBytes != 0L) {
                            totalBytes += readBytes
                            sink.write(buffer, readBytes)

                            // 每写入一定量数据回调一次进度
                            listener?.onProgress(
                                totalBytes,
                                file.length()
                            )
                        }
                        readBytes = source.read(buffer, bufferSize)
                    } catch (e: Exception) {
                        // 捕获异常，记录日志
                        val msg = e.message
                        // Any exception is logged and ends the copy without being rethrown.
                        LogUtils.error(msg ?: "文件上传失败")
                        break
                    }

                } while (readBytes != -1L)
            }
        }
    }
}
