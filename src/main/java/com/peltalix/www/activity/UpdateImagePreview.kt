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
        CommonUtils.loadUri(activity.binding.imagePreview, activity.localMediaList[0].uri)
        activity.binding.placeholderView.visibility = View.GONE
        activity.selectedImageUri = activity.saveBitmap(bitmap)
    }
}
