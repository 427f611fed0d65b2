/*
 * Holds the settings for a child chart that draws an Indicator's output. Paging, gesture, border
 * and padding values go to ChildChartConfig, and the drawing options stay here, with Eye1Indicator
 * as the default indicator.
 */
package com.github.brivelio.childchart.ty1chart

import com.github.brivelio.childchart.base.ChartLabelStyle
import com.github.brivelio.childchart.base.ChildChartConfig
import indicator.Indicator
import com.github.brivelio.listener.ChartBorder
import com.github.brivelio.listener.ChartGestureListener

/**
 * Only the first seven parameters reach ChildChartConfig. labelStep and gridCount are vals fixed
 * at construction, and every other option here can be changed afterwards.
 */
class TianYan1ChartConfig(
    pageSize: Int = 500,
    offset: Int = 0,
    count: Int = 0,
    gestureListener: ChartGestureListener? = null,
    border : ChartBorder? = null,
    topPadding : Float = 10f,
    bottomPadding : Float = 10f,
    var upperLine: ChartLabelStyle? = null,
    var lowerLine: ChartLabelStyle? = null,
    var index: Indicator = Indicator.Eye1Indicator(),
    var barWidth: Float = 10f,
    val labelStep: Int = 1,
    val gridCount: Int = 5,
    var borderWidth: Float = 2f,
    var strokeWidth: Float = 2f,
    var showLabels: Boolean = true,
    var barSpacing: Float = 0.75f,
    var showGrid: Boolean = true,
    var textSize: Float = 32f,
) : ChildChartConfig(pageSize, offset, count, gestureListener, border, topPadding, bottomPadding) {


}
