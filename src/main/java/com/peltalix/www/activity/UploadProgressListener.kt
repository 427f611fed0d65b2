/*
 * Converts upload byte counts from FileUtils.ProgressListener into a whole percentage stored on
 * UploadLogActivity.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.FileUtils
import com.peltalix.www.utils.LogUtils

class UploadProgressListener(private val activity: UploadLogActivity) : FileUtils.ProgressListener {
    override fun onProgress(progressNum: Long, totalNum: Long) {
        // Float division, then truncation: 512 of 2048 gives 25.
        activity.maxProgress = (progressNum.toFloat() / totalNum * 100).toInt()
        LogUtils.info("====>日志实际上传进度:${activity.maxProgress}%")
    }
}
