package com.github.brivelio.childchart.base

import com.github.brivelio.listener.ChartBorder
import com.github.brivelio.listener.ChartGestureListener

/**
 * <P>子图配置</P>
 *
 * @param height 子图高度（像素）
 * @param marginTop 显示区距子图顶部的距离
 * @param marginBottom 显示区距子图底部的距离
 * @param gestureListener 该子图的高亮回调
 * @param border 该子图的手势回调
 * @param paddingStart 主显示区（画数据的区域）左侧留白，给坐标轴文字用
 * @param paddingEnd 主显示区右侧留白
 */
open class ChildChartConfig(
    height: Int = 500,
    var marginTop: Int = 0,
    var marginBottom: Int = 0,
    var gestureListener: ChartGestureListener? = null,
    var border: ChartBorder? = null,
    var paddingStart: Float = 0f,
    var paddingEnd: Float = 0f
) {
    private var mHeight = height

    /** 子图高度（像素） */
    fun getHeight(): Int = mHeight

    fun setHeight(height: Int) {
        // Negative heights are stored as 0. The constructor value is not clamped.
        mHeight = height.coerceAtLeast(0)
    }
}
