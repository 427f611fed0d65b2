/*
 * Handles a permission result from RxJava. When the first requested permission is granted, it
 * creates a file path on AuthEditActivity, wraps it in a FileProvider URI, and starts the camera
 * with that URI as output. cameraFilePath and cameraUri stay set for when the result returns.
 */
package com.peltalix.www.activity

import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.peltalix.www.rxpermissions3.PermissionResult
import io.reactivex.rxjava3.functions.Consumer
import java.io.File

/**
 * OnPermissionCallback 调用 ACTION_IMAGE_CAPTURE 使用相机。
 *
 */
internal class CameraPermissionCallback<T : Any>(
    private val permissions: Array<String>,
    private val activity: AuthEditActivity,
): Consumer<T> {
    /**
     * OnPermissionCallback
     * 权限回调
     *
     * @param it PermissionResult
     * 权限结果
     */
    fun onPermissionResult(it: PermissionResult) {
        // A denial, or a result for any other permission, is ignored. A null path from
        // createCameraFilePath also launches nothing.
        if (it.granted && it.name == permissions.first()) {
            activity.cameraFilePath = activity.createCameraFilePath(activity)
            activity.cameraFilePath?.let { path ->
                val file = File(path)
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws.
                activity.cameraUri =
                    FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
                val intent = Intent("android.media.action.IMAGE_CAPTURE").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri)
                }
                activity.startActivityForResult(intent, 300)
            }
        }
    }

    /**
     * T -> Unit
     *
     * @param t PermissionResult
     * 权限结果
     */
    override fun accept(t: T) {
        // This is an unchecked cast: a T that is not a PermissionResult throws ClassCastException.
        onPermissionResult(t as PermissionResult)
    }
}
