/*
 * Plots the config's index: its first series as bars around zero, colored by the stock chart's
 * rise and fall colors, and its remaining series as lines. Optional layers are a dashed horizontal
 * grid and value labels on the grid lines. Values are recomputed both when the entities change and
 * when the view is attached, and every draw step reads that cached list. The y range always
 * includes zero and is padded by 10% of its span on each side.
 */
package com.github.brivelio.childchart.ty1chart

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import app.chart.util.ChartColorUtil
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChart
import com.peltalix.www.R
import kotlin.math.max
import kotlin.math.min

/**
 * <P>天眼1号副图：第一条线（DDD）画成以零为界的红绿柱，其余线画成折线；可画横向网格与刻度文字</P>
 */
@SuppressLint("ViewConstructor")
class TianYan1Chart(stockChart: StockChart2, chartConfig: TianYan1ChartConfig) :
    BaseChildChart<TianYan1ChartConfig>(stockChart, chartConfig) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Round caps on the line paint.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    /**
     * Shared by the border and the grid, so each sets its own color, width and path effect before
     * drawing.
     */
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var values: List<List<Float?>> = emptyList()

    override fun onKEntitiesChanged() {
        values = chartConfig.index.calculate(kEntities)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Recomputes on attach so the cached values match the current entities even without a
        // later data change.
        values = chartConfig.index.calculate(kEntities)
    }

    override fun getYValueRange(startIndex: Int, endIndex: Int, result: FloatArray) {
        valueRange(values, startIndex, endIndex, result)
        result[0] = min(result[0], 0f)
        result[1] = max(result[1], 0f)
        // A range of -2..8 has span 10, giving pad 1 and a final range of -3..9. An all-zero range
        // gets no padding.
        val pad = (result[1] - result[0]) * 0.1f
        result[0] -= pad
        result[1] += pad
    }

    override fun drawBackground(canvas: Canvas) {
        // The background resource is set on every background draw.
        setBackgroundResource(R.drawable.e)
        if (chartConfig.borderWidth > 0f) {
            gridPaint.color = ChartColorUtil.getColor(context, stockChart.config.textColor)
            gridPaint.strokeWidth = chartConfig.borderWidth
            // Clears any dash left by preDrawData so the top border is solid.
            gridPaint.pathEffect = null
            canvas.drawLine(chartDisplayArea.left, chartDisplayArea.top, chartDisplayArea.right, chartDisplayArea.top, gridPaint)
        }
    }

    override fun preDrawData(canvas: Canvas) {
        // A gridCount of 1 or less yields no interior lines.
        if (!chartConfig.showGrid || chartConfig.gridCount <= 1) return
        gridPaint.color = ChartColorUtil.getColor(context, stockChart.config.textColor)
        gridPaint.strokeWidth = 1f
        gridPaint.pathEffect = dashEffect()
        for (i in 1 until chartConfig.gridCount) {
            // With gridCount 4, lines are drawn at 1/4, 1/2 and 3/4 of the height; the edges are
            // not drawn.
            val y = chartDisplayArea.top + chartDisplayArea.height() * i / chartConfig.gridCount
            canvas.drawLine(chartMainDisplayArea.left, y, chartMainDisplayArea.right, y, gridPaint)
        }
    }

    override fun drawData(canvas: Canvas) {
        val start = stockChart.startIndex ?: return
        val end = stockChart.endIndex ?: return
        val bars = values.firstOrNull() ?: return
        val rise = ChartColorUtil.getColor(context, stockChart.config.riseColor)
        val fall = ChartColorUtil.getColor(context, stockChart.config.fallColor)
        // The width is the smaller of barWidth and the point width minus the spacing fraction,
        // with spacing clamped to 0..0.95. Example: pointWidth 10, barSpacing 0.2 and barWidth 12
        // give 8.
        val width = min(chartConfig.barWidth, pointWidth * (1f - chartConfig.barSpacing.coerceIn(0f, 0.95f)))
        val zero = yValueToReal(0f)
        for (i in start..min(end, bars.size - 1)) {
            val v = bars[i] ?: continue
            barPaint.color = if (v >= 0f) rise else fall
            val cx = xValueToReal(i + 0.5f)
            val y = yValueToReal(v)
            canvas.drawRect(cx - width / 2, min(y, zero), cx + width / 2, max(y, zero), barPaint)
        }
        val indicator = chartConfig.index
        // The line series start at index 1 of values, so each color index is shifted by one to
        // match the indicator's line numbering.
        drawValueLines(canvas, values.drop(1), { indicator.lineColor(it + 1) }, chartConfig.strokeWidth, linePaint)
    }

    /** 刻度文字：上轨样式写在网格线上方，下轨样式写最下方，每 labelStep 条网格写一次 */
    override fun drawAddition(canvas: Canvas) {
        if (!chartConfig.showLabels || kEntities.isEmpty()) return
        // gridCount values of 0 or below are treated as 1, and labelStep values below 1 as 1.
        val count = max(1, chartConfig.gridCount)
        val step = max(1, chartConfig.labelStep)
        // The bottom row is labeled only when count is a multiple of step: count 4 with step 3
        // labels rows 0 and 3.
        for (i in 0..count step step) {
            val y = chartDisplayArea.top + chartDisplayArea.height() * i / count
            // The bottom row uses the lowerLine style and every other row uses upperLine; a null
            // style skips that row.
            val style = (if (i == count) chartConfig.lowerLine else chartConfig.upperLine) ?: continue
            textPaint.textSize = style.textSize
            textPaint.color = style.textColor
            textPaint.getFontMetrics(tmpFontMetrics)
            // The label shows the data value that yRealToValue maps to that grid line's y.
            val text = style.formatter(yRealToValue(y).toDouble())
            // Upper labels sit padding below their line (the baseline is offset by -top); the
            // bottom label sits padding above the area's bottom edge.
            val baseline = if (i == count) y - style.padding - tmpFontMetrics.bottom else y + style.padding - tmpFontMetrics.top
            canvas.drawText(text, chartDisplayArea.left + style.padding, baseline, textPaint)
        }
    }

    override fun drawHighlight(canvas: Canvas) {
        // The highlight is drawn in the upperLine label style.
        drawDefaultHighlight(canvas, chartConfig.upperLine)
    }
}
