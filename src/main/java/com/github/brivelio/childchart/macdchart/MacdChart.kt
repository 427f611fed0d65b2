/*
 * Plots MACD from the indicator's first three series: the third as bars drawn from the configured
 * baseline, the first two as lines. getYValueRange takes the parent's range and stretches it to
 * include the baseline, so the bar origin is always inside the plotted range. Colors come from the
 * stock chart's rise and fall resources.
 */
package com.github.brivelio.childchart.macdchart

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import app.chart.util.ChartColorUtil
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.IndicatorLineChart
import kotlin.math.max
import kotlin.math.min

/**
 * <P>MACD 副图：DIF、DEA 两条线，MACD 以零轴为界画红绿柱</P>
 */
@SuppressLint("ViewConstructor")
class MacdChart(stockChart: StockChart2, chartConfig: MacdChartConfig) :
    IndicatorLineChart<MacdChartConfig>(stockChart, chartConfig) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getYValueRange(startIndex: Int, endIndex: Int, result: FloatArray) {
        super.getYValueRange(startIndex, endIndex, result)
        // For example, a data range of 0.5..2 with baseline 0 becomes 0..2, and -3..-1 becomes
        // -3..0.
        result[0] = min(result[0], chartConfig.mBaseline)
        result[1] = max(result[1], chartConfig.mBaseline)
    }

    override fun drawData(canvas: Canvas) {
        val start = stockChart.startIndex ?: return
        val end = stockChart.endIndex ?: return
        val bars = values.getOrNull(2)
        if (bars != null) {
            val rise = ChartColorUtil.getColor(context, stockChart.config.riseColor)
            val fall = ChartColorUtil.getColor(context, stockChart.config.fallColor)
            val zero = yValueToReal(chartConfig.mBaseline)
            // The bar is at least 2 px wide; with pointWidth 10 the half width is 3, giving a 6 px
            // bar.
            val halfWidth = max(1f, pointWidth * 0.3f)
            // The end is clamped to the series length so a short series cannot be read past its
            // end.
            for (i in start..min(end, bars.size - 1)) {
                val v = bars[i] ?: continue
                // A value equal to the baseline counts as rising.
                barPaint.color = if (v >= chartConfig.mBaseline) rise else fall
                val cx = xValueToReal(i + 0.5f)
                val y = yValueToReal(v)
                // min and max keep the rectangle's top above its bottom for bars on either side of
                // the baseline.
                canvas.drawRect(cx - halfWidth, min(y, zero), cx + halfWidth, max(y, zero), barPaint)
            }
        }
        val indicator = chartConfig.mIndicator
        // Only the first two series are drawn as lines; the third has already been drawn as bars.
        drawValueLines(canvas, values.take(2), { indicator.lineColor(it) }, indicator.lineWidth, linePaint)
    }
}
