/*
 * Holds the settings for a bar-and-line child chart. The first seven constructor values go
 * straight to the ChildChartConfig base. The remaining mutable properties carry line, bar and
 * zero-line widths, label styles for the upper and lower parts, up and down colors, spacing and a
 * zoom level, for the chart that reads them.
 */
package app.chart.child

import com.github.brivelio.childchart.base.ChartLabelStyle
import com.github.brivelio.childchart.kchart.KChartAxis
import com.github.brivelio.listener.ChartBorder
import com.github.brivelio.listener.ChartGestureListener

/**
 * Every parameter has a default, so callers name only what they change; the four style fields stay
 * null unless set.
 */
class BarLineChartConfig(
    size: Int = 500,
    offset: Int = 0,
    padding: Int = 0,
    gestureListener: ChartGestureListener? = null,
    border: ChartBorder? = null,
    leftMargin: Float = 0f,
    rightMargin: Float = 0f,
    var lineWidth: Float = 5f,
    var upperLineStyle: ChartLabelStyle? = null,
    var lowerLineStyle: ChartLabelStyle? = null,
    var upperBarStyle: KChartAxis.AxisLabelConfig? = null,
    var lowerBarStyle: KChartAxis.AxisLabelConfig? = null,
    var barWidth: Float = 0.5f,
    var spacing: Float = 1.5f,
    var zeroLineWidth: Float = 2f,
    var upColor: Int = android.graphics.Color.parseColor("#A6C2E8"),
    var downColor: Int = android.graphics.Color.parseColor("#FF9736"),
    var strokeWidth: Int = android.graphics.Color.parseColor("#A6C2E8"),
    var zoomLevel:Int=1
) : com.github.brivelio.childchart.base.ChildChartConfig(
    size,
    offset,
    padding,
    gestureListener,
    border,
    leftMargin,
    rightMargin
)
