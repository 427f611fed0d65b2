/*
 * Shows the first back-side media item in T2, hides U2, then saves the given bitmap and records
 * its path as backImagePath.
 */
package com.peltalix.www.activity

import android.graphics.Bitmap
import android.view.View
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

internal class UpdateImagePreview(
    private val activity: AuthEditActivity,
    private val bitmap: Bitmap
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // backMediaList must hold at least one item, since index 0 is read directly.
        CommonUtils.loadUri(activity.binding.T2, activity.backMediaList[0].uri)
        activity.binding.U2.visibility = View.GONE
        activity.backImagePath = activity.saveBitmap(bitmap)
    }
}
