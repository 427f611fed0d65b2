/*
 * Handles the two choices of the auth pop-up window, closing the window first in both. onOk opens
 * the album picker with the current side's media list, and onCancel opens the camera picker
 * instead.
 */
package com.peltalix.www.activity

import android.os.Bundle
import com.peltalix.www.popwindow.AuthPopWindow

class ImagePickerCallback internal constructor(private val activity: AuthEditActivity) : AuthPopWindow.OnAuthListener {
    override fun onOk() {
        activity.popWindow.dismiss()
        val bundle = Bundle()
        // A previewMode of 0 passes the front list; any other value passes the back list.
        if (activity.previewMode == 0) {
            bundle.putParcelableArrayList("selectedImage", activity.frontMediaList)
        } else {
            bundle.putParcelableArrayList("selectedImage", activity.backMediaList)
        }
        bundle.putInt("select_image_num", 1)
        bundle.putBoolean("isAddFilter", false)
        activity.startPickerActivity(AlbumActivity::class.java, bundle, 200)
    }

    override fun onCancel() {
        activity.popWindow.dismiss()
        activity.openCameraPicker()
    }
}
