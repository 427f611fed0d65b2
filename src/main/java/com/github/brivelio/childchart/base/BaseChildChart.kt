/*
 * Draws one panel of a stock chart as a View. It maps values to pixels using the horizontal window
 * shared through StockChart2 (displayStartX, displayCount, startIndex, endIndex) and a vertical
 * range of its own. Each onDraw first rebuilds the display areas from the view size and config
 * margins, then asks the subclass for the value range of the visible indexes, then converts the
 * chart's highlight point, and only then runs the drawing hooks, so every conversion inside a hook
 * uses this frame's geometry. Subclasses supply onKEntitiesChanged, getYValueRange and drawData.
 * Shared helpers draw the grid, the crosshair with its label and gap-aware polylines, and scan
 * value lists for their range.
 */
package com.github.brivelio.childchart.base

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import app.chart.util.ChartColorUtil
import com.github.brivelio.StockChart2
import com.github.brivelio.entities.GesturePoint
import com.github.brivelio.entities.Highlight
import com.github.brivelio.entities.KEntity
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * <P>子图基类：一个 View，占图表的一段高度，按图表共享的横向范围和自己的纵向范围把数值换算成坐标后绘制</P>
 * <P>绘制顺序：drawBackground → preDrawData → drawData → postDrawData（这三步裁剪在主显示区内）
 * → drawAddition → preDrawHighlight → drawHighlight（有高亮时）。</P>
 */
@SuppressLint("ViewConstructor")
abstract class BaseChildChart<C : ChildChartConfig>(
    val stockChart: StockChart2,
    val chartConfig: C
) : View(stockChart.hostContext) {

    /** K线数据 */
    protected val kEntities: List<KEntity>
        get() = stockChart.config.kEntities()

    /** 显示区（去掉上下边距） */
    val chartDisplayArea = RectF()

    /** 主显示区（显示区再去掉左右留白），数据画在这里 */
    val chartMainDisplayArea = RectF()

    /** 本子图上的高亮点，无高亮为 null */
    var highlight: Highlight? = null
        /**
         * Assigned only in onDraw, from computeHighlight, so between frames it holds the highlight
         * as of the last draw.
         */
        private set

    /**
     * Scratch objects shared with subclasses so drawing does not allocate; any helper may
     * overwrite them (drawDefaultHighlight writes tmpRectF, tmpRect and tmpFontMetrics), so read
     * them right after filling them.
     */
    protected val tmpRectF = RectF()
    protected val tmpRect = Rect()
    protected val tmp2FloatArray = FloatArray(2)
    protected val tmp4FloatArray = FloatArray(4)
    protected val tmpFontMetrics = Paint.FontMetrics()

    /** 当前纵向范围 */
    protected var yMin = 0f
        /**
         * Written only by updateYRange, which keeps yMax above yMin so yValueToReal never divides
         * by zero; before the first draw they stay at 0 and 1.
         */
        private set
    protected var yMax = 1f
        private set

    /**
     * Zeroed before each getYValueRange call, so an implementation that writes nothing yields 0
     * and 0.
     */
    private val yRange = FloatArray(2)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val highlightTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 每个点在主显示区占的宽度 */
    protected val pointWidth: Float
        get() = if (stockChart.displayCount <= 0f) 0f else chartMainDisplayArea.width() / stockChart.displayCount

    // ---------------------------------------------------------------- 子类实现

    /** 数据变化（或图表刷新）后重算指标值 */
    abstract fun onKEntitiesChanged()

    /** 求 [startIndex, endIndex) 范围内要显示的最小、最大值，写入 result[0]、result[1] */
    abstract fun getYValueRange(startIndex: Int, endIndex: Int, result: FloatArray)

    /** 画数据 */
    abstract fun drawData(canvas: Canvas)

    /**
     * These hooks do nothing by default; only preDrawData and postDrawData run inside the clip, so
     * drawBackground, drawAddition and the highlight hooks can paint into the side padding and the
     * margins.
     */
    open fun drawBackground(canvas: Canvas) {}

    open fun preDrawData(canvas: Canvas) {}

    open fun postDrawData(canvas: Canvas) {}

    open fun drawAddition(canvas: Canvas) {}

    /**
     * Called on every frame, unlike drawHighlight, which runs only while a highlight exists.
     */
    open fun preDrawHighlight(canvas: Canvas) {}

    open fun drawHighlight(canvas: Canvas) {}

    /** 在本子图上单击 */
    open fun onTap(event: GesturePoint) {}

    /** 图表刷新时同步调用（绘制之前），用来把手势改动的屏幕坐标换算回数值 */
    open fun onRefresh() {}

    /** 已滑到最左边，需要加载更早的数据 */
    open fun onScrolledToLeftEdge() {}

    // ---------------------------------------------------------------- 绘制

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The areas come first because computeHighlight and every value-to-pixel conversion in the
        // hooks read them.
        updateDisplayArea()
        // The y range must be set before computeHighlight, whose yRealToValue uses yMin and yMax.
        updateYRange()
        highlight = computeHighlight(stockChart.highlightPoint)
        drawBackground(canvas)
        val count = canvas.save()
        // The clip spans the main area horizontally but the whole display area vertically, keeping
        // data out of the side padding used for axis text.
        canvas.clipRect(chartMainDisplayArea.left, chartDisplayArea.top, chartMainDisplayArea.right, chartDisplayArea.bottom)
        preDrawData(canvas)
        drawData(canvas)
        postDrawData(canvas)
        canvas.restoreToCount(count)
        drawAddition(canvas)
        preDrawHighlight(canvas)
        if (highlight != null) {
            drawHighlight(canvas)
        }
    }

    /** 按当前尺寸与边距更新显示区 */
    protected fun updateDisplayArea() {
        // The bottom is never placed above the top, so oversized margins give an empty area rather
        // than an inverted one; height 200, marginTop 10 and marginBottom 20 give a display area
        // from 10 to 180.
        chartDisplayArea.set(
            0f,
            chartConfig.marginTop.toFloat(),
            width.toFloat(),
            (height - chartConfig.marginBottom).toFloat().coerceAtLeast(chartConfig.marginTop.toFloat())
        )
        // The right edge is likewise kept at or right of the padded left edge, so the main width
        // never goes negative.
        chartMainDisplayArea.set(
            chartDisplayArea.left + chartConfig.paddingStart,
            chartDisplayArea.top,
            (chartDisplayArea.right - chartConfig.paddingEnd).coerceAtLeast(chartDisplayArea.left + chartConfig.paddingStart),
            chartDisplayArea.bottom
        )
    }

    /** 按可见范围更新纵向范围 */
    protected fun updateYRange() {
        val start = stockChart.startIndex
        val end = stockChart.endIndex
        yRange[0] = 0f
        yRange[1] = 0f
        if (start != null && end != null && end >= start) {
            // endIndex is inclusive while getYValueRange takes a half-open range, hence end + 1: a
            // window of 10 to 59 asks for [10, 60). Without a valid window the subclass gets the
            // empty range [0, 0).
            getYValueRange(start, end + 1, yRange)
        } else {
            getYValueRange(0, 0, yRange)
        }
        // Sorting accepts the two values in either order; non-finite results fall back to 0 to 1.
        var low = min(yRange[0], yRange[1])
        var high = max(yRange[0], yRange[1])
        if (low.isNaN() || high.isNaN() || low.isInfinite() || high.isInfinite()) {
            low = 0f
            high = 1f
        }
        // A flat range is widened so the conversions keep a nonzero divisor: both values 50 become
        // 45 to 55, and both 0 become -1 to 1.
        if (high - low < 1e-9f) {
            val pad = if (abs(high) > 1e-6f) abs(high) * 0.1f else 1f
            low -= pad
            high += pad
        }
        yMin = low
        yMax = high
    }

    // ---------------------------------------------------------------- 数值与坐标换算

    /** 横坐标数值（以点为单位，点 i 的中心为 i+0.5）转屏幕 x */
    fun xValueToReal(value: Float): Float =
        chartMainDisplayArea.left + (value - stockChart.displayStartX) * pointWidth

    /** 纵坐标数值转屏幕 y */
    fun yValueToReal(value: Float): Float =
        chartDisplayArea.bottom - (value - yMin) / (yMax - yMin) * chartDisplayArea.height()

    /** 屏幕 x 转横坐标数值 */
    fun xRealToValue(x: Float): Float {
        // Inverse of xValueToReal: with the main area starting at 0, displayStartX 20 and
        // pointWidth 10, x = 55 gives 25.5, the centre of point 25. Returns 0 while pointWidth is
        // 0.
        val w = pointWidth
        return if (w <= 0f) 0f else stockChart.displayStartX + (x - chartMainDisplayArea.left) / w
    }

    /** 屏幕 y 转纵坐标数值 */
    fun yRealToValue(y: Float): Float {
        // With zero height no inverse exists, so yMin is returned.
        val h = chartDisplayArea.height()
        return if (h <= 0f) yMin else yMin + (chartDisplayArea.bottom - y) / h * (yMax - yMin)
    }

    /** 数值点 (x0,y0,x1,y1...) 转屏幕坐标 */
    fun mapPointsValueToReal(points: FloatArray) {
        // Converts in place, two entries at a time; an odd trailing entry is left unchanged.
        var i = 0
        while (i + 1 < points.size) {
            points[i] = xValueToReal(points[i])
            points[i + 1] = yValueToReal(points[i + 1])
            i += 2
        }
    }

    /** 线段端点（数值）转屏幕坐标 */
    fun mapLinesValueToReal(lines: FloatArray) = mapPointsValueToReal(lines)

    /** 数值矩形转屏幕矩形 */
    fun mapRectValueToReal(rect: RectF) {
        rect.left = xValueToReal(rect.left)
        rect.right = xValueToReal(rect.right)
        rect.top = yValueToReal(rect.top)
        rect.bottom = yValueToReal(rect.bottom)
        // Screen y grows downward, so the value top ends up as the screen bottom; sort restores
        // left ≤ right and top ≤ bottom.
        rect.sort()
    }

    /** 屏幕点 (x0,y0,x1,y1...) 转数值 */
    fun mapPointsRealToValue(points: FloatArray) {
        var i = 0
        while (i + 1 < points.size) {
            points[i] = xRealToValue(points[i])
            points[i + 1] = yRealToValue(points[i + 1])
            i += 2
        }
    }

    /** 图表坐标（高亮、单击）换算成本子图上的点，横向吸附到所在K线中心 */
    fun computeHighlight(point: PointF?): Highlight? {
        point ?: return null
        val size = kEntities.size
        // With no entities or an unmeasured view there is nothing to snap to.
        if (size == 0 || width == 0) return null
        // Before the first draw the areas are still empty and are computed here; yMin and yMax may
        // still hold their defaults then.
        if (chartMainDisplayArea.isEmpty) updateDisplayArea()
        // The last non-empty entity caps the index, falling back to the last entity when all are
        // empty.
        val lastIndex = kEntities.indexOfLast { !it.isEmptyEntity }.takeIf { it >= 0 } ?: (size - 1)
        val first = stockChart.startIndex ?: 0
        val last = min(stockChart.endIndex ?: lastIndex, lastIndex)
        // Flooring the x value picks the entity under the finger, clamped to the visible non-empty
        // span; min and max keep the bounds ordered even when last falls below first. An x value
        // of 25.7 gives index 25 and a highlight x at its centre 25.5.
        val idx = floor(xRealToValue(point.x)).toInt().coerceIn(min(first, last), max(first, last))
        // The incoming point is in chart coordinates; subtracting this view's top makes y local,
        // and y is not snapped.
        val y = point.y - top
        return Highlight(xValueToReal(idx + 0.5f), y, idx + 0.5f, yRealToValue(y))
    }

    /** 图表坐标换算成本子图上的手势点 */
    fun toGesturePoint(x: Float, y: Float): GesturePoint {
        // Unlike computeHighlight, x is neither snapped nor clamped.
        if (chartMainDisplayArea.isEmpty) updateDisplayArea()
        val localY = y - top
        return GesturePoint(x, localY, xRealToValue(x), yRealToValue(localY))
    }

    // ---------------------------------------------------------------- 通用画法

    /** 按图表配置画竖向网格线（主显示区四等分） */
    protected fun drawVerticalGrid(canvas: Canvas) {
        val config = stockChart.config
        // A grid colour of 0 or a non-positive width turns the vertical grid off.
        if (config.gridColor == 0 || config.gridWidth <= 0f) return
        gridPaint.color = ChartColorUtil.getColor(context, config.gridColor)
        gridPaint.strokeWidth = config.gridWidth
        gridPaint.pathEffect = config.gridPathEffect
        // With GRID_COLUMNS at 4 this draws three inner lines, at x = 100, 200 and 300 for a 400
        // px area starting at 0; the outer edges come only from the axis flags.
        for (i in 1 until GRID_COLUMNS) {
            val x = chartMainDisplayArea.left + chartMainDisplayArea.width() * i / GRID_COLUMNS
            canvas.drawLine(x, chartDisplayArea.top, x, chartDisplayArea.bottom, gridPaint)
        }
        if (config.showLeftAxis) {
            canvas.drawLine(chartMainDisplayArea.left, chartDisplayArea.top, chartMainDisplayArea.left, chartDisplayArea.bottom, gridPaint)
        }
        if (config.showRightAxis) {
            canvas.drawLine(chartMainDisplayArea.right, chartDisplayArea.top, chartMainDisplayArea.right, chartDisplayArea.bottom, gridPaint)
        }
    }

    /**
     * 画高亮十字线：竖线穿过所有子图，横线只在手指所在的子图上；
     * labelStyle 不为空且图表开启高亮数值时，在左侧画当前纵坐标的数值
     */
    protected fun drawDefaultHighlight(canvas: Canvas, labelStyle: ChartLabelStyle?) {
        val h = highlight ?: return
        val config = stockChart.config
        if (config.highlightVerticalEnabled) {
            highlightPaint.color = ChartColorUtil.getColor(context, config.highlightVerticalColor)
            highlightPaint.strokeWidth = config.highlightVerticalWidth
            highlightPaint.pathEffect = config.highlightVerticalPathEffect
            canvas.drawLine(h.x, chartDisplayArea.top, h.x, chartDisplayArea.bottom, highlightPaint)
        }
        // The horizontal line and the value label appear only on the panel whose display area
        // contains the finger's y; other panels get just the vertical line.
        if (h.y < chartDisplayArea.top || h.y > chartDisplayArea.bottom) return
        var startX = chartDisplayArea.left
        if (labelStyle != null && config.showHighlightLabel) {
            highlightTextPaint.textSize = labelStyle.textSize
            // A config colour of 0 means the label style's own colour is used.
            highlightTextPaint.color = if (config.highlightTextColor != 0) {
                ChartColorUtil.getColor(context, config.highlightTextColor)
            } else {
                labelStyle.textColor
            }
            highlightBgPaint.color = if (config.labelColor != 0) {
                ChartColorUtil.getColor(context, config.labelColor)
            } else {
                labelStyle.backgroundColor
            }
            val text = labelStyle.formatter(h.valueY.toDouble())
            highlightTextPaint.getTextBounds(text, 0, text.length, tmpRect)
            highlightTextPaint.getFontMetrics(tmpFontMetrics)
            // The box is the text width plus padding on both sides, and the full font height plus
            // padding above and below.
            val w = tmpRect.width() + labelStyle.padding * 2
            val textHeight = tmpFontMetrics.bottom - tmpFontMetrics.top
            val boxHeight = textHeight + labelStyle.padding * 2
            tmpRectF.set(chartDisplayArea.left, h.y - boxHeight / 2, chartDisplayArea.left + w, h.y + boxHeight / 2)
            // The box is shifted back inside the display area when the finger is near its top or
            // bottom edge.
            if (tmpRectF.top < chartDisplayArea.top) tmpRectF.offset(0f, chartDisplayArea.top - tmpRectF.top)
            if (tmpRectF.bottom > chartDisplayArea.bottom) tmpRectF.offset(0f, chartDisplayArea.bottom - tmpRectF.bottom)
            canvas.drawRoundRect(tmpRectF, labelStyle.cornerRadius, labelStyle.cornerRadius, highlightBgPaint)
            // fontMetrics.top is negative, so subtracting it puts the text's top exactly padding
            // below the box top.
            canvas.drawText(text, tmpRectF.left + labelStyle.padding, tmpRectF.top + labelStyle.padding - tmpFontMetrics.top, highlightTextPaint)
            // The horizontal line then starts at the box's right edge instead of running through
            // the label.
            startX = tmpRectF.right
        }
        if (config.highlightHorizontalEnabled) {
            highlightPaint.color = ChartColorUtil.getColor(context, config.highlightHorizontalColor)
            highlightPaint.strokeWidth = config.highlightHorizontalWidth
            // The horizontal line is always solid; only the vertical one takes a path effect.
            highlightPaint.pathEffect = null
            canvas.drawLine(startX, h.y, chartDisplayArea.right, h.y, highlightPaint)
        }
    }

    /**
     * 把每条线的可见部分连起来画出（null 处断开）
     */
    protected fun drawValueLines(canvas: Canvas, values: List<List<Float?>>, colorOf: (Int) -> Int, lineWidth: Float, paint: Paint) {
        val start = stockChart.startIndex ?: return
        val end = stockChart.endIndex ?: return
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineWidth
        values.forEachIndexed { lineIndex, line ->
            paint.color = colorOf(lineIndex)
            var lastX = Float.NaN
            var lastY = Float.NaN
            // One extra entry on each side, clamped to the list, lets each line run on to the clip
            // edge instead of stopping at the first and last visible centres.
            val from = max(0, start - 1)
            val to = min(line.size - 1, end + 1)
            for (i in from..to) {
                val v = line[i]
                // A null or NaN value ends the current run, so the next valid value starts a new
                // one without a joining segment.
                if (v == null || v.isNaN()) {
                    lastX = Float.NaN
                    continue
                }
                val x = xValueToReal(i + 0.5f)
                val y = yValueToReal(v)
                if (!lastX.isNaN()) canvas.drawLine(lastX, lastY, x, y, paint)
                lastX = x
                lastY = y
            }
        }
    }

    /** [startIndex, endIndex) 范围内各线的最小、最大值 */
    protected fun valueRange(values: List<List<Float?>>, startIndex: Int, endIndex: Int, result: FloatArray) {
        var low = Float.NaN
        var high = Float.NaN
        values.forEach { line ->
            for (i in max(0, startIndex) until min(endIndex, line.size)) {
                val v = line[i] ?: continue
                if (v.isNaN() || v.isInfinite()) continue
                low = if (low.isNaN()) v else min(low, v)
                high = if (high.isNaN()) v else max(high, v)
            }
        }
        // With no finite value both results are 0, which updateYRange widens to -1 to 1.
        result[0] = if (low.isNaN()) 0f else low
        result[1] = if (high.isNaN()) 0f else high
    }

    /** 虚线样式 */
    protected fun dashEffect(): DashPathEffect = DashPathEffect(floatArrayOf(pointWidthDash, pointWidthDash), 0f)

    /**
     * 4 dp, converted to pixels by the display density.
     */
    private val pointWidthDash: Float
        get() = resources.displayMetrics.density * 4f

    companion object {
        /** 竖向网格把主显示区分成的列数 */
        const val GRID_COLUMNS = 4
    }
}
