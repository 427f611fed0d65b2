/*
 * Draws one or more indicator series as polylines in a child pane of the stock chart, along with a
 * highlight crosshair and a tappable label showing the largest visible value. onKEntitiesChanged
 * and onAttachedToWindow compute values from the configured indicator. drawData, getYValueRange
 * and drawAddition then read that shared list, and the last two use only the startIndex..endIndex
 * window. drawAddition stores the label's bounds in clickArea, which onTap reads, so taps do
 * nothing until a label has been drawn. Points in value space pass through the tmp arrays and
 * mapPointsValueToReal to become pixels.
 */
package com.github.brivelio.childchart.crchart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.chart.util.ChartColorUtil
import com.peltalix.www.R
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChart
import com.github.brivelio.entities.GesturePoint

class CrChart(
    stockChart: StockChart2,
    chartConfig: CrChartConfig
) : BaseChildChart<CrChartConfig>(stockChart, chartConfig) {

    /**
     * Each paint is created on first use and reconfigured during every draw, because its settings
     * come from config fields that are mutable.
     */
    private val linePaint by lazy { createLinePaint() }
    private val highlightHorizontalLinePaint by lazy { createHighlightHorizontalLinePaint() }
    private val highlightVerticalLinePaint by lazy { createHighlightVerticalLinePaint() }
    private val highlightLabelPaint by lazy { createHighlightLabelPaint() }
    private val highlightLabelBgPaint by lazy { createHighlightLabelBgPaint() }
    private val leftLabelPaint by lazy { createLeftLabelPaint() }
    private val indexTextPaint by lazy { createIndexTextPaint() }

    /**
     * Indicator output holds one inner list per series, and each inner list is indexed by position
     * along the x axis. A null entry means there is no value at that position. The field stays
     * null until the indicator first computes.
     */
    private var values: List<List<Float?>>? = null

    /**
     * Round caps let consecutive segments of a polyline meet without visible notches at their
     * shared ends.
     */
    private fun createLinePaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeCap = Paint.Cap.ROUND
    }

    private fun createHighlightHorizontalLinePaint() = Paint(Paint.ANTI_ALIAS_FLAG)
    private fun createHighlightVerticalLinePaint() = Paint(Paint.ANTI_ALIAS_FLAG)
    private fun createHighlightLabelBgPaint() = Paint(Paint.ANTI_ALIAS_FLAG)
    private fun createHighlightLabelPaint() = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Holds the pixel bounds of the max-value label from the last drawAddition pass. It stays
     * empty until that pass runs, and onTap relies on this to ignore early taps.
     */
    private var clickArea: RectF = RectF()

    private fun createLeftLabelPaint() = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Added to the display top to give the upper clamp for highlight labels; drawData resets it to
     * 0 on each pass.
     */
    private var highlightOffsetY = 0f

    private fun createIndexTextPaint() = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Sets the view background from a drawable resource instead of painting on the canvas.
     */
    override fun drawBackground(canvas: Canvas) {
        setBackgroundResource(R.drawable.e)
    }

    /**
     * Draws each series whose position has a matching colour in indicator.indexColors, and skips
     * series beyond the colour list. Each segment joins two neighbouring non-null points at slot
     * centres (index + 0.5). For example, the series [1, null, 3, 4] draws only the segment from
     * index 2 to index 3.
     */
    override fun drawData(canvas: Canvas) {
        highlightOffsetY = 0f
        val indicator = chartConfig.indicator ?: return
        linePaint.strokeWidth = chartConfig.lineWidth
        values?.forEachIndexed { i, list ->
            indicator.indexColors?.let { colors ->
                if (i < colors.size) {
                    linePaint.color = colors[i]
                    // Index of the previous non-null point; a null value breaks the line
                    var currentX = -1
                    for (idx in list.indices) {
                        if (list[idx] == null) {
                            currentX = -1
                            continue
                        }
                        if (currentX != -1) {
                            tmp4FloatArray[0] = currentX + 0.5f
                            tmp4FloatArray[1] = list[currentX] ?: 0f
                            tmp4FloatArray[2] = idx + 0.5f
                            tmp4FloatArray[3] = list[idx] ?: 0f
                            // Converts both endpoints in place from value coordinates to canvas
                            // pixels.
                            mapPointsValueToReal(tmp4FloatArray)
                            canvas.drawLine(tmp4FloatArray[0], tmp4FloatArray[1], tmp4FloatArray[2], tmp4FloatArray[3], linePaint)
                        }
                        currentX = idx
                    }
                }
            }
        }
    }

    /**
     * Draws the horizontal crosshair with optional left and right value labels, then the vertical
     * crosshair. Each part is gated by its own enable flag in stockChart.config.
     */
    override fun drawHighlight(canvas: Canvas) {
        val currentHighlight = highlight ?: return
        val highlightY = currentHighlight.y
        val labelValue = currentHighlight.valueY
        val topBound = chartDisplayArea.top + highlightOffsetY
        // The horizontal part is drawn only while the highlight y lies inside the display area.
        if (stockChart.config.highlightHorizontalEnabled &&
            currentHighlight.y >= chartDisplayArea.top &&
            currentHighlight.y <= chartDisplayArea.bottom
        ) {
            highlightHorizontalLinePaint.color =
                ChartColorUtil.ChartColors.resolveColor(context, stockChart.config.highlightHorizontalColor)
            highlightHorizontalLinePaint.strokeWidth = stockChart.config.highlightHorizontalWidth

            // Each label's width pulls the line's ends inward, so the line does not run underneath
            // the labels.
            var lStartX = chartDisplayArea.left
            var lEndX = chartDisplayArea.right

            // 绘制左侧标签
            chartConfig.highlightLeftStyle?.let { style ->
                highlightLabelPaint.textSize = style.textSize
                highlightLabelPaint.color = style.textColor
                highlightLabelBgPaint.color = style.backgroundColor
                val text = style.formatter(labelValue.toString().toDouble())

                highlightLabelPaint.getTextBounds(text, 0, text.length, tmpRect)
                val labelWidth = tmpRect.width() + style.padding * 2
                val labelHeight = tmpRect.height() + style.padding * 2

                // The label box sits against the left edge and is vertically centred on the
                // highlight y.
                tmpRectF.set(
                    chartDisplayArea.left,
                    highlightY - labelHeight / 2,
                    chartDisplayArea.left + labelWidth,
                    highlightY + labelHeight / 2
                )

                // Shifts the box back inside topBound..bottom. For example, a highlight y at top +
                // 5 with a 30 px label gives a box top at top - 10, so the box moves down by 10.
                when {
                    tmpRectF.top < topBound -> tmpRectF.offset(0f, topBound - tmpRectF.top)
                    tmpRectF.bottom > chartDisplayArea.bottom -> tmpRectF.offset(0f, chartDisplayArea.bottom - tmpRectF.bottom)
                }

                highlightLabelPaint.getFontMetrics(tmpFontMetrics)
                // Computes a baseline that centres the font's top-to-bottom span in the box: the
                // box centre plus half the font height, minus the font bottom.
                val textY = tmpRectF.top + labelHeight / 2 +
                        (tmpFontMetrics.bottom - tmpFontMetrics.top) / 2 -
                        tmpFontMetrics.bottom

                canvas.drawRoundRect(tmpRectF, style.cornerRadius, style.cornerRadius, highlightLabelBgPaint)
                canvas.drawText(text, tmpRectF.left + style.padding, textY, highlightLabelPaint)
                lStartX += labelWidth
            }

            // 绘制右侧标签
            chartConfig.highlightRightStyle?.let { style ->
                highlightLabelPaint.textSize = style.textSize
                highlightLabelPaint.color = style.textColor
                highlightLabelBgPaint.color = style.backgroundColor
                val text = style.formatter(labelValue.toString().toDouble())

                highlightLabelPaint.getTextBounds(text, 0, text.length, tmpRect)
                val labelWidth = tmpRect.width() + style.padding * 2
                val labelHeight = tmpRect.height() + style.padding * 2

                // Works like the left label but is anchored to the right edge, and its width pulls
                // in the line's end.
                tmpRectF.set(
                    chartDisplayArea.right - labelWidth,
                    highlightY - labelHeight / 2,
                    chartDisplayArea.right,
                    highlightY + labelHeight / 2
                )

                when {
                    tmpRectF.top < topBound -> tmpRectF.offset(0f, topBound - tmpRectF.top)
                    tmpRectF.bottom > chartDisplayArea.bottom -> tmpRectF.offset(0f, chartDisplayArea.bottom - tmpRectF.bottom)
                }

                highlightLabelPaint.getFontMetrics(tmpFontMetrics)
                val textY = tmpRectF.top + labelHeight / 2 +
                        (tmpFontMetrics.bottom - tmpFontMetrics.top) / 2 -
                        tmpFontMetrics.bottom

                canvas.drawRoundRect(tmpRectF, style.cornerRadius, style.cornerRadius, highlightLabelBgPaint)
                canvas.drawText(text, tmpRectF.left + style.padding, textY, highlightLabelPaint)
                lEndX -= labelWidth
            }

            // 绘制线
            canvas.drawLine(lStartX, highlightY, lEndX, highlightY, highlightHorizontalLinePaint)
        }

            // 绘制垂直线
            if (stockChart.config.highlightVerticalEnabled) {
                // Without a visible range both indices become -1, and the check below skips the
                // vertical line.
                val startIndex = stockChart.startIndex ?: -1
                val endIndex = stockChart.endIndex ?: -1

                highlightVerticalLinePaint.color =
                    ChartColorUtil.ChartColors.resolveColor(context, stockChart.config.highlightVerticalColor)
                highlightVerticalLinePaint.strokeWidth = stockChart.config.highlightVerticalWidth
                highlightVerticalLinePaint.pathEffect = stockChart.config.highlightVerticalPathEffect

                if (startIndex > -1 && startIndex <= endIndex) {
                    // Clamps the highlight index to the visible window. A highlight left of the
                    // window sits on startIndex and one to the right sits on endIndex. For
                    // example, with window 10..40 and idx 55, the line is drawn at slot 40.
                    when {
                        currentHighlight.idx in startIndex..endIndex ->
                            tmp2FloatArray[0] = currentHighlight.idx + 0.5f
                        currentHighlight.idx > endIndex ->
                            tmp2FloatArray[0] = endIndex + 0.5f
                        else ->
                            tmp2FloatArray[0] = startIndex + 0.5f
                    }
                    // Only the mapped x is used, so y is irrelevant.
                    tmp2FloatArray[1] = 0f

                    mapPointsValueToReal(tmp2FloatArray)
                    val x = tmp2FloatArray[0]

                    // The layer clips the line horizontally to the main display area, and
                    // restoreToCount drops the layer after drawing.
                    val count = canvas.saveLayer(
                        chartMainDisplayArea.left, chartDisplayArea.top,
                        chartMainDisplayArea.right, chartDisplayArea.bottom, null
                    )
                    canvas.drawLine(x, chartDisplayArea.top, x, chartDisplayArea.bottom, highlightVerticalLinePaint)
                    canvas.restoreToCount(count)
                }
            }
    }


    /**
     * Fills result with the min and max over positions start until end (exclusive) of every
     * non-empty series, with nulls counted as 0. For example, [null, 3, 7] gives 0 and 7. If there
     * are no values, the range is invalid, or nothing is collected, both results become 0.
     */
    override fun getYValueRange(start: Int, end: Int, result: FloatArray) {
        try {
            values?.let { list ->
                if (start >= 0 && end > start) {

                    val mList =  mutableListOf<Float?>()
                    list.forEach {
                        if (it.isEmpty()) {
                            mList.addAll(emptyList())
                        } else {
                            val subList = it.subList(start, end)
                            mList.addAll(subList)
                        }

                    }
                    if (mList.isNotEmpty()) {
                        result[0] = mList.minOfOrNull { it ?: 0f } ?: 0f

                        result[1] = mList.maxOfOrNull { it ?: 0f } ?: 0f
                        return
                    }
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            return
        }
        result[0] = 0f
        result[1] = 0f
    }


    /**
     * Recomputes all series whenever the chart's entities change. A null indicator leaves values
     * null, and the draw methods then skip.
     */
    override fun onKEntitiesChanged() {
        val indicator = chartConfig.indicator
        values = indicator?.calculate(kEntities)

    }

    override fun preDrawData(canvas: Canvas) {
    }

    override fun postDrawData(canvas: Canvas) {
    }

    /**
     * Draws the largest visible value across all series at the indicator's offset on the top edge,
     * then records the label's bounds for onTap. Each series is cut to start until end, clamped to
     * its own size. For example, window 10..50 over a 30-entry series uses 10..30. Nulls count as
     * 0.
     */
    override fun drawAddition(canvas: Canvas) {
        val indicator = chartConfig.indicator ?: return
        values ?: return

        val start = stockChart.startIndex ?: -1
        val end = stockChart.endIndex ?: -1
        if (end <= -1 || end < start) return

        val mList =  mutableListOf<Float?>()
        values!!.map { it.subList(minOf(start, it.size), minOf(end, it.size)) }.forEach {
            mList.addAll(it)
        }
        val max =if(mList.isEmpty()) 0f else mList.maxOfOrNull { it ?: 0f } ?: 0f

        leftLabelPaint.color = indicator.color
        leftLabelPaint.textSize = chartConfig.indicator!!.textSize
        indicator.let {
            val x = it.offset
            val y = chartDisplayArea.top
            val value =it.valueFormatter(4,max.toString().toDouble())
              leftLabelPaint.getFontMetrics(tmpFontMetrics)
            // Subtracting the negative font top places the text's top edge on the display top.
            canvas.drawText(
                "${value}",
                x,
                y - tmpFontMetrics.top,
                leftLabelPaint
            )
            // The tap area covers the drawn text's width and the full font height.
            clickArea.set(
                x,
                y,
                x + leftLabelPaint.measureText("${value}"),
                y + tmpFontMetrics.bottom - tmpFontMetrics.top
            )
        }
    }


    override fun preDrawHighlight(canvas: Canvas) {
    }
    /**
     * Runs the base tap handling first. It then calls onClick with this view when the tap falls
     * within 20 px of the max-value label on any side.
     */
    override fun onTap(event: GesturePoint) {
        super.onTap(event)
        // A zero-width area means no label has been drawn yet.
        if (clickArea.width() == 0f) return

        if (  event.x > clickArea.left - 20 &&  // 扩大左侧范围
            event.x < clickArea.right + 20 &&   // 扩大右侧范围
            event.y > clickArea.top - 20 &&     // 扩大上侧范围
            event.y < clickArea.bottom + 20     // 扩大底侧范围
        ) {
            chartConfig.onClick?.invoke(this)
        }
    }

    /**
     * Repeats the recomputation from onKEntitiesChanged when the view attaches.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 重新计算指标值
        val indicator = chartConfig.indicator
        values = indicator?.calculate(kEntities)
    }

}
