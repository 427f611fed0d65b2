/*
 * Holds what a TianYan2Chart reads: the Indicator whose three series it draws, the arrow text size
 * and the bar spacing. Paging, gesture, border and padding values are passed to ChildChartConfig.
 */
package com.github.brivelio.childchart.ty2chart

import com.github.brivelio.childchart.base.ChartLabelStyle
import com.github.brivelio.childchart.base.ChildChartConfig
import indicator.Indicator
import com.github.brivelio.listener.ChartBorder
import com.github.brivelio.listener.ChartGestureListener

/**
 * Defaults to Eye2Indicator. The chart clamps barSpacing to 0 through 0.95 of each slot.
 */
class TianYan2ChartConfig(
    pageSize: Int = 500,
    offset: Int = 0,
    count: Int = 0,
    gestureListener: ChartGestureListener? = null,
    border: ChartBorder? = null,
    topPadding: Float = 10f,
    bottomPadding: Float = 10f,
    var upperLine: ChartLabelStyle? = null,
    var lowerLine: ChartLabelStyle? = null,
    var index: Indicator = Indicator.Eye2Indicator(),
    var textSize: Float = 32f,
    var barWidth: Float = 10f, var barSpacing: Float = 0.75f
) :
    ChildChartConfig(pageSize, offset, count, gestureListener, border, topPadding, bottomPadding)
