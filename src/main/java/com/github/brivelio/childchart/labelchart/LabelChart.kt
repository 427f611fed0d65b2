/*
 * Draws a single line of text: the indicator's label in its own color, followed by each line's
 * formatted value. The values are taken at the highlighted index, or at the last non-empty entity
 * when nothing is highlighted. onKEntitiesChanged recomputes the per-line values from the
 * configured indicator, and drawAddition only reads that cached list. The y range is fixed at 0..1
 * because nothing here is positioned by value.
 */
package com.github.brivelio.childchart.labelchart

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChart

/**
 * <P>指标栏：一行文字，先写指标名称，再写各线在高亮点（无高亮时为最新点）的数值</P>
 */
@SuppressLint("ViewConstructor")
class LabelChart(stockChart: StockChart2, chartConfig: LabelChartConfig) : BaseChildChart<LabelChartConfig>(stockChart, chartConfig) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var values: List<List<Float?>> = emptyList()

    override fun onKEntitiesChanged() {
        // calculate yields one list per indicator line, indexed like kEntities; with no indicator
        // the list is empty.
        values = chartConfig.mIndicator?.calculate(kEntities) ?: emptyList()
    }

    override fun getYValueRange(startIndex: Int, endIndex: Int, result: FloatArray) {
        result[0] = 0f
        result[1] = 1f
    }

    override fun drawData(canvas: Canvas) {}

    override fun drawAddition(canvas: Canvas) {
        val indicator = chartConfig.mIndicator ?: return
        if (height <= 0) return
        // If nothing is highlighted and every entity is empty, indexOfLast gives -1, getOrNull
        // then yields null, and the formatter receives null for every line.
        val index = highlight?.idx ?: kEntities.indexOfLast { !it.isEmptyEntity }
        textPaint.textSize = indicator.textSize
        textPaint.getFontMetrics(tmpFontMetrics)
        // Centers the glyph box on the area: with top -20 and bottom 5, the baseline sits 7.5 px
        // below centerY.
        val baseline = chartDisplayArea.centerY() - (tmpFontMetrics.top + tmpFontMetrics.bottom) / 2
        var x = chartMainDisplayArea.left + indicator.offset
        if (indicator.label.isNotEmpty()) {
            textPaint.color = indicator.color
            canvas.drawText(indicator.label, x, baseline, textPaint)
            x += textPaint.measureText(indicator.label) + indicator.textSpacing
        }
        values.forEachIndexed { line, list ->
            val text = indicator.formatter(line, list.getOrNull(index))
            // An empty string draws nothing and adds no spacing, so the next value moves left into
            // its place.
            if (text.isEmpty()) return@forEachIndexed
            textPaint.color = indicator.lineColor(line)
            canvas.drawText(text, x, baseline, textPaint)
            x += textPaint.measureText(text) + indicator.textSpacing
        }
    }
}
