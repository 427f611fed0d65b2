/*
 * Resolves a color resource id to a color value through SkinCompatResources, so the result follows
 * the currently applied skin; getColor only delegates to the nested resolveColor.
 */
package app.chart.util

import android.content.Context
import androidx.annotation.ColorRes
import skin.support.content.res.SkinCompatResources

/**
 * <P>图表颜色：颜色资源按当前皮肤取值</P>
 */
object ChartColorUtil {

    /** 取颜色资源（跟随皮肤） */
    @JvmStatic
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ChartColors.resolveColor(context, colorRes)

    /**
     * 图表配置里以资源 id 给出的颜色
     */
    object ChartColors {

        /** 资源 id 转颜色值，按当前皮肤取值 */
        @JvmStatic
        fun resolveColor(context: Context, @ColorRes colorRes: Int): Int {
            return SkinCompatResources.getColor(context, colorRes)
        }
    }
}
