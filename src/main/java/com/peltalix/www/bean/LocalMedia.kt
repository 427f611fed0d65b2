/*
 * Describes one gallery image and its selection state, and loads a small thumbnail for it. From
 * Android 10 the content resolver loads the thumbnail by uri; on older platforms the media store
 * looks it up by id.
 */
package com.peltalix.www.bean

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Size
import kotlinx.parcelize.Parcelize

//id            //媒体库中的图片 id
//uri           //图片 content uri
//path          //图片文件路径
//num           //选中序号，从 1 起；0 为未选中
//isChecked     //是否选中
/**
 * <P>相册中的一张图片；选中的列表经 Intent / Bundle 传递，故可 Parcelable</P>
 */
@Parcelize
data class LocalMedia(
    val id: Int = 0,
    val uri: Uri? = null,
    val path: String? = null,
    var num: Int = 0,
    var isChecked: Boolean = false,
) : Parcelable {

    /**
     * <P>从媒体库取缩略图，取不到返回 null（调用处改用 uri 直接加载）</P>
     */
    fun getThumbBitmap(context: Context): Bitmap? {
        // A null uri gives null even below Android 10, where the thumbnail lookup would use only
        // id.
        val target = uri ?: return null
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.contentResolver.loadThumbnail(target, Size(THUMB_SIZE, THUMB_SIZE), null)
            } else {
                // Below Android 10, id is read as the media store image id and MINI_KIND picks the
                // small thumbnail size.
                @Suppress("DEPRECATION")
                MediaStore.Images.Thumbnails.getThumbnail(
                    context.contentResolver,
                    id.toLong(),
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    null
                )
            }
        } catch (e: Exception) {
            // Any exception from either call becomes null, so callers handle a failure the same
            // way as a missing thumbnail.
            null
        }
    }

    /**
     * One value is used for both sides, so the requested bound is a 256 by 256 square.
     */
    companion object {
        /** <P>缩略图边长（像素）</P> */
        private const val THUMB_SIZE = 256
    }
}
