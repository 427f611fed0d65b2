/*
 * Draws a child chart of bars and lines over the visible entries: a bar from zero up to each
 * entry's closePrice, and lines joining the dotAvgPrice of even-indexed entries and, separately,
 * of odd-indexed entries, with value labels on the left and right. getYValueRange records the min
 * and max of both series in fields, picks the y range from whichever series has the larger max/min
 * ratio, and scales the other series onto that range. The scale getters read those fields, so
 * drawing and labels reflect the window last passed to getYValueRange. drawData draws the bars
 * first, then the lines, then the labels, so each layer paints over the previous one.
 */
package com.github.brivelio.childchart.cnchart

import android.graphics.Canvas
import android.graphics.Paint
import app.chart.child.BarLineChartConfig
import app.chart.util.ChartColorUtil
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChart
import com.github.brivelio.childchart.kchart.KChartAxis

class BarLineChart(stockChart: StockChart2,
                   chartConfig: BarLineChartConfig) : BaseChildChart<BarLineChartConfig>(stockChart, chartConfig) {

    /**
     * The three paints are created on first use; their color, width and text settings are reset
     * before each draw.
     */
    private val barPaint: Paint by lazy { createBarPaint() }
    private val linePaint: Paint by lazy { createLinePaint() }
    private val labelPaint: Paint by lazy { createLabelPaint() }

    /**
     * Added to the top edge of the chart to set where the first axis label starts.
     */
    private var labelTopPadding = 0f

    /**
     * The four extremes are written only by getYValueRange and read through isCapitalScaleLarger
     * by both scale getters.
     */
    private var minClosePrice = Float.MAX_VALUE
    private var maxClosePrice = Float.MIN_VALUE
    private var minAvgPrice = Float.MAX_VALUE
    private var maxAvgPrice = Float.MIN_VALUE

    // The series with the larger max/min ratio defines the y range; the other one is scaled onto it
    private fun isCapitalScaleLarger() = (maxClosePrice / minClosePrice) > (maxAvgPrice / minAvgPrice)

    /**
     * Factor applied to closePrice before plotting. Example: close 50..100 (ratio 2) and avg 5..20
     * (ratio 4) give an avg-based range, so this is 20 / 100 = 0.2 and a close of 100 is drawn at
     * 20.
     */
    private val capitalScaleY: Float
        get() = if (isCapitalScaleLarger()) {
            1f
        } else {
            maxAvgPrice / maxClosePrice
        }

    /**
     * Factor applied to dotAvgPrice; it is 1 when the avg series defines the range, otherwise
     * maxClosePrice / maxAvgPrice.
     */
    private val indexScaleY: Float
        get() = if (isCapitalScaleLarger()) {
            maxClosePrice / maxAvgPrice
        } else {
            1f
        }

    private fun createBarPaint() = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun createLinePaint() = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun createLabelPaint() = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun preDrawData(canvas: Canvas) {

    }

    override fun drawData(canvas: Canvas) {
        drawCandles(canvas)
        drawAvgLines(canvas)
        drawAxisLabels(canvas)
    }

    override fun postDrawData(canvas: Canvas) {

    }

    override fun preDrawHighlight(canvas: Canvas) {

    }

    /**
     * Entries with flag 1 are left out, and a null dotAvgPrice counts as 0. result[0] gets the
     * minimum and result[1] the maximum of the chosen series, in its own units.
     */
    override fun getYValueRange(startIndex: Int, endIndex: Int, result: FloatArray) {
        minClosePrice = Float.MAX_VALUE
        maxClosePrice = Float.MIN_VALUE
        minAvgPrice = Float.MAX_VALUE
        maxAvgPrice = Float.MIN_VALUE
        (startIndex until minOf(endIndex, kEntities.size)).forEach { i ->
            if (kEntities[i].flag != 1) {
                minClosePrice = Math.min(minClosePrice, kEntities[i].closePrice)
                maxClosePrice = Math.max(maxClosePrice, kEntities[i].closePrice)
                minAvgPrice = Math.min(minAvgPrice, kEntities[i].dotAvgPrice ?: 0f)
                maxAvgPrice = Math.max(maxAvgPrice, kEntities[i].dotAvgPrice ?: 0f)
            }
        }
        if (isCapitalScaleLarger()) {
            result[0] = minClosePrice
            result[1] = maxClosePrice
        } else {
            result[0] = minAvgPrice
            result[1] = maxAvgPrice
        }
    }

    override fun onKEntitiesChanged() {}

    override fun drawHighlight(canvas: Canvas) {

    }

    override fun drawAddition(canvas: Canvas) {

    }

    override fun drawBackground(canvas: Canvas) {

    }

    private fun drawCandles(canvas: Canvas) {
        // The layer covers the main display area horizontally and the full chart height;
        // restoreToCount at the end composites it back.
        val saveLayer = canvas.saveLayer(chartMainDisplayArea.left, chartDisplayArea.top, chartMainDisplayArea.right, chartDisplayArea.bottom, null)
        barPaint.strokeWidth = chartConfig.spacing

        // Each entry takes one x unit: the bar is 1 - barWidth wide and barWidth is left as a gap.
        // Example: barWidth 0.2 puts entry 0's bar at 0.1..0.9 and entry 1's bar at 1.1..1.9.
        val candleWidth = (1f - chartConfig.barWidth) * 1f
        val gapWidth = chartConfig.barWidth * 1f
        var startX = gapWidth / 2

        // Entries with flag 1 draw no bar but still move startX on, so the remaining bars stay at
        // their index positions.
        kEntities.forEachIndexed { index, entry ->
            if (entry.flag != 1) {
                barPaint.style = Paint.Style.FILL
                // Bar color alternates by index: even entries use a color resolved from a
                // resource, odd entries use a color value directly.
                if (index % 2 == 0) {
                    barPaint.color = ChartColorUtil.ChartColors.resolveColor(context, stockChart.config.evenBarColorRes)
                } else {
                    barPaint.color = stockChart.config.oddBarColor
                }
                tmpRectF.left = startX
                // The rectangle is built in value units, from 0 up to the scaled close, and
                // mapRectValueToReal converts it to pixels.
                tmpRectF.top = entry.closePrice * capitalScaleY
                tmpRectF.right = startX + candleWidth
                tmpRectF.bottom = 0f
                mapRectValueToReal(tmpRectF)
                canvas.drawRect(tmpRectF, barPaint)
            }
            startX += candleWidth + gapWidth
        }
        canvas.restoreToCount(saveLayer)
    }

    private fun drawAxisLabels(canvas: Canvas) {
        chartConfig.upperBarStyle?.let { drawAxisLabelSet(canvas, isCapital = true, labelConfig = it) }
        chartConfig.lowerBarStyle?.let { drawAxisLabelSet(canvas, isCapital = false, labelConfig = it) }
    }

    private fun drawAvgLines(canvas: Canvas) {
        val saveLayer = canvas.saveLayer(chartMainDisplayArea.left, chartDisplayArea.top, chartMainDisplayArea.right, chartDisplayArea.bottom, null)
        linePaint.strokeWidth = chartConfig.zeroLineWidth

        // Even-indexed points are joined to the previous even point and odd-indexed points to the
        // previous odd one. The first entry of each parity starts at its own index, so its segment
        // has zero length.
        var lastUpColorPointsIndex = 0
        var lastDownColorPointsIndex = 1

        val size = kEntities.size
        val scaleY = indexScaleY
        for (i in 0 until size) {
            if (kEntities[i].flag != 1) {

                val isUpPayColor = i % 2 == 0

                if (chartConfig.zoomLevel == 1) {
                    if (isUpPayColor) {
                        linePaint.color = chartConfig.upColor
                        // Points sit at i + 0.5, the center of the bar drawn for entry i.
                        tmp4FloatArray[0] = lastUpColorPointsIndex + .5f
                        tmp4FloatArray[1] = (kEntities[lastUpColorPointsIndex].dotAvgPrice
                                ?: 0f) * scaleY
                        tmp4FloatArray[2] = i + .5f
                        tmp4FloatArray[3] = (kEntities[i].dotAvgPrice ?: 0f) * scaleY
                        mapLinesValueToReal(tmp4FloatArray)
                        canvas.drawLine(tmp4FloatArray[0], tmp4FloatArray[1], tmp4FloatArray[2], tmp4FloatArray[3], linePaint)
                    } else {
                        linePaint.color = chartConfig.downColor
                        tmp4FloatArray[0] = lastDownColorPointsIndex + .5f
                        tmp4FloatArray[1] = (kEntities[lastDownColorPointsIndex].dotAvgPrice
                                ?: 0f) * scaleY
                        tmp4FloatArray[2] = i + .5f
                        tmp4FloatArray[3] = (kEntities[i].dotAvgPrice ?: 0f) * scaleY
                        mapLinesValueToReal(tmp4FloatArray)
                        canvas.drawLine(tmp4FloatArray[0], tmp4FloatArray[1], tmp4FloatArray[2], tmp4FloatArray[3], linePaint)
                    }
                } else {
                    // When zoomLevel is not 1, only even-indexed segments are drawn, but the odd
                    // index is still tracked.
                    if (isUpPayColor) {
                        linePaint.color = chartConfig.strokeWidth
                        tmp4FloatArray[0] = lastUpColorPointsIndex + .5f
                        tmp4FloatArray[1] = (kEntities[lastUpColorPointsIndex].dotAvgPrice
                                ?: 0f) * scaleY
                        tmp4FloatArray[2] = i + .5f
                        tmp4FloatArray[3] = (kEntities[i].dotAvgPrice ?: 0f) * scaleY
                        mapLinesValueToReal(tmp4FloatArray)
                        canvas.drawLine(tmp4FloatArray[0], tmp4FloatArray[1], tmp4FloatArray[2], tmp4FloatArray[3], linePaint)
                    }
                }
                // Only entries drawn here become a segment's start point, so entries with flag 1
                // are bridged over.
                if (isUpPayColor) lastUpColorPointsIndex = i else lastDownColorPointsIndex = i
            }
        }
        canvas.restoreToCount(saveLayer)
    }

    private fun drawAxisLabelSet(canvas: Canvas, isCapital: Boolean, labelConfig: KChartAxis.AxisLabelConfig) {
        if (labelConfig.labelCount > 0) {
            labelPaint.textSize = labelConfig.textSize
            labelPaint.isFakeBoldText = labelConfig.isTextBold
            labelPaint.getFontMetrics(tmpFontMetrics)
            labelPaint.color = labelConfig.textColor
            val labelHeight = tmpFontMetrics.bottom - tmpFontMetrics.top
            var y = chartDisplayArea.top + labelTopPadding + labelConfig.marginTop
            // tmpFontMetrics.top is negative, so this baseline puts the top of the text at y.
            var labelStringY = y - tmpFontMetrics.top
            var x: Float
            val lastY = chartDisplayArea.bottom - labelConfig.marginBottom
            // Labels are spread so that the first starts at y and the last ends at lastY. Example:
            // y 10, lastY 210, three labels 20 high give (200 - 60) / 2 = 70, placing labels at
            // 10, 100 and 190.
            val paddingBetweenLabels = if (labelConfig.labelCount > 1) {
                (lastY - y - labelConfig.labelCount * labelHeight) / (labelConfig.labelCount - 1)
            } else {
                0f
            }
            for (i in 1..labelConfig.labelCount) {
                tmp2FloatArray[0] = 0f
                tmp2FloatArray[1] = y + labelHeight / 2
                mapPointsRealToValue(tmp2FloatArray)
                // The label's center is mapped back to a chart value, then divided by the series
                // scale to show it in that series' own units. Going through toString turns the
                // float into a double with its short decimal form rather than its exact binary
                // value.
                val labelScaleValue: Double = tmp2FloatArray[1].toString().toDouble() / (if (isCapital) capitalScaleY else indexScaleY)
                val labelString = labelConfig.valueFormatter.invoke(labelScaleValue)
                // Labels for the upper bar style are aligned left at horizontalMargin, and those
                // for the lower style are aligned right against the right edge.
                if (isCapital) {
                    x = labelConfig.horizontalMargin
                } else {
                    val labelWidth = labelPaint.measureText(labelString)
                    x = (chartDisplayArea.right - labelConfig.horizontalMargin - labelWidth)
                }
                canvas.drawText(labelString, x, labelStringY, labelPaint)
                y += paddingBetweenLabels + labelHeight
                labelStringY = y - tmpFontMetrics.top
            }
        }
    }

}
