/*
 * Stand-in for skin-support's SkinCompatResources, which no registry here serves.
 * Only what the app calls: getColor / getDrawable (context, id), answering the loaded skin's
 * resource ("<name>_<skin>") where the app has one, else the resource itself.
 */
package skin.support.content.res

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import skin.support.SkinCompatManager

object SkinCompatResources {

    private fun skinned(context: Context, resId: Int): Int {
        val skin = SkinCompatManager.getInstance().skinName
        if (skin.isEmpty()) return resId
        val res = context.resources
        val id = res.getIdentifier(
            res.getResourceEntryName(resId) + "_" + skin,
            res.getResourceTypeName(resId),
            res.getResourcePackageName(resId)
        )
        return if (id != 0) id else resId
    }

    @JvmStatic
    fun getColor(context: Context?, resId: Int): Int =
        ContextCompat.getColor(context!!, skinned(context, resId))

    @JvmStatic
    fun getDrawable(context: Context?, resId: Int): Drawable =
        ContextCompat.getDrawable(context!!, skinned(context, resId))!!
}
