/*
 * A coroutine block that shows the first front media item by path in N2, hides O2, and stores the
 * result of saving the bitmap as frontImagePath.
 */
package com.peltalix.www.activity

import android.graphics.Bitmap
import android.view.View
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Path
 * 路径
 */
internal class PathPreviewLoader(
    private val activity: AuthEditActivity,
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Front
     * 前置
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // frontMediaList must be non-empty. Because it changes views, this must run on the main
        // thread.
        CommonUtils.loadImagePath(activity.binding.N2, activity.frontMediaList[0].path)
        activity.binding.O2.visibility = View.GONE
        activity.frontImagePath = activity.saveBitmap(bitmap)
    }
}
