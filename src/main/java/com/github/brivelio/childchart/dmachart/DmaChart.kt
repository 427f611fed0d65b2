/*
 * Draws one or more indicator series as colored polylines inside a child chart area, with a tap
 * target and a crosshair highlight. The config's indicator computes the series from kEntities when
 * the view attaches and whenever the entities change, and the result is stored in dmaValues.
 * getYValueRange scans those series over a visible index window so the host can scale the y axis.
 * drawData then maps each index and value to pixels and connects neighboring non-null points.
 * drawData also records touchArea, which onTap needs before it fires the config's click callback,
 * while drawHighlight paints the horizontal line with its edge labels and the vertical line at the
 * highlighted index.
 */
package com.github.brivelio.childchart.dmachart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.peltalix.www.R
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChart
import com.github.brivelio.entities.GesturePoint
import app.chart.util.ChartColorUtil
import kotlin.math.max
import kotlin.math.min

class DmaChart(stockChart: StockChart2, chartConfig: DmaChartConfig) : BaseChildChart<DmaChartConfig>(stockChart, chartConfig) {

    /**
     * One list per indicator output, each indexed like kEntities; a null entry has no value, and
     * the whole field stays null when the config has no indicator.
     */
    private var dmaValues: List<List<Float?>>? = null

    /**
     * Round caps let the short per-entry segments meet without visible notches at their joints.
     */
    private val linePaint by lazy {
        createLinePaint()
    }

    private val highlightHorizontalLinePaint by lazy {
        createHighlightHorizontalLinePaint()
    }

    private val highlightVerticalLinePaint by lazy {
        createHighlightVerticalLinePaint()
    }

    private val highlightLabelPaint by lazy {
        createHighlightLabelPaint()
    }

    private val highlightLabelBgPaint by lazy {
        createHighlightLabelBgPaint()
    }

    /**
     * Set to the display area on each drawData; it stays empty until then, which onTap uses to
     * ignore taps before the first draw.
     */
    private var touchArea = RectF()

    /**
     * Extra space below the top edge that highlight labels may not cross; drawData resets it to 0.
     */
    private var topOffset = 0F

    /**
     * Writes the min into result[0] and the max into result[1] over indices startIdx until stopIdx
     * (exclusive), across every non-empty series; a null value counts as 0 in both reductions.
     * E.g. series [5, null, 7] and [3, 9, 4] in that window give min 0 and max 9.
     */
    override fun getYValueRange(startIdx: Int, stopIdx: Int, result: FloatArray) {
        try {
            // No data, or an empty or reversed window, reports the range 0..0.
            if (dmaValues == null || startIdx < 0 || stopIdx <= startIdx) {
                result[0] = 0F
                result[1] = 0F
                return
            }

            val fullDmaValues = ArrayList<Float?>()
            dmaValues!!.forEach {
                // Empty series are skipped; a non-empty series shorter than stopIdx makes subList
                // throw, which is caught below.
                fullDmaValues.addAll(if (it.isEmpty()) emptyList() else it.subList(startIdx, stopIdx))
            }
            if (fullDmaValues.isNotEmpty()) {
                result[0] = fullDmaValues.reduce { acc, next ->
                    min(acc ?: 0F, next ?: 0F)
                } ?: 0F
                result[1] = fullDmaValues.reduce { acc, next ->
                    max(acc ?: 0F, next ?: 0F)
                } ?: 0F
            } else {
                result[0] = 0F
                result[1] = 0F
            }
        } catch (e: IndexOutOfBoundsException) {
            // On a bad window, result keeps whatever values it held before the call.
            e.printStackTrace()
            return
        }
    }

    override fun drawAddition(canvas: Canvas) {
    }

    override fun preDrawData(canvas: Canvas) {
    }

    override fun postDrawData(canvas: Canvas) {
    }

    override fun preDrawHighlight(canvas: Canvas) {
    }

    override fun drawBackground(canvas: Canvas) {
        // The background comes from the drawable resource applied to the view rather than from
        // canvas drawing.
        setBackgroundResource(R.drawable.e)
    }

    override fun drawData(canvas: Canvas) {
        topOffset = 0F
        // Recorded before the early returns, so taps still register even when no line is drawn.
        touchArea.set(chartDisplayArea)

        if (chartConfig.indicator == null) {
            return
        }

        linePaint.strokeWidth = chartConfig.lineWidth

        if (dmaValues == null) {
            return
        }

        dmaValues!!.forEachIndexed { dmaIndex, dmaValuesEntry ->
            val indexColors = chartConfig.indicator?.indexColors
            // Series without a matching entry in indexColors are not drawn, so the palette size
            // caps how many lines appear.
            if (indexColors != null && dmaIndex < indexColors.size) {
                linePaint.color = indexColors[dmaIndex]

                // Holds the index of the previous non-null value, not a coordinate; null means the
                // line is currently broken.
                var lastY: Int? = null
                dmaValuesEntry.forEachIndexed { i, value ->
                    if (value == null) {
                        // A gap ends the current line, so the next value starts a new one instead
                        // of bridging the gap; e.g. [null, 10, 12, null, 8] draws only the segment
                        // from index 1 to 2.
                        lastY = null
                        return@forEachIndexed
                    }
                    if (lastY != null) {
                        // The +0.5 puts each point at the horizontal center of its entry's slot;
                        // e.g. index 3 sits at x value 3.5 before mapping.
                        tmp4FloatArray[0] = lastY!!.toFloat() + 0.5F
                        tmp4FloatArray[1] = dmaValuesEntry[lastY!!]!!
                        tmp4FloatArray[2] = i.toFloat() + 0.5F
                        tmp4FloatArray[3] = dmaValuesEntry[i]!!
                        // Converts both (index, value) pairs in place to canvas pixels before
                        // drawing.
                        mapPointsValueToReal(tmp4FloatArray)
                        canvas.drawLine(
                            tmp4FloatArray[0],
                            tmp4FloatArray[1],
                            tmp4FloatArray[2],
                            tmp4FloatArray[3],
                            linePaint
                        )
                    }
                    lastY = i
                }
            }
        }
    }

    override fun drawHighlight(canvas: Canvas) {
        highlight?.also { highlight ->
            val y = highlight.y
            val valueY = highlight.valueY

            // Labels are kept below this line and above the bottom edge.
            val minY = chartDisplayArea.top + topOffset
            // The horizontal part is drawn only when the touch y lies inside this chart's vertical
            // band.
            if (stockChart.config.highlightHorizontalEnabled && highlight.y >= chartDisplayArea.top && highlight.y <= chartDisplayArea.bottom) {
                highlightHorizontalLinePaint.color =
                    ChartColorUtil.ChartColors.resolveColor(context, stockChart.config.highlightHorizontalColor)
                highlightHorizontalLinePaint.strokeWidth = stockChart.config.highlightHorizontalWidth

                var startX = chartDisplayArea.left
                var endX = chartDisplayArea.right

                chartConfig.leftLabelConfig?.also { leftLabelConfig ->
                    highlightLabelPaint.textSize = leftLabelConfig.textSize
                    highlightLabelPaint.color = leftLabelConfig.textColor
                    highlightLabelBgPaint.color = leftLabelConfig.backgroundColor

                    // Going through the string keeps the digits the Float prints, so 0.1F reaches
                    // the formatter as 0.1 rather than 0.10000000149011612.
                    val labelText = leftLabelConfig.formatter(valueY.toString().toDouble())
                    highlightLabelPaint.getTextBounds(
                        labelText,
                        0,
                        labelText.length,
                        tmpRect
                    )
                    val labelTextWidth = tmpRect.width()
                    val labelTextHeight = tmpRect.height()

                    // The background pads the text on every side; e.g. 40x12 text with padding 4
                    // gives a 48x20 box centered on y.
                    val labelBgWidth = labelTextWidth + 2 * leftLabelConfig.padding
                    val labelBgHeight = labelTextHeight + 2 * leftLabelConfig.padding

                    tmpRectF.also { labelBg ->
                        labelBg.left = chartDisplayArea.left
                        labelBg.top = y - labelBgHeight / 2F
                        labelBg.right = chartDisplayArea.left + labelBgWidth
                        labelBg.bottom = y + labelBgHeight / 2F

                        // Shifts the box back inside when centering on y pushes it past minY or
                        // the bottom edge; a box taller than the band ends up aligned to minY.
                        if (labelBg.top < minY) {
                            labelBg.offset(
                                0F,
                                minY - labelBg.top
                            )
                        } else if (labelBg.bottom > chartDisplayArea.bottom) {
                            labelBg.offset(
                                0F,
                                chartDisplayArea.bottom - labelBg.bottom
                            )
                        }

                        highlightLabelPaint.getFontMetrics(tmpFontMetrics)

                        // Centers the text vertically: the box middle plus half the font height,
                        // minus the descent below the baseline, gives the baseline.
                        val textBaselineY = labelBg.top + labelBgHeight / 2F + (tmpFontMetrics.bottom - tmpFontMetrics.top) / 2F - tmpFontMetrics.bottom

                        canvas.drawRoundRect(
                            labelBg,
                            leftLabelConfig.cornerRadius,
                            leftLabelConfig.cornerRadius,
                            highlightLabelBgPaint
                        )
                        canvas.drawText(
                            labelText,
                            labelBg.left + leftLabelConfig.padding,
                            textBaselineY,
                            highlightLabelPaint
                        )
                    }

                    // The horizontal line starts after the left label so it does not run through
                    // it.
                    startX += labelBgWidth
                }
                // Same layout as the left label, mirrored against the right edge; it reuses
                // tmpRectF and the label paints, so the two labels are drawn one after the other.
                chartConfig.rightLabelConfig?.also { rightLabelConfig ->
                    highlightLabelPaint.textSize = rightLabelConfig.textSize
                    highlightLabelPaint.color = rightLabelConfig.textColor
                    highlightLabelBgPaint.color = rightLabelConfig.backgroundColor

                    val labelText = rightLabelConfig.formatter(valueY.toString().toDouble())
                    highlightLabelPaint.getTextBounds(labelText, 0, labelText.length, tmpRect)
                    val labelTextWidth = tmpRect.width()
                    val labelTextHeight = tmpRect.height()

                    val labelBgWidth = labelTextWidth + 2 * rightLabelConfig.padding
                    val labelBgHeight = labelTextHeight + 2 * rightLabelConfig.padding

                    tmpRectF.also { labelBg ->
                        labelBg.left = chartDisplayArea.right - labelBgWidth
                        labelBg.top = y - labelBgHeight / 2F
                        labelBg.right = chartDisplayArea.right
                        labelBg.bottom = y + labelBgHeight / 2F

                        if (labelBg.top < minY) {
                            labelBg.offset(0F, minY - labelBg.top)
                        } else if (labelBg.bottom > chartDisplayArea.bottom) {
                            labelBg.offset(0F, chartDisplayArea.bottom - labelBg.bottom)
                        }

                        highlightLabelPaint.getFontMetrics(tmpFontMetrics)

                        val textBaselineY =
                            labelBg.top + labelBgHeight / 2F + (tmpFontMetrics.bottom - tmpFontMetrics.top) / 2F - tmpFontMetrics.bottom

                        canvas.drawRoundRect(
                            labelBg,
                            rightLabelConfig.cornerRadius,
                            rightLabelConfig.cornerRadius,
                            highlightLabelBgPaint
                        )
                        canvas.drawText(
                            labelText,
                            labelBg.left + rightLabelConfig.padding,
                            textBaselineY,
                            highlightLabelPaint
                        )
                    }

                    // Shortens the line so it stops at the right label.
                    endX -= labelBgWidth
                }

                canvas.drawLine(
                    startX,
                    y,
                    endX,
                    y,
                    highlightHorizontalLinePaint
                )
            }

            if (stockChart.config.highlightVerticalEnabled) {
                // A missing visible range becomes -1, which the check below treats as no range, so
                // the vertical line is skipped.
                val highlightStart = stockChart.startIndex ?: -1
                val highlightStop = stockChart.endIndex ?: -1

                highlightVerticalLinePaint.color =
                    ChartColorUtil.ChartColors.resolveColor(context, stockChart.config.highlightVerticalColor)
                highlightVerticalLinePaint.strokeWidth = stockChart.config.highlightVerticalWidth
                highlightVerticalLinePaint.pathEffect = stockChart.config.highlightVerticalPathEffect

                if (highlightStart > -1 && highlightStop >= highlightStart) {
                    // Clamp the highlighted index to the visible range
                    if (highlight.idx in highlightStart..highlightStop) {
                        // E.g. with range 10..50, an index of 60 draws at 50.5 and an index of 3
                        // at 10.5.
                        tmp2FloatArray[0] = highlight.idx.toFloat() + 0.5F
                    } else if (highlight.idx > highlightStop) {
                        tmp2FloatArray[0] = highlightStop.toFloat() + 0.5F
                    } else tmp2FloatArray[0] = highlightStart.toFloat() + 0.5F
                    // Only the x result is used; the 0 just fills the y slot for the mapping.
                    tmp2FloatArray[1] = 0F
                    mapPointsValueToReal(tmp2FloatArray)
                    val x = tmp2FloatArray[0]

                    // The layer bounds limit the line to the main display columns and this chart's
                    // height; restoreToCount below drops the layer after drawing.
                    val clipRestoreCount =
                        canvas.saveLayer(
                            chartMainDisplayArea.left,
                            chartDisplayArea.top,
                            chartMainDisplayArea.right,
                            chartDisplayArea.bottom,
                            null,
                        )

                    canvas.drawLine(
                        x,
                        chartDisplayArea.top,
                        x,
                        chartDisplayArea.bottom,
                        highlightVerticalLinePaint,
                    )

                    canvas.restoreToCount(clipRestoreCount)
                }
            }
        }
    }

    private fun createLinePaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeCap = Paint.Cap.ROUND
        return paint
    }

    private fun createHighlightHorizontalLinePaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        return paint
    }

    private fun createHighlightVerticalLinePaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        return paint
    }

    private fun createHighlightLabelPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        return paint
    }

    private fun createHighlightLabelBgPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        return paint
    }

    override fun onTap(e: GesturePoint) {
        super.onTap(e)

        // An empty touchArea means drawData has not run yet, so no tap is accepted.
        if (touchArea.width() == 0F) {
            return
        }

        // Accepts taps up to 20 units outside each edge of the drawn area.
        if (e.x > touchArea.left - 20 && e.x < touchArea.right + 20 &&
            e.y > touchArea.top - 20 && e.y < touchArea.bottom + 20
        ) {
            // The callback receives this chart view.
            chartConfig.onClick?.invoke(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Recomputes the series from the current entities; a null indicator leaves dmaValues null,
        // so drawing and range queries return early.
        dmaValues = chartConfig.indicator?.calculate(kEntities)
    }

    override fun onKEntitiesChanged() {
        // Same recomputation as on attach, so the lines follow entity updates.
        dmaValues = chartConfig.indicator?.calculate(kEntities)
    }
}
