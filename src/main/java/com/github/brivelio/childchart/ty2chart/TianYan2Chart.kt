/*
 * Draws an indicator series as signed bars around zero, with arrow markers at the bar ends. When
 * the chart is attached or its kEntities change, the config's Indicator recomputes
 * indicatorValues. drawData then reads three series from that result by position: bar values, sell
 * entries and buy entries. Entity index i owns the value-space slot from i to i+1, and each
 * rectangle and point is mapped to pixels through the base class helpers.
 */
package com.github.brivelio.childchart.ty2chart

import android.graphics.Canvas
import android.graphics.Paint
import com.peltalix.www.R
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChart
import app.chart.util.ChartColorUtil
import kotlin.math.max
import kotlin.math.min

class TianYan2Chart(
    stockChart: StockChart2, chartConfig: TianYan2ChartConfig
) : BaseChildChart<TianYan2ChartConfig>(stockChart, chartConfig) {


    private val barPaint by lazy { createBarPaint() }
    private val arrowPaint by lazy { createArrowPaint() }

    /**
     * Null until the first calculation. Drawing and range lookup treat null as no data.
     */
    private var indicatorValues: List<List<Float?>>? = null

    private fun createArrowPaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private fun createBarPaint(): Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun drawBackground(canvas: Canvas) {
        setBackgroundResource(R.drawable.e)
    }

    override fun preDrawData(canvas: Canvas) {}
    override fun postDrawData(canvas: Canvas) {}
    override fun preDrawHighlight(canvas: Canvas) {}
    override fun drawAddition(canvas: Canvas) {}


    private fun drawBars(canvas: Canvas, values: List<Float?>) {
        // The slot is one index wide, so the clamped ratio is the empty share and the bar keeps
        // the rest, centred by splitting the gap. At 0.75, a bar at index 3 spans 3.375 to 3.625.
        val spacingRatio = chartConfig.barSpacing.coerceIn(0f, 0.95f)
        val barWidth = 1f * (1f - spacingRatio)
        for (i in values.indices) {
            val v = values[i] ?: continue
            tmpRectF.apply {
                val gap = spacingRatio / 2f
                left = i + gap
                right = left + barWidth
                // Top and bottom bracket both v and zero, so the bar always grows from the zero
                // line.
                top = max(v, 0f)
                bottom = min(v, 0f)
                mapRectValueToReal(this)
            }
            barPaint.color = if(v >= 0f){
                ChartColorUtil.getColor(context, stockChart.config.riseColor)
            }else{
                ChartColorUtil.getColor(context, stockChart.config.fallColor)
            }
            canvas.drawRect(tmpRectF, barPaint)
        }
    }



    private fun drawArrow(canvas: Canvas, x: Int, y: Float, isDown: Boolean) {
        if (y.isNaN()) return
        arrowPaint.textSize = chartConfig.textSize
        val arrow = if (isDown) "↑" else "↓"

        val textWidth = arrowPaint.measureText(arrow)
        val textHeight = arrowPaint.fontMetrics.run { bottom - top }
        val gap = 0.5f
        tmp2FloatArray[0] = x + 0.5f; tmp2FloatArray[1] = y
        mapPointsValueToReal(tmp2FloatArray)
        arrowPaint.color =  if(isDown){
            ChartColorUtil.getColor(context, stockChart.config.riseColor)
        }else{
            ChartColorUtil.getColor(context, stockChart.config.fallColor)
        }

        val dx = tmp2FloatArray[0] - textWidth / 2f
        // When isDown is true, the baseline drops a full font height plus gap below the point.
        // Otherwise it rises to roughly half a font height above the point.
        val dy = if (isDown) tmp2FloatArray[1] + gap + textHeight else tmp2FloatArray[1] - (textHeight / 2 - gap)
        canvas.drawText(arrow, dx, dy, arrowPaint)
    }

    /**
     * sell and buy are read with the same i as values, so they must be at least as long. Sell
     * arrows anchor at the lower bar end and buy arrows at the upper end, so for a positive bar
     * the sell arrow sits on zero.
     */
    private fun drawMarkers(canvas: Canvas, values: List<Float?>, sell: List<Float?>, buy: List<Float?>) {
        val size = values.size
        for (i in 0 until size) {
            val v = values[i] ?: continue
            val top = max(v, 0f);val bottom = min(v, 0f)
            sell[i]?.takeIf { !it.isNaN() }?.let { drawArrow(canvas, i, bottom, true) }
            buy[i]?.takeIf { !it.isNaN() }?.let { drawArrow(canvas, i, top, false) }
        }
    }

    override fun drawData(canvas: Canvas) {
        val list = indicatorValues ?: return
        // With fewer than three series, nothing is drawn.
        if (list.size < 3) return
        val cross = list[0]
        val sell = list[1]
        val buy = list[2]

        drawBars(canvas, cross)
        drawMarkers(canvas, cross, sell, buy)
    }

    override fun drawHighlight(canvas: Canvas) {}


    override fun getYValueRange(start: Int, end: Int, result: FloatArray) {
        val cross = indicatorValues?.getOrNull(0)
        if (cross.isNullOrEmpty()) {
            result[0] = -1f; result[1] = 1f
            return
        }
        var max = Float.MIN_VALUE;var min = Float.MAX_VALUE
        if (start <= end) {
            for (i in start..end) {
                cross.getOrNull(i)?.let {
                    max = max(max, it)
                    min = min(min, it)
                }
            }
        }
        max = max(max, 0f);min = min(min, 0f)
        // For values from -2 to 3, padding is 0.5 and the range is -2.5 to 3.5. An empty series
        // uses -1 to 1 instead.
        val padding = (max - min) * 0.1f
        result[0] = min - padding
        result[1] = max + padding
    }



    /**
     * Recalculated here and on attach so the series match the current entities before the next
     * draw.
     */
    override fun onKEntitiesChanged() {
        indicatorValues = chartConfig.index.calculate(kEntities)
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        indicatorValues = chartConfig.index.calculate(kEntities)
    }
}
