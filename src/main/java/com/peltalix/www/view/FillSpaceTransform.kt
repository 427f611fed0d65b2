/*
 * Glide transformation that stretches the bitmap to exactly the target width and height.
 */
package com.peltalix.www.view

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide 变换：把图片拉伸铺满目标 View 的宽高
 */
class FillSpaceTransform : BitmapTransformation() {

    /**
     * Aspect ratio is not kept; the result is a new filtered bitmap from createScaledBitmap, not
     * one taken from the pool.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
    }

    /**
     * It has no parameters, so all instances are equal and share one hash and one cache key.
     */
    override fun equals(other: Any?) = other is FillSpaceTransform

    override fun hashCode() = ID.hashCode()

    companion object {
        private const val ID = "com.peltalix.www.view.FillSpaceTransform"
    }
}
