/*
 * Glide bitmap transformation that center-crops to the requested size and then rounds the corners
 * by a fixed pixel radius; instances with the same radius are interchangeable for caching.
 */
package com.peltalix.www.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * <P>Glide 圆角变换：先按目标尺寸居中裁剪，再切 radius（px）圆角</P>
 */
class RoundCornerTransform(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the class ID bytes followed by the radius as 4 big-endian bytes, so radius 8
        // and radius 16 are cached separately.
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    /**
     * Glide's memory cache compares transformations with equals and hashCode, so both depend only
     * on radius, matching the disk key.
     */
    override fun equals(other: Any?): Boolean = other is RoundCornerTransform && other.radius == radius

    override fun hashCode(): Int = Util.hashCode(ID.hashCode(), Util.hashCode(radius))

    private companion object {
        const val ID = "com.peltalix.www.utils.RoundCornerTransform"
        val ID_BYTES = ID.toByteArray(Charsets.UTF_8)
    }
}
