package com.github.brivelio

import android.content.Context
import android.graphics.PointF

/**
 * <P>子图看到的图表：配置、数据与横向显示范围、高亮位置</P>
 */
interface StockChart2 {

    /** 图表所在的 Context */
    val hostContext: Context

    /** 图表配置（含K线数据） */
    val config: StockChartConfig

    /** 第一个可见点的下标，无数据为 null */
    val startIndex: Int?

    /** 最后一个可见点的下标，无数据为 null */
    val endIndex: Int?

    /** 主显示区左边缘对应的横坐标（以点为单位，可为小数） */
    val displayStartX: Float

    /** 主显示区横向容纳的点数 */
    val displayCount: Float

    /** 当前高亮位置（图表坐标），无高亮为 null */
    val highlightPoint: PointF?
}
