/*
 * Draws the volume sub-chart: the first indicator series as bars rising from zero, colored by
 * isRise, and any further series as lines. The y range runs from 0 to the visible maximum
 * stretched by mRatio, so bars never touch the top.
 */
package com.github.brivelio.childchart.volumechart

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import app.chart.util.ChartColorUtil
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.IndicatorLineChart
import kotlin.math.max
import kotlin.math.min

/**
 * <P>成交量副图：成交量柱（涨红跌绿），其余线叠加画出</P>
 */
@SuppressLint("ViewConstructor")
class VolumeChart(stockChart: StockChart2, chartConfig: VolChartConfig) :
    IndicatorLineChart<VolChartConfig>(stockChart, chartConfig) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getYValueRange(startIndex: Int, endIndex: Int, result: FloatArray) {
        valueRange(values, startIndex, endIndex, result)
        result[0] = 0f
        // A visible maximum of 1000 with ratio 0.1 gives 0..1100. The lower bound is forced to 0
        // whatever the data holds.
        result[1] = result[1] * (1f + chartConfig.mRatio)
    }

    /** 是否上涨：有开盘价时比开盘价，否则比上一个点的收盘价 */
    private fun isRise(index: Int): Boolean {
        val e = kEntities[index]
        // A positive open price decides the color on its own, and a close equal to the open counts
        // as rising.
        if (e.openPrice > 0.0) return e.closePrice >= e.openPrice
        // Walks back to the nearest non-empty entity; when none exists, the bar counts as rising.
        for (i in index - 1 downTo 0) {
            val prev = kEntities[i]
            if (!prev.isEmptyEntity) return e.closePrice >= prev.closePrice
        }
        return true
    }

    override fun drawData(canvas: Canvas) {
        val start = stockChart.startIndex ?: return
        val end = stockChart.endIndex ?: return
        val bars = values.firstOrNull() ?: return
        val rise = ChartColorUtil.getColor(context, stockChart.config.riseColor)
        val fall = ChartColorUtil.getColor(context, stockChart.config.fallColor)
        // At a scale of 1 or more, bars fill the point minus 1 px so neighbors keep a gap;
        // otherwise the width is the fraction, at least 1 px. pointWidth 10 at scale 0.7 gives 7.
        val barWidth = if (chartConfig.mScale >= 1f) max(1f, pointWidth - 1f) else max(1f, pointWidth * chartConfig.mScale)
        val bottom = yValueToReal(0f)
        for (i in start..min(end, bars.size - 1)) {
            val v = bars[i] ?: continue
            // Empty filler points and zero or negative volumes draw no bar.
            if (kEntities[i].isEmptyEntity || v <= 0f) continue
            barPaint.color = if (isRise(i)) rise else fall
            val cx = xValueToReal(i + 0.5f)
            canvas.drawRect(cx - barWidth / 2, yValueToReal(v), cx + barWidth / 2, bottom, barPaint)
        }
        if (values.size > 1) {
            val indicator = chartConfig.mIndicator
            // The line series start at index 1 of values, so each color index is shifted by one to
            // match the indicator's line numbering.
            drawValueLines(canvas, values.drop(1), { indicator.lineColor(it + 1) }, indicator.lineWidth, linePaint)
        }
    }
}
