package com.github.brivelio.childchart.dmachart

import android.graphics.Color
import android.view.View
import com.github.brivelio.childchart.base.ChartLabelStyle
import com.github.brivelio.childchart.base.ChildChartConfig
import indicator.Indicator
import com.github.brivelio.listener.ChartBorder
import com.github.brivelio.listener.ChartGestureListener

/**
 * @param leftLabelConfig Style of the highlight label drawn at the left edge by [DmaChart.drawHighlight].
 * @param rightLabelConfig Style of the highlight label drawn at the right edge by [DmaChart.drawHighlight].
 */
class DmaChartConfig(
    count: Int = 500,
    offset: Int = 0,
    index: Int = 0,
    gestureListener: ChartGestureListener? = null,
    borders: ChartBorder? = null,
    marginStart: Float = 10F,
    marginEnd: Float = 10F,
    var leftLabelConfig: ChartLabelStyle? = null,
    var rightLabelConfig: ChartLabelStyle? = null,
    var lineWidth: Float = 3F,
    var lineColor: Int = Color.LTGRAY,
    var spacing: Float = 5F,
    var indicator: Indicator? = Indicator.RsiIndicator(),
    var onClick: ((View) -> Unit)? = null,
) : ChildChartConfig(
    count,
    offset,
    index,
    gestureListener,
    borders,
    marginStart,
    marginEnd,
)
