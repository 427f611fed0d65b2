/*
 * Draws the time strip under the charts: an optional background fill and top separator, tick
 * labels for the visible range, and a boxed time at the highlight. Where tick labels go depends on
 * mType. TimeBarTypeA places them at entities flagged 2, TimeBarTypeB at entities with showTime
 * set, and every other type at GRID_COLUMNS + 1 evenly spaced columns. Every label goes through
 * the local drawLabel, which drops any label that would crowd the previous one. Date formats are
 * built once per pattern and reused across draws.
 */
package com.github.brivelio.childchart.timebar

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.chart.time.createDateFormat
import app.chart.util.ChartColorUtil
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChart
import java.text.DateFormat
import java.util.Date
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * <P>时间栏：按类型在刻度处写时间，高亮时在竖线位置写该点的时间</P>
 */
@SuppressLint("ViewConstructor")
class TimeBar(stockChart: StockChart2, chartConfig: TimeBarConfig) : BaseChildChart<TimeBarConfig>(stockChart, chartConfig) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Keyed by pattern string, so each distinct pattern creates its DateFormat once and later
     * draws reuse it.
     */
    private val formats = HashMap<String, DateFormat>()

    private fun format(pattern: String, time: Long): String =
        formats.getOrPut(pattern) { createDateFormat(pattern) }.format(Date(time))

    override fun onKEntitiesChanged() {}

    override fun getYValueRange(startIndex: Int, endIndex: Int, result: FloatArray) {
        result[0] = 0f
        result[1] = 1f
    }

    override fun drawBackground(canvas: Canvas) {
        // mColor is a color int drawn as-is, and the default TRANSPARENT (0) skips the fill.
        // mLineColor is a resource id resolved through ChartColorUtil, and 0 skips the line.
        if (chartConfig.mColor != 0) canvas.drawColor(chartConfig.mColor)
        if (chartConfig.mLineColor != 0) {
            linePaint.color = ChartColorUtil.getColor(context, chartConfig.mLineColor)
            // Half a density-independent pixel, drawn along the top edge as a separator.
            linePaint.strokeWidth = resources.displayMetrics.density * 0.5f
            canvas.drawLine(0f, 0f, width.toFloat(), 0f, linePaint)
        }
    }

    override fun drawData(canvas: Canvas) {}

    override fun drawAddition(canvas: Canvas) {
        val start = stockChart.startIndex ?: return
        val end = stockChart.endIndex ?: return
        textPaint.textSize = chartConfig.mFontSize
        textPaint.color = ChartColorUtil.getColor(context, chartConfig.mTextColor)
        textPaint.getFontMetrics(tmpFontMetrics)
        val baseline = chartDisplayArea.centerY() - (tmpFontMetrics.top + tmpFontMetrics.bottom) / 2
        val type = chartConfig.mType
        // Starts at -Float.MAX_VALUE so the first label always passes the overlap test.
        var lastRight = -Float.MAX_VALUE
        val gap = resources.displayMetrics.density * 6
        fun drawLabel(index: Int, time: Long) {
            // Non-positive times are skipped, so empty points and points with no time get no
            // label.
            if (time <= 0L) return
            val text = format(type.labelPattern, time)
            val w = textPaint.measureText(text)
            val cx = xValueToReal(index + 0.5f)
            // Keeps the text inside the area: with area 0..300, w 60 and cx 290, left 260 is
            // clamped to 240. The max() stops the range from inverting when the text is wider than
            // the area, in which case left is pinned to the area's left edge.
            val left = (cx - w / 2).coerceIn(chartDisplayArea.left, max(chartDisplayArea.left, chartDisplayArea.right - w))
            // Labels are placed left to right, so a label starting within 6 dp of the previous
            // label's right edge is dropped and the earlier label wins.
            if (left < lastRight + gap) return
            canvas.drawText(text, left, baseline, textPaint)
            lastRight = left + w
        }
        when (type) {
            is TimeBarConfig.TimeBarType.TimeBarTypeA -> {
                for (i in start..end) {
                    val e = kEntities[i]
                    // The trading-day time is preferred when positive; otherwise the point's own
                    // timestamp is used.
                    if (e.flag == 2) drawLabel(i, if (e.tradeTime > 0) e.tradeTime else e.timeStamp)
                }
            }
            is TimeBarConfig.TimeBarType.TimeBarTypeB -> {
                for (i in start..end) {
                    val e = kEntities[i]
                    if (e.showTime) drawLabel(i, e.timeStamp)
                }
            }
            else -> {
                // 与竖向网格对齐
                for (column in 0..GRID_COLUMNS) {
                    // With GRID_COLUMNS 4, columns fall at 0%, 25%, 50%, 75% and 100% of the main
                    // area's width.
                    val x = chartMainDisplayArea.left + chartMainDisplayArea.width() * column / GRID_COLUMNS
                    // floor picks the entity under the x position, and coerceIn keeps the edge
                    // columns on visible entities.
                    val index = floor(xRealToValue(x)).toInt().coerceIn(start, end)
                    val time = kEntities[index].timeStamp
                    if (time > 0L) drawLabel(index, time)
                }
            }
        }
    }

    override fun drawHighlight(canvas: Canvas) {
        val h = highlight ?: return
        // getOrNull skips drawing when the highlight index lies outside the entity list.
        val entity = kEntities.getOrNull(h.idx) ?: return
        if (entity.timeStamp <= 0L) return
        val text = format(chartConfig.mType.highlightPattern, entity.timeStamp)
        textPaint.textSize = chartConfig.mLabelSize
        textPaint.getFontMetrics(tmpFontMetrics)
        val padding = resources.displayMetrics.density * 4
        // Box width is the text width plus 4 dp of padding on each side.
        val w = textPaint.measureText(text) + padding * 2
        // max is applied before min, so when the box is wider than the area its right edge wins.
        // With h.x 10, w 80 and area 0..400, left becomes 0.
        val left = min(max(h.x - w / 2, chartDisplayArea.left), chartDisplayArea.right - w)
        tmpRectF.set(left, chartDisplayArea.top, left + w, chartDisplayArea.bottom)
        bgPaint.color = chartConfig.mBgColor
        canvas.drawRect(tmpRectF, bgPaint)
        textPaint.color = Color.WHITE
        // Centers the text vertically in the box, the same way the tick labels are centered.
        canvas.drawText(text, left + padding, tmpRectF.centerY() - (tmpFontMetrics.top + tmpFontMetrics.bottom) / 2, textPaint)
    }
}
