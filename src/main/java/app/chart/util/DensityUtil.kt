/*
 * Converts dp to pixels with the context's display metrics, either as a raw float or rounded to an
 * int; toPx takes the same rounding path.
 */
package app.chart.util

import android.content.Context
import android.util.TypedValue

/**
 * <P>dp 与像素换算</P>
 */
object DensityUtil {

    /** dp 转像素 */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    /** dp 转像素（四舍五入取整） */
    @JvmStatic
    fun dpToPxInt(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds half up for non-negative values, e.g. 2.6 px becomes
        // 3 and 2.4 px becomes 2.
        return (dpToPx(context, dp) + 0.5f).toInt()
    }

    /** dp 转像素（四舍五入取整） */
    @JvmStatic
    fun toPx(context: Context, dp: Float): Int = dpToPxInt(context, dp)
}
