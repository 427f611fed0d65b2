/*
 * A coroutine block that shows the first back media item by path in T2, hides U2, and stores the
 * result of saving the bitmap as backImagePath.
 */
package com.peltalix.www.activity

import android.graphics.Bitmap
import android.view.View
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Media path
 * 媒体路径
 */
internal class SecondaryPathPreviewLoader(
    private val activity: AuthEditActivity,
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Back
     * 后置
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // backMediaList must be non-empty. Because it changes views, this must run on the main
        // thread.
        CommonUtils.loadImagePath(activity.binding.T2, activity.backMediaList[0].path)
        activity.binding.U2.visibility = View.GONE
        activity.backImagePath = activity.saveBitmap(bitmap)
    }
}
