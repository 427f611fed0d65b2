package com.github.brivelio.childchart.base

import android.graphics.Color
import app.chart.util.PriceFormatter

/**
 * <P>图上一处数值文字（坐标轴、高亮数值框）的样式</P>
 *
 * @param textColor 文字颜色
 * @param textPadding 文字与底框的内边距
 * @param textSize 文字大小（像素）
 * @param formatter 数值格式化
 * @param backgroundColor 底框颜色
 * @param cornerRadius 底框圆角
 */
class ChartLabelStyle(
    var textColor: Int = Color.WHITE,
    textPadding: Float = 4f,
    var textSize: Float = 24f,
    var formatter: (Double) -> String = { PriceFormatter.formatPriceWithScale(it) },
    var backgroundColor: Int = Color.TRANSPARENT,
    var cornerRadius: Float = 0f
) {
    /** 文字与底框的内边距 */
    var padding: Float = textPadding
}
