/*
 * A coroutine block that shows the first front media item by its uri in N2, hides O2, and stores
 * the result of saving the bitmap as frontImagePath.
 */
package com.peltalix.www.activity

import android.graphics.Bitmap
import android.view.View
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Front media uri
 * 前置媒体URI
 */
internal class UriPreviewLoader(
    private val activity: AuthEditActivity,
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Front
     * 前置
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // It loads by uri rather than path, and frontMediaList must be non-empty. Because it
        // changes views, this must run on the main thread.
        CommonUtils.loadImageUri(activity.binding.N2, activity.frontMediaList[0].uri)
        activity.binding.O2.visibility = View.GONE
        activity.frontImagePath = activity.saveBitmap(bitmap)
    }
}
