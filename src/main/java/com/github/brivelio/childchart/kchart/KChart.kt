/*
 * Draws the main price panel: candles, or a close-price line with fill and an average line, plus
 * optional indicator lines, grid, mask, previous-close line, axis labels, high and low markers,
 * order lines and user-drawn analysis lines. Its vertical range is the configured fixed bounds or
 * else the visible prices and indicator values with 8 % padding. Orders and analysis points carry
 * screen positions in chart coordinates. onRefresh, also run from drawBackground, turns a moved
 * selected order or moved points back into prices, timestamps and offsets, and drawing then writes
 * fresh positions from those values. drawnOrderY keeps order positions from the last draw for that
 * comparison.
 */
package com.github.brivelio.childchart.kchart

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import app.chart.util.ChartColorUtil
import app.chart.util.PriceFormatter
import app.chart.util.snapToStep
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChart
import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.OrderEntity
import com.github.brivelio.entities.PointEntity
import com.peltalix.www.R
import java.util.IdentityHashMap
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * <P>K线主图：蜡烛图或分时线（含均价线、昨收参考线），叠加指标线，纵坐标文字，
 * 最高最低价标注，订单线（可拖动改价）与分析线（趋势线、折线、通道、水平线、黄金分割）</P>
 */
@SuppressLint("ViewConstructor")
class KChart(stockChart: StockChart2, chartConfig: KChartAxis) : BaseChildChart<KChartAxis>(stockChart, chartConfig) {

    /**
     * Paints are shared across steps and reconfigured by each one; linePaint alone serves the
     * price line, average line, indicator lines, crosshair and high and low markers.
     */
    private val candlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val orderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val analysisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused paths; fillPath serves both the area under the price line and the fill of route
     * channels.
     */
    private val pricePath = Path()
    private val fillPath = Path()

    /**
     * One list per indicator line, indexed like kEntities; empty when no indicator is configured.
     */
    private var indicatorValues: List<List<Float?>> = emptyList()

    /** 上次绘制时订单线的 y，用来发现被拖动过的线 */
    private val drawnOrderY = IdentityHashMap<OrderEntity, Float>()

    private val density: Float
        get() = resources.displayMetrics.density

    /**
     * Any style other than the line style is drawn as candles.
     */
    private val isLineStyle: Boolean
        get() = chartConfig.mStyle is KChartAxis.KChartStyle.KChartLineStyle

    override fun onKEntitiesChanged() {
        indicatorValues = chartConfig.mIndicator?.calculate(kEntities) ?: emptyList()
    }

    override fun onRefresh() {
        // Before the areas are measured the conversions would use an empty area, so syncing waits
        // for a drawn frame.
        if (chartMainDisplayArea.isEmpty) return
        syncSelectedOrderFromTouch()
        // Each analysis line is itself a PointEntity, used as the anchor of a horizontal line, and
        // its points are synced as well.
        allAnalysisLines().forEach { line ->
            syncPointFromTouch(line)
            line.points.forEach { syncPointFromTouch(it) }
        }
    }

    override fun onScrolledToLeftEdge() {
        chartConfig.mLoadMoreListener?.onLeftLoadMore()
    }

    // ---------------------------------------------------------------- 纵向范围

    override fun getYValueRange(startIndex: Int, endIndex: Int, result: FloatArray) {
        val fixedMax = chartConfig.mMaxPrice
        val fixedMin = chartConfig.mMinPrice
        // Fixed bounds apply only when both are set, ordered and within half the float range,
        // which keeps yMax - yMin finite.
        if (fixedMax != null && fixedMin != null && fixedMax > fixedMin && fixedMax < Float.MAX_VALUE / 2 && fixedMin > -Float.MAX_VALUE / 2) {
            result[0] = fixedMin
            result[1] = fixedMax
            return
        }
        var low = Float.NaN
        var high = Float.NaN
        fun take(v: Float?) {
            // Null and NaN are ignored; in line style so are zero and negative values, so they
            // cannot drag the range down to zero.
            if (v == null || v.isNaN() || v <= 0f && isLineStyle) return
            low = if (low.isNaN()) v else min(low, v)
            high = if (high.isNaN()) v else max(high, v)
        }
        for (i in max(0, startIndex) until min(endIndex, kEntities.size)) {
            val e = kEntities[i]
            if (e.isEmptyEntity) continue
            // Line style spans close and average prices; candles span low to high.
            if (isLineStyle) {
                take(e.closePrice)
                take(e.dotAvgPrice)
            } else {
                take(e.lowPrice.toFloat())
                take(e.highPrice.toFloat())
            }
            // Indicator values at the same index count too, so overlaid lines stay in view;
            // getOrNull covers lines shorter than the data.
            indicatorValues.forEach { line -> take(line.getOrNull(i)) }
        }
        // Nothing found gives 0 and 0, which the base class widens to -1 to 1.
        if (low.isNaN()) {
            result[0] = 0f
            result[1] = 0f
            return
        }
        // 8 % padding on each side: low 100 and high 200 give 92 to 208.
        val pad = (high - low) * 0.08f
        result[0] = low - pad
        result[1] = high + pad
    }

    // ---------------------------------------------------------------- 绘制

    override fun drawBackground(canvas: Canvas) {
        // Stores the bottom of the display area in chart coordinates.
        chartConfig.mMainChartHeight = top + chartDisplayArea.bottom
        // This runs after the base class set this frame's areas and y range, so moved orders and
        // points are converted with current geometry before any drawing uses them.
        onRefresh()
        chartConfig.mBackground?.let {
            // The background drawable covers the whole view, margins included.
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
        if (chartConfig.mBorderColor != 0 && chartConfig.mBorderWidth > 0f) {
            gridPaint.color = ChartColorUtil.getColor(context, chartConfig.mBorderColor)
            gridPaint.strokeWidth = chartConfig.mBorderWidth
            gridPaint.pathEffect = null
            canvas.drawRect(chartDisplayArea, gridPaint)
        }
    }

    override fun preDrawData(canvas: Canvas) {
        // Horizontal grid lines are drawn at the label centres, only when left labels exist and
        // ask for them.
        if (chartConfig.mShowGrid) {
            drawVerticalGrid(canvas)
            chartConfig.mLeftLabels?.takeIf { it.grid }?.let { drawHorizontalGrid(canvas, it) }
        }
        // Mask and previous-close line go before the data so candles and lines paint over them.
        drawMask(canvas)
        drawClosePriceLine(canvas)
    }

    override fun drawData(canvas: Canvas) {
        if (isLineStyle) drawPriceLine(canvas) else drawCandles(canvas)
        chartConfig.mIndicator?.let { indicator ->
            drawValueLines(canvas, indicatorValues, { indicator.lineColor(it) }, indicator.lineWidth, linePaint)
        }
    }

    override fun postDrawData(canvas: Canvas) {
        // High and low markers appear only for candles; analysis lines are drawn here, inside the
        // clip, so they stop at the main area edges.
        if (!isLineStyle) drawHighestAndLowest(canvas)
        chartConfig.analysisLines().forEach { drawAnalysisLine(canvas, it) }
        chartConfig.analysisLine()?.let { drawAnalysisLine(canvas, it) }
    }

    override fun drawAddition(canvas: Canvas) {
        // Axis labels and order lines are drawn outside the clip, so they can use the side padding
        // and span the full display width; callbacks fire last, once the range is final.
        chartConfig.mLeftLabels?.let { drawAxisLabels(canvas, it, isLeft = true) }
        chartConfig.mRightLabels?.let { drawAxisLabels(canvas, it, isLeft = false) }
        drawOrders(canvas)
        notifyCallbacks()
    }

    override fun drawHighlight(canvas: Canvas) {
        val h = highlight ?: return
        // Replaces the base crosshair and is suppressed unless both mTouchable and mCrossable are
        // set.
        if (!chartConfig.mTouchable || !chartConfig.mCrossable) return
        val config = stockChart.config
        if (config.highlightVerticalEnabled) {
            linePaint.color = ChartColorUtil.getColor(context, config.highlightVerticalColor)
            linePaint.strokeWidth = config.highlightVerticalWidth
            linePaint.pathEffect = config.highlightVerticalPathEffect
            canvas.drawLine(h.x, chartDisplayArea.top, h.x, chartDisplayArea.bottom, linePaint)
            // Cleared so later users of linePaint draw solid lines.
            linePaint.pathEffect = null
        }
        if (h.y < chartDisplayArea.top || h.y > chartDisplayArea.bottom) return
        if (config.highlightHorizontalEnabled) {
            linePaint.color = ChartColorUtil.getColor(context, config.highlightHorizontalColor)
            linePaint.strokeWidth = config.highlightHorizontalWidth
            // This line spans the full width; the value box is drawn over it afterwards.
            canvas.drawLine(chartDisplayArea.left, h.y, chartDisplayArea.right, h.y, linePaint)
        }
        if (!config.showHighlightLabel) return
        // Falls back from mFormatter to the left labels' formatter, then to a price format at
        // chart precision.
        val formatter = chartConfig.mFormatter ?: chartConfig.mLeftLabels?.valueFormatter ?: { v: Double ->
            PriceFormatter.formatPriceWithScale(v, config.precision)
        }
        val textSize = chartConfig.mLeftLabels?.textSize ?: (12 * density)
        val bg = if (chartConfig.mLabelColor != 0) ChartColorUtil.getColor(context, chartConfig.mLabelColor) else Color.DKGRAY
        val fg = if (config.highlightTextColor != 0) ChartColorUtil.getColor(context, config.highlightTextColor) else Color.WHITE
        drawTextBox(canvas, formatter(h.valueY.toDouble()), chartDisplayArea.left, h.y, textSize, fg, bg, alignLeft = true)
        val close = config.closePrice
        chartConfig.mRightLabels?.let { right ->
            val value = if (close != null && close != 0.0) (h.valueY - close) / close else h.valueY.toDouble()
            // The right box shows the change from closePrice when it is known and nonzero, e.g.
            // 105 against 100 gives 0.05; otherwise the raw value goes to the formatter.
            drawTextBox(canvas, right.valueFormatter(value), chartDisplayArea.right, h.y, textSize, fg, bg, alignLeft = false)
        }
    }

    // ---------------------------------------------------------------- 数据

    private fun riseColor() = ChartColorUtil.getColor(context, stockChart.config.riseColor)

    private fun fallColor() = ChartColorUtil.getColor(context, stockChart.config.fallColor)

    private fun drawCandles(canvas: Canvas) {
        val start = stockChart.startIndex ?: return
        val end = stockChart.endIndex ?: return
        // A missing candle style falls back to a default KChartCandleStyle.
        val style = chartConfig.mStyle as? KChartAxis.KChartStyle.KChartCandleStyle ?: KChartAxis.KChartStyle.KChartCandleStyle()
        // The body takes bodyRatio of each slot: pointWidth 10 and bodyRatio 0.6 give a 6 px body.
        val bodyWidth = pointWidth * style.bodyRatio
        val rise = riseColor()
        val fall = fallColor()
        // Wicks and outlines are at least 1 px wide.
        candlePaint.strokeWidth = max(1f, density)
        for (i in start..end) {
            val e = kEntities[i]
            if (e.isEmptyEntity) continue
            val open = e.openPrice.toFloat()
            val close = e.closePrice
            // A close equal to the open counts as rising.
            val isRise = close >= open
            candlePaint.color = if (isRise) rise else fall
            val cx = xValueToReal(i + 0.5f)
            canvas.drawLine(cx, yValueToReal(e.highPrice.toFloat()), cx, yValueToReal(e.lowPrice.toFloat()), candlePaint)
            // The larger price maps to the smaller y, so it gives the body top.
            var bodyTop = yValueToReal(max(open, close))
            var bodyBottom = yValueToReal(min(open, close))
            // Bodies under 1 px tall grow half a pixel each way so flat candles stay visible:
            // 100.2 to 100.4 becomes 99.7 to 100.9.
            if (bodyBottom - bodyTop < 1f) {
                bodyTop -= 0.5f
                bodyBottom += 0.5f
            }
            // Rising bodies are outlined only when hollowRise is set; the style returns to fill
            // for the next body.
            candlePaint.style = if (isRise && style.hollowRise) Paint.Style.STROKE else Paint.Style.FILL
            canvas.drawRect(cx - bodyWidth / 2, bodyTop, cx + bodyWidth / 2, bodyBottom, candlePaint)
            candlePaint.style = Paint.Style.FILL
        }
    }

    private fun drawPriceLine(canvas: Canvas) {
        val start = stockChart.startIndex ?: return
        val end = stockChart.endIndex ?: return
        // drawData calls this only when isLineStyle holds, which the cast relies on.
        val style = chartConfig.mStyle as KChartAxis.KChartStyle.KChartLineStyle
        pricePath.reset()
        fillPath.reset()
        var firstX = Float.NaN
        var lastX = Float.NaN
        // One entity past each end of the window is included, clamped to the data, so the line
        // reaches the clip edges.
        for (i in max(0, start - 1)..min(kEntities.size - 1, end + 1)) {
            val e = kEntities[i]
            // Empty entities and non-positive closes are skipped, and the path joins across them
            // rather than breaking.
            if (e.isEmptyEntity || e.closePrice <= 0f) continue
            val x = xValueToReal(i + 0.5f)
            val y = yValueToReal(e.closePrice)
            if (firstX.isNaN()) {
                pricePath.moveTo(x, y)
                // The fill starts at the bottom under the first point and follows the price line;
                // after the loop it drops to the bottom under the last point and closes, covering
                // the area under the curve.
                fillPath.moveTo(x, chartDisplayArea.bottom)
                fillPath.lineTo(x, y)
                firstX = x
            } else {
                pricePath.lineTo(x, y)
                fillPath.lineTo(x, y)
            }
            lastX = x
        }
        if (firstX.isNaN()) return
        fillPath.lineTo(lastX, chartDisplayArea.bottom)
        fillPath.close()
        fillPaint.color = style.priceLineColor
        // Alpha is set after the colour because setting a colour also sets its alpha.
        fillPaint.alpha = style.fillAlpha
        canvas.drawPath(fillPath, fillPaint)
        linePaint.color = style.priceLineColor
        linePaint.strokeWidth = chartConfig.mLineWidth
        linePaint.pathEffect = null
        canvas.drawPath(pricePath, linePaint)

        // 均价线
        linePaint.color = chartConfig.mLineColor
        // mLineColor is applied as a colour value directly, not through ChartColorUtil; width and
        // solid effect carry over from the price line.
        var ax = Float.NaN
        var ay = Float.NaN
        for (i in max(0, start - 1)..min(kEntities.size - 1, end + 1)) {
            val e = kEntities[i]
            val avg = e.dotAvgPrice
            if (e.isEmptyEntity || avg == null || avg <= 0f) continue
            val x = xValueToReal(i + 0.5f)
            val y = yValueToReal(avg)
            // Skipped entries do not reset ax, so the average line bridges gaps.
            if (!ax.isNaN()) canvas.drawLine(ax, ay, x, y, linePaint)
            ax = x
            ay = y
        }
    }

    /** 早于当天的部分盖一层遮罩 */
    private fun drawMask(canvas: Canvas) {
        val config = stockChart.config
        // Off when maskColor is 0 or rightOffset is not positive.
        if (config.maskColor == 0 || config.rightOffset <= 0f) return
        fillPaint.color = config.maskColor
        // rightOffset is a fraction of the main width: 0.25 over a 400 px area masks the leftmost
        // 100 px.
        val right = chartMainDisplayArea.left + chartMainDisplayArea.width() * config.rightOffset
        canvas.drawRect(chartMainDisplayArea.left, chartDisplayArea.top, right, chartDisplayArea.bottom, fillPaint)
    }

    /** 昨收参考线 */
    private fun drawClosePriceLine(canvas: Canvas) {
        val close = stockChart.config.closePrice ?: return
        // Drawn only in line style with a positive close, and only while it falls inside the
        // display area.
        if (close <= 0.0 || !isLineStyle) return
        val y = yValueToReal(close.toFloat())
        if (y < chartDisplayArea.top || y > chartDisplayArea.bottom) return
        gridPaint.color = ChartColorUtil.getColor(context, stockChart.config.textColor)
        gridPaint.strokeWidth = max(1f, density * 0.5f)
        // Dashes and gaps are 4 dp each.
        gridPaint.pathEffect = DashPathEffect(floatArrayOf(4 * density, 4 * density), 0f)
        canvas.drawLine(chartMainDisplayArea.left, y, chartMainDisplayArea.right, y, gridPaint)
    }

    private fun drawHorizontalGrid(canvas: Canvas, labels: KChartAxis.AxisLabelConfig) {
        // Off when labelCount is not positive or gridColor is 0.
        if (labels.labelCount <= 0 || labels.gridColor == 0) return
        gridPaint.color = ChartColorUtil.getColor(context, labels.gridColor)
        gridPaint.strokeWidth = labels.gridWidth
        gridPaint.pathEffect = labels.gridPathEffect
        labelCenters(labels).forEach { y ->
            canvas.drawLine(chartMainDisplayArea.left, y, chartMainDisplayArea.right, y, gridPaint)
        }
    }

    /** 纵坐标文字的中心 y：第一个贴顶、最后一个贴底，中间均分 */
    private fun labelCenters(labels: KChartAxis.AxisLabelConfig): List<Float> {
        textPaint.textSize = labels.textSize
        textPaint.getFontMetrics(tmpFontMetrics)
        val textHeight = tmpFontMetrics.bottom - tmpFontMetrics.top
        // Half the text height is kept from each end so the outer labels fit: display 0 to 300
        // without margins, text height 20 and five labels give centres 10, 80, 150, 220 and 290.
        val first = chartDisplayArea.top + labels.marginTop + textHeight / 2
        val last = chartDisplayArea.bottom - labels.marginBottom - textHeight / 2
        // A single label sits midway, which also avoids dividing by zero for the step.
        if (labels.labelCount == 1) return listOf((first + last) / 2)
        val step = (last - first) / (labels.labelCount - 1)
        return List(labels.labelCount) { first + step * it }
    }

    private fun drawAxisLabels(canvas: Canvas, labels: KChartAxis.AxisLabelConfig, isLeft: Boolean) {
        if (labels.labelCount <= 0 || kEntities.isEmpty()) return
        textPaint.textSize = labels.textSize
        textPaint.color = labels.textColor
        textPaint.isFakeBoldText = labels.isTextBold
        val close = stockChart.config.closePrice
        labelCenters(labels).forEach { cy ->
            textPaint.getFontMetrics(tmpFontMetrics)
            // Each label shows the value at its own y, so labels follow the current range.
            val value = yRealToValue(cy)
            // Right labels show the change from closePrice when it is known and nonzero.
            val text = if (!isLeft && close != null && close != 0.0) {
                labels.valueFormatter((value - close) / close)
            } else {
                labels.valueFormatter(value.toDouble())
            }
            // Subtracting the average of the font's top and bottom centres the text on cy.
            val baseline = cy - (tmpFontMetrics.top + tmpFontMetrics.bottom) / 2
            val x = if (isLeft) {
                chartDisplayArea.left + labels.horizontalMargin
            } else {
                chartDisplayArea.right - labels.horizontalMargin - textPaint.measureText(text)
            }
            canvas.drawText(text, x, baseline, textPaint)
        }
        // Reset because textPaint is shared with other text.
        textPaint.isFakeBoldText = false
    }

    /** 可见范围内最高、最低价标注 */
    private fun drawHighestAndLowest(canvas: Canvas) {
        val style = chartConfig.mHighestAndLowestLabel ?: return
        val start = stockChart.startIndex ?: return
        val end = stockChart.endIndex ?: return
        var highIndex = -1
        var lowIndex = -1
        for (i in start..end) {
            val e = kEntities[i]
            if (e.isEmptyEntity) continue
            // Strict comparisons keep the first index on ties.
            if (highIndex == -1 || e.highPrice > kEntities[highIndex].highPrice) highIndex = i
            if (lowIndex == -1 || e.lowPrice < kEntities[lowIndex].lowPrice) lowIndex = i
        }
        if (highIndex == -1) return
        textPaint.textSize = style.textSize
        textPaint.color = style.textColor
        linePaint.color = style.textColor
        linePaint.strokeWidth = max(1f, density * 0.5f)
        linePaint.pathEffect = null
        textPaint.getFontMetrics(tmpFontMetrics)
        listOf(highIndex to kEntities[highIndex].highPrice, lowIndex to kEntities[lowIndex].lowPrice).forEach { (index, price) ->
            val x = xValueToReal(index + 0.5f)
            val y = yValueToReal(price.toFloat())
            val text = style.formatter(price)
            val textWidth = textPaint.measureText(text)
            val lineLength = 8 * density
            // The marker goes right when the 8 dp leader, padding and text fit before the main
            // right edge, otherwise left.
            val toRight = x + lineLength + textWidth + style.padding < chartMainDisplayArea.right
            val endX = if (toRight) x + lineLength else x - lineLength
            canvas.drawLine(x, y, endX, y, linePaint)
            val textX = if (toRight) endX + style.padding else endX - style.padding - textWidth
            canvas.drawText(text, textX, y - (tmpFontMetrics.top + tmpFontMetrics.bottom) / 2, textPaint)
        }
    }

    // ---------------------------------------------------------------- 订单线

    private fun orderColor(order: OrderEntity): Int = when (order.tag) {
        "3001" -> if (order.direction == "S") fallColor() else riseColor()
        "3004" -> order.priceTagColor
        "3003" -> ChartColorUtil.getColor(context, R.color.l)
        "Warning" -> ChartColorUtil.getColor(context, R.color.i)
        else -> Color.parseColor("#5198FA")
    }

    /**
     * Whole volumes print without decimals, e.g. 3.0 as 3; others get two decimals.
     */
    private fun formatVolume(volume: Double): String =
        if (volume == floor(volume)) volume.toLong().toString() else PriceFormatter.formatPriceWithScale(volume, 2)

    private fun orderText(order: OrderEntity): String {
        // An empty priceTag falls back to the direction.
        val name = order.priceTag.ifEmpty { order.direction }
        return when (order.tag) {
            "3001" -> {
                // chg 1.5, volume 2 and multiple 10 give 30, shown to two decimals followed by the
                // currency.
                val profit = order.chg * order.volume * order.multiple
                "$name ${formatVolume(order.volume)} ${PriceFormatter.formatPriceWithScale(profit, 2)}${order.currency}"
            }
            "3004" -> {
                // The distance to mStopPrice is added only when that price is positive: 105
                // against 100 shows 5 at chart precision.
                val current = chartConfig.mStopPrice
                val distance = if (current != null && current > 0.0) {
                    " " + PriceFormatter.formatPriceWithScale(order.price - current, stockChart.config.precision)
                } else ""
                "$name ${formatVolume(order.volume)}$distance"
            }
            "Warning" -> name
            else -> "$name ${formatVolume(order.volume)}"
        }
    }

    private fun drawOrders(canvas: Canvas) {
        // The selected order is appended last so its line draws on top.
        val selected = chartConfig.selectedOrder()
        val all = ArrayList<OrderEntity>()
        chartConfig.orders()?.let { all.addAll(it) }
        selected?.let { all.add(it) }
        // Keyed by identity, so distinct orders that compare equal are tracked separately.
        val seen = IdentityHashMap<OrderEntity, Float>()
        val labelSize = chartConfig.mLeftLabels?.textSize ?: (11 * density)
        for (order in all) {
            // Orders with non-positive prices are skipped and not recorded.
            if (order.price <= 0.0) continue
            val y = yValueToReal(order.price.toFloat())
            // Positions are written in chart coordinates and recorded even off screen, so the next
            // refresh can tell whether the line was moved.
            order.x = chartMainDisplayArea.centerX()
            order.y = y + top
            seen[order] = order.y
            if (y < chartDisplayArea.top || y > chartDisplayArea.bottom) continue
            val color = orderColor(order)
            // The selected or isSelect order is solid and thicker; the rest are dashed.
            val isEditing = order === selected || order.isSelect
            orderPaint.color = color
            orderPaint.strokeWidth = if (isEditing) 1.5f * density else max(1f, 0.7f * density)
            orderPaint.pathEffect = if (isEditing) null else DashPathEffect(floatArrayOf(6 * density, 3 * density), 0f)
            canvas.drawLine(chartDisplayArea.left, y, chartDisplayArea.right, y, orderPaint)
            // The price box text is white on a translucent colour and black on an opaque one; the
            // left box always uses white.
            val textColor = if (Color.alpha(color) < 0xFF) Color.WHITE else Color.BLACK
            drawTextBox(canvas, orderText(order), chartDisplayArea.left, y, labelSize, Color.WHITE, color, alignLeft = true)
            drawTextBox(
                canvas,
                PriceFormatter.formatPriceWithScale(order.price, stockChart.config.precision),
                chartDisplayArea.right, y, labelSize, textColor, color, alignLeft = false
            )
        }
        // Replacing the map drops orders not drawn this frame.
        drawnOrderY.clear()
        drawnOrderY.putAll(seen)
    }

    /** 被拖动过的编辑中订单线：按手指位置换算价格，并按最小变动价位取整 */
    private fun syncSelectedOrderFromTouch() {
        val order = chartConfig.selectedOrder() ?: return
        // Without a position from the last draw there is nothing to compare against.
        val drawn = drawnOrderY[order] ?: return
        if (order.y == drawn) return
        // The chart-space y is made local, converted to a price, then snapped with snapToStep
        // using mLimitPrice.
        val value = yRealToValue(order.y - top).toDouble()
        val price = snapToStep(value, chartConfig.mLimitPrice)
        // A non-positive result is discarded and the old price kept.
        if (price > 0) {
            order.price = price
            order.isYChange = true
        }
        // y is recomputed from the price so the line settles on the snapped level, and recorded so
        // the next refresh does not treat it as moved again.
        order.y = yValueToReal(order.price.toFloat()) + top
        drawnOrderY[order] = order.y
    }

    // ---------------------------------------------------------------- 分析线

    private fun allAnalysisLines(): List<CustomLineEntity> {
        // Same order in which postDrawData draws them.
        val lines = ArrayList<CustomLineEntity>(chartConfig.analysisLines())
        chartConfig.analysisLine()?.let { lines.add(it) }
        return lines
    }

    /** 手指改过的点：由屏幕坐标更新它所在的K线与价格 */
    private fun syncPointFromTouch(point: PointEntity) {
        // Points without screen coordinates, or for which isMovedSinceDraw is false, keep their
        // stored values.
        if (point.x < 0f || point.y < 0f || !point.isMovedSinceDraw()) return
        val size = kEntities.size
        if (size == 0) return
        val xValue = xRealToValue(point.x)
        // Only non-empty entities with a nonzero timestamp can anchor a point, since the anchor is
        // stored as a timestamp.
        val lastReal = kEntities.indexOfLast { !it.isEmptyEntity && it.timeStamp != 0L }
        if (lastReal < 0) return
        val firstReal = kEntities.indexOfFirst { !it.isEmptyEntity && it.timeStamp != 0L }
        // The point keeps the entity under it plus its fraction across the slot: x value 42.3
        // gives index 42 and offset 0.3, with the index clamped to the anchorable span.
        val index = floor(xValue).toInt().coerceIn(firstReal, lastReal)
        point.valueTime = kEntities[index].timeStamp
        point.valueOffset = xValue - index
        point.valuePrice = yRealToValue(point.y - top)
        point.drawnX = point.x
        point.drawnY = point.y
    }

    /** 按点所在的K线与价格换算屏幕坐标 */
    private fun placePoint(point: PointEntity): Boolean {
        // Syncing first places a moved point from its new values, not the old ones.
        syncPointFromTouch(point)
        // A point with no values yet counts as placed only if it already has non-negative screen
        // coordinates.
        if (!point.hasValue()) return point.x >= 0f && point.y >= 0f
        val index = kEntities.indexOfFirst { it.timeStamp == point.valueTime }
        // A timestamp not in the loaded data leaves the point unplaced, so it is not drawn.
        if (index < 0) return false
        // Rebuilding x from index plus offset keeps the point on its candle as the window scrolls
        // or zooms; index 42 and offset 0.3 map to xValueToReal(42.3).
        point.x = xValueToReal(index + point.valueOffset)
        point.y = yValueToReal(point.valuePrice) + top
        point.drawnX = point.x
        point.drawnY = point.y
        return true
    }

    /**
     * An unparseable colour string falls back to white.
     */
    private fun parseColor(color: String): Int = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.WHITE
    }

    /**
     * Tag 2 gives long dashes and tag 3 short dots, both in dp; anything else is solid.
     */
    private fun pathEffect(tag: Int): PathEffect? = when (tag) {
        2 -> DashPathEffect(floatArrayOf(8 * density, 4 * density), 0f)
        3 -> DashPathEffect(floatArrayOf(2 * density, 3 * density), 0f)
        else -> null
    }

    private fun drawAnalysisLine(canvas: Canvas, line: CustomLineEntity) {
        analysisPaint.color = parseColor(line.pathColor)
        // pathWidth × density × 0.5, at least 1 px: pathWidth 4 at density 2 gives 4 px.
        analysisPaint.strokeWidth = max(1f, line.pathWidth * density * 0.5f)
        analysisPaint.pathEffect = pathEffect(line.pathEffectTag)
        // Only placeable points are kept, in order, so an unplaced point shifts the later ones
        // down.
        val placed = line.points.filter { placePoint(it) }
        // Point coordinates are in chart space, so top is subtracted when drawing.
        val offsetY = top.toFloat()
        // Rebuilt on each draw with the drawn outline in chart coordinates; horizontal and broken
        // lines leave it empty.
        line.rectPoints.clear()
        when (line.tag) {
            "analysis_horizontal" -> {
                // A horizontal line is anchored by the line's own point and is skipped when that
                // cannot be placed.
                if (!placePoint(line)) return
                val y = line.y - offsetY
                canvas.drawLine(chartMainDisplayArea.left, y, chartMainDisplayArea.right, y, analysisPaint)
                drawLinePrice(canvas, line, line.valuePrice, y)
            }
            "analysis_trend" -> {
                if (placed.size >= 2) {
                    val (a, b) = extendSegment(placed[0], placed[1], line.pathEx)
                    canvas.drawLine(a.x, a.y - offsetY, b.x, b.y - offsetY, analysisPaint)
                    line.rectPoints.add(a)
                    line.rectPoints.add(b)
                }
            }
            "analysis_broken" -> {
                // Consecutive placed points are joined; fewer than two draw nothing.
                for (i in 0 until placed.size - 1) {
                    canvas.drawLine(placed[i].x, placed[i].y - offsetY, placed[i + 1].x, placed[i + 1].y - offsetY, analysisPaint)
                }
            }
            "analysis_route" -> {
                if (placed.size >= 2) {
                    val p0 = placed[0]
                    val p1 = placed[1]
                    canvas.drawLine(p0.x, p0.y - offsetY, p1.x, p1.y - offsetY, analysisPaint)
                    if (placed.size >= 3) {
                        val p2 = placed[2]
                        // The third point sets the channel width as its vertical distance from the
                        // line through p0 and p1: with p0 (0, 100), p1 (100, 50) and p2 (50, 120)
                        // the slope is -0.5, the line is at 75 under p2, and the shift of 45 puts
                        // the copy at (0, 145) to (100, 95). A vertical p0 to p1 uses slope 0.
                        val slope = if (p1.x == p0.x) 0f else (p1.y - p0.y) / (p1.x - p0.x)
                        val shift = p2.y - (p0.y + slope * (p2.x - p0.x))
                        canvas.drawLine(p0.x, p0.y + shift - offsetY, p1.x, p1.y + shift - offsetY, analysisPaint)
                        line.rectPoints.add(PointEntity(p0.x, p0.y))
                        line.rectPoints.add(PointEntity(p1.x, p1.y))
                        line.rectPoints.add(PointEntity(p1.x, p1.y + shift))
                        line.rectPoints.add(PointEntity(p0.x, p0.y + shift))
                        fillPaint.color = analysisPaint.color
                        // Alpha is applied after copying the colour, giving a faint fill.
                        fillPaint.alpha = 0x20
                        fillPath.reset()
                        fillPath.moveTo(p0.x, p0.y - offsetY)
                        fillPath.lineTo(p1.x, p1.y - offsetY)
                        fillPath.lineTo(p1.x, p1.y + shift - offsetY)
                        fillPath.lineTo(p0.x, p0.y + shift - offsetY)
                        fillPath.close()
                        canvas.drawPath(fillPath, fillPaint)
                    }
                }
            }
            "analysis_gold" -> {
                if (placed.size >= 2) drawGoldLines(canvas, line, placed[0], placed[1])
            }
        }
        // Selected lines show handles on their placed points; a selected point is filled and 5 dp
        // instead of 4.
        if (line.isSelect) {
            placed.forEach { point ->
                pointPaint.color = analysisPaint.color
                pointPaint.style = if (point.isSelect) Paint.Style.FILL else Paint.Style.STROKE
                pointPaint.strokeWidth = density
                canvas.drawCircle(point.x, point.y - offsetY, (if (point.isSelect) 5f else 4f) * density, pointPaint)
            }
        }
    }

    /** 趋势线按扩展方式延长：1 不延长，2 向右延长，3 两端延长 */
    private fun extendSegment(a: PointEntity, b: PointEntity, pathEx: Int): Pair<PointEntity, PointEntity> {
        // Other pathEx values, or a vertical segment with no finite slope, return copies
        // unchanged; returning copies leaves the placed points untouched.
        if (pathEx != 2 && pathEx != 3 || a.x == b.x) return PointEntity(a.x, a.y) to PointEntity(b.x, b.y)
        val left = if (a.x < b.x) a else b
        val right = if (a.x < b.x) b else a
        val slope = (right.y - left.y) / (right.x - left.x)
        val endX = chartMainDisplayArea.right
        // The right end moves to the main area's right edge along the slope: (0, 0) and (100, 50)
        // with the edge at 400 give (400, 200).
        val newRight = PointEntity(endX, right.y + slope * (endX - right.x))
        val newLeft = if (pathEx == 3) {
            val startX = chartMainDisplayArea.left
            PointEntity(startX, left.y + slope * (startX - left.x))
        } else {
            PointEntity(left.x, left.y)
        }
        return newLeft to newRight
    }

    /** 黄金分割：两点之间按勾选的比率画水平线 */
    private fun drawGoldLines(canvas: Canvas, line: CustomLineEntity, a: PointEntity, b: PointEntity) {
        val offsetY = top.toFloat()
        val left = min(a.x, b.x)
        // pathEx 2 or 3 runs the levels to the main area's right edge.
        val right = if (line.pathEx == 2 || line.pathEx == 3) chartMainDisplayArea.right else max(a.x, b.x)
        // Prices are read back from the placed screen positions.
        val priceA = yRealToValue(a.y - offsetY)
        val priceB = yRealToValue(b.y - offsetY)
        textPaint.textSize = 10 * density
        textPaint.color = analysisPaint.color
        textPaint.getFontMetrics(tmpFontMetrics)
        // An empty ratio list draws levels 0 and 1; otherwise only selected ratios are drawn.
        val ratios = if (line.ratios.isEmpty()) listOf(0f, 1f) else line.ratios.filter { it.isSelect }.map { it.ratio }
        for (ratio in ratios) {
            // Ratio 0 sits at b's price and 1 at a's: with a at 120 and b at 100, 0.618 falls at
            // 112.36.
            val price = priceB + (priceA - priceB) * ratio
            val y = yValueToReal(price)
            canvas.drawLine(left, y, right, y, analysisPaint)
            val text = "$ratio ${PriceFormatter.formatPriceWithScale(price, stockChart.config.precision)}"
            // The label sits just above its line at the left end.
            canvas.drawText(text, left, y - tmpFontMetrics.bottom, textPaint)
        }
        // These locals shadow the view's top; the box is recorded in chart coordinates.
        val top = min(a.y, b.y)
        val bottom = max(a.y, b.y)
        line.rectPoints.add(PointEntity(left, top))
        line.rectPoints.add(PointEntity(right, top))
        line.rectPoints.add(PointEntity(right, bottom))
        line.rectPoints.add(PointEntity(left, bottom))
    }

    /** 水平线的价格：priceType 1 在左侧，2 在右侧，其他不显示 */
    private fun drawLinePrice(canvas: Canvas, line: CustomLineEntity, price: Float, y: Float) {
        if (price.isNaN() || line.priceType != 1 && line.priceType != 2) return
        val text = PriceFormatter.formatPriceWithScale(price, stockChart.config.precision)
        val size = chartConfig.mLeftLabels?.textSize ?: (11 * density)
        if (line.priceType == 1) {
            drawTextBox(canvas, text, chartMainDisplayArea.left, y, size, Color.BLACK, analysisPaint.color, alignLeft = true)
        } else {
            drawTextBox(canvas, text, chartMainDisplayArea.right, y, size, Color.BLACK, analysisPaint.color, alignLeft = false)
        }
    }

    // ---------------------------------------------------------------- 其他

    /** 文字框：alignLeft 时左边贴 x，否则右边贴 x，纵向以 y 居中 */
    private fun drawTextBox(canvas: Canvas, text: String, x: Float, y: Float, size: Float, textColor: Int, bgColor: Int, alignLeft: Boolean) {
        textPaint.textSize = size
        textPaint.color = textColor
        textPaint.getFontMetrics(tmpFontMetrics)
        // Padding is 3 dp each side horizontally, but added only once to the height, so half above
        // and half below.
        val padding = 3 * density
        val w = textPaint.measureText(text) + padding * 2
        val h = tmpFontMetrics.bottom - tmpFontMetrics.top + padding
        val left = if (alignLeft) x else x - w
        tmpRectF.set(left, y - h / 2, left + w, y + h / 2)
        // The box is pushed back inside the display area near its edges.
        if (tmpRectF.top < chartDisplayArea.top) tmpRectF.offset(0f, chartDisplayArea.top - tmpRectF.top)
        if (tmpRectF.bottom > chartDisplayArea.bottom) tmpRectF.offset(0f, chartDisplayArea.bottom - tmpRectF.bottom)
        boxPaint.color = bgColor
        boxPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(tmpRectF, 2 * density, 2 * density, boxPaint)
        // An outline of width mLabelSize is added when that is positive and mBorderColor is set.
        if (chartConfig.mLabelSize > 0f && chartConfig.mBorderColor != 0) {
            boxPaint.style = Paint.Style.STROKE
            boxPaint.strokeWidth = chartConfig.mLabelSize
            boxPaint.color = ChartColorUtil.getColor(context, chartConfig.mBorderColor)
            canvas.drawRoundRect(tmpRectF, 2 * density, 2 * density, boxPaint)
            boxPaint.style = Paint.Style.FILL
        }
        canvas.drawText(text, tmpRectF.left + padding, tmpRectF.centerY() - (tmpFontMetrics.top + tmpFontMetrics.bottom) / 2, textPaint)
    }

    /** 最新点坐标与纵向中间价格回调 */
    private fun notifyCallbacks() {
        val callback = chartConfig.mCallback ?: return
        if (chartDisplayArea.height() > 0f) {
            // Reports the price at the vertical middle of the display area.
            callback.centerValue(yRealToValue(chartDisplayArea.centerY()))
        }
        val last = kEntities.indexOfLast { !it.isEmptyEntity }
        if (last < 0) return
        val x = xValueToReal(last + 0.5f)
        // The coordinate callback fires only while the last non-empty entity's close lies inside
        // the main area horizontally and the display area vertically, with y in chart coordinates.
        if (x < chartMainDisplayArea.left || x > chartMainDisplayArea.right) return
        val y = yValueToReal(kEntities[last].closePrice)
        if (abs(y - chartDisplayArea.centerY()) <= chartDisplayArea.height() / 2) {
            callback.coordinate(x, y + top)
        }
    }
}
