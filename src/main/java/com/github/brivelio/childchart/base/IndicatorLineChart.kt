/*
 * Shows an indicator as one polyline per output line. onKEntitiesChanged caches the indicator's
 * values, and getYValueRange scans the visible slice and stretches it to include the reference
 * levels. The draw hooks put the vertical grid and dashed reference lines under the data, then add
 * the max and min labels and the default crosshair on top.
 */
package com.github.brivelio.childchart.base

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import app.chart.util.ChartColorUtil
import com.github.brivelio.StockChart2

/**
 * <P>指标副图：把指标的各条线画成折线，带参考线、最大最小值文字与高亮</P>
 */
@SuppressLint("ViewConstructor")
open class IndicatorLineChart<C : IndicatorChartConfig>(stockChart: StockChart2, chartConfig: C) :
    BaseChildChart<C>(stockChart, chartConfig) {

    /**
     * One list per indicator line, indexed like kEntities, with null where a value is missing;
     * empty until onKEntitiesChanged runs.
     */
    protected var values: List<List<Float?>> = emptyList()
    protected val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }
    private val referencePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onKEntitiesChanged() {
        values = chartConfig.mIndicator.calculate(kEntities)
    }

    override fun getYValueRange(startIndex: Int, endIndex: Int, result: FloatArray) {
        valueRange(values, startIndex, endIndex, result)
        chartConfig.referenceValues.forEach {
            // A result of 0 and 0 means valueRange found nothing, so the levels are not applied;
            // otherwise they widen it, e.g. values 20 to 60 with levels -100 and 100 give -100 to
            // 100.
            if (result[0] == 0f && result[1] == 0f) return@forEach
            if (it < result[0]) result[0] = it
            if (it > result[1]) result[1] = it
        }
    }

    override fun preDrawData(canvas: Canvas) {
        drawVerticalGrid(canvas)
        if (chartConfig.referenceValues.isEmpty()) return
        referencePaint.color = if (chartConfig.mLineColor != 0) {
            ChartColorUtil.getColor(context, chartConfig.mLineColor)
        } else {
            ChartColorUtil.getColor(context, stockChart.config.textColor)
        }
        // Half a dp wide, with 6 px dashes that are not scaled by density.
        referencePaint.strokeWidth = resources.displayMetrics.density * 0.5f
        referencePaint.pathEffect = DashPathEffect(floatArrayOf(6f, 6f), 0f)
        chartConfig.referenceValues.forEach {
            val y = yValueToReal(it)
            if (y >= chartDisplayArea.top && y <= chartDisplayArea.bottom) {
                canvas.drawLine(chartMainDisplayArea.left, y, chartMainDisplayArea.right, y, referencePaint)
            }
        }
    }

    override fun drawData(canvas: Canvas) {
        val indicator = chartConfig.mIndicator
        drawValueLines(canvas, values, { indicator.lineColor(it) }, indicator.lineWidth, linePaint)
    }

    /** 左上写最大值、左下写最小值 */
    override fun drawAddition(canvas: Canvas) {
        val style = chartConfig.mAxisStyle ?: return
        if (kEntities.isEmpty()) return
        axisPaint.textSize = style.textSize
        axisPaint.color = style.textColor
        axisPaint.getFontMetrics(tmpFontMetrics)
        val x = chartDisplayArea.left + style.padding
        // yMax sits with its text top padding below the top edge, yMin with its text bottom
        // padding above the bottom edge, using the font metrics for the baselines.
        canvas.drawText(style.formatter(yMax.toDouble()), x, chartDisplayArea.top + style.padding - tmpFontMetrics.top, axisPaint)
        canvas.drawText(style.formatter(yMin.toDouble()), x, chartDisplayArea.bottom - style.padding - tmpFontMetrics.bottom, axisPaint)
    }

    override fun drawHighlight(canvas: Canvas) {
        drawDefaultHighlight(canvas, chartConfig.mAxisStyle)
    }
}
