/*
 * Loads typefaces from app assets and caches them by asset path, so repeated requests return the
 * same Typeface; a failed load returns null and is not cached, so later calls retry it.
 */
package app.chart.util

import android.content.Context
import android.graphics.Typeface

import java.util.HashMap

object TypefaceLoader {
    private val typefaceCache = HashMap<String, Typeface>()

    @JvmStatic
    fun loadTypeface(context: Context, pathFont: String): Typeface? {
        val cached = typefaceCache[pathFont]
        if (cached == null) {
            val loaded = try {
                Typeface.createFromAsset(context.assets, pathFont)
            } catch (e: Exception) {
                // 加载失败时不缓存
                return null
            }
            typefaceCache[pathFont] = loaded
            return loaded
        }
        return cached
    }
}
