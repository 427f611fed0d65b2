/*
 * Stacks the child charts built from the config's factories vertically and keeps one horizontal
 * window, a start xStart and a width xCount measured in data points, which every child reads
 * through StockChart2. This view takes all touch events: a GestureDetector drives tap, scroll,
 * fling and long press, a ScaleGestureDetector drives pinch, and onTouchEvent adds highlight
 * dragging and the reports made when the finger lifts. refresh() must be called after config
 * changes; it rebuilds children only when the factory list changed, applies the display change the
 * config recorded, then notifies the children and redraws.
 */
package com.github.brivelio

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import com.github.brivelio.childchart.base.BaseChildChart
import com.github.brivelio.childchart.base.ChildChartFactory
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * <P>股票图表：按配置自上而下排列子图（K线、指标、时间栏……），各子图共享横向显示范围</P>
 * <P>手势：横向拖动与惯性滑动、双指缩放、长按高亮（十字光标）、单击、双击、竖向快速滑动；
 * 滑到最左边时通知子图加载更早的数据。配置处于编辑状态时，单击与拖动交给配置的手势回调处理。</P>
 */
class StockChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs), StockChart2 {

    /**
     * 图表级的单击、双击回调，type 为手指所在子图的序号
     */
    interface CustomGestureCallback {
        /**
         * x and y are in this view's coordinates; type is the index of the child chart under the
         * finger, and the call comes after that chart and its border have handled the gesture.
         * Neither method is called in edit mode.
         */
        fun onTap(x: Float, y: Float, type: Int)
        fun doubleTap(type: Int)
    }

    /**
     * Replaced by setConfig, which also rebuilds the children.
     */
    private var mConfig = StockChartConfig()

    override val config: StockChartConfig
        get() = mConfig

    override val hostContext: Context
        get() = context

    /** 当前的子图，自上而下 */
    val childCharts: List<BaseChildChart<*>>
        get() = mChildCharts

    private val mChildCharts = mutableListOf<BaseChildChart<*>>()
    /**
     * Factories that produced mChildCharts, index for index; syncChildCharts compares against this
     * list to decide whether the children must be rebuilt.
     */
    private val factoriesInUse = mutableListOf<ChildChartFactory<*>>()

    private var customGestureCallback: CustomGestureCallback? = null

    // ---------------------------------------------------------------- 横向显示范围

    private var xStart = 0f
    /**
     * Number of points the width holds, kept between MIN_DISPLAY_COUNT and MAX_DISPLAY_COUNT by
     * scaleBy and Window displays; xStart is the fractional point index at the left edge.
     */
    private var xCount = DEFAULT_DISPLAY_COUNT

    /**
     * In autoScale mode the stored window is ignored and every point is fitted to the width,
     * starting from 0.
     */
    override val displayStartX: Float
        get() = if (mConfig.autoScale) 0f else xStart

    /**
     * max(1, ...) keeps the count at least 1 when there is no data.
     */
    override val displayCount: Float
        get() = if (mConfig.autoScale) max(1, entityCount).toFloat() else xCount

    private val entityCount: Int
        get() = mConfig.kEntities().size

    override val startIndex: Int?
        get() {
            val size = entityCount
            if (size == 0) return null
            // A fractional start points at the partly visible point, e.g. displayStartX 12.7 gives
            // 12.
            return floor(displayStartX).toInt().coerceIn(0, size - 1)
        }

    override val endIndex: Int?
        get() {
            val size = entityCount
            val start = startIndex ?: return null
            // Last point touched by the window, e.g. 12.7 + 60 = 72.7 rounds up to 73, giving 72;
            // with only 50 points it is clamped to 49, and it never falls below startIndex.
            return (ceil(displayStartX + displayCount).toInt() - 1).coerceIn(start, size - 1)
        }

    /** 可见范围内最后一个有数据的点的下标，没有为 null */
    val lastNoEmptyIndex: Int?
        get() {
            val start = startIndex ?: return null
            val end = endIndex ?: return null
            val entities = mConfig.kEntities()
            // Scans backward so empty placeholder points at the right end are skipped.
            for (i in end downTo start) if (!entities[i].isEmptyEntity) return i
            return null
        }

    /**
     * One PointF per highlight, updated in place while the finger moves and exposed as
     * highlightPoint, so children reading it see the current position.
     */
    private var mHighlightPoint: PointF? = null

    override val highlightPoint: PointF?
        get() = mHighlightPoint

    /** 滑到最左边时是否还要通知加载 */
    private var leftLoadArmed = true

    // ---------------------------------------------------------------- 手势

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val scroller = OverScroller(context)
    /**
     * Scroller position at the previous computeScroll, so each frame scrolls by the difference
     * only.
     */
    private var lastFlingX = 0
    /**
     * Finger position at ACTION_DOWN, used to judge whether a drag is horizontal and whether a
     * swipe was vertical.
     */
    private var downX = 0f
    private var downY = 0f
    private var isHighlighting = false
    private var isScaling = false
    /**
     * Product of all pinch factors in this gesture; in autoScale mode it is only reported when the
     * fingers lift.
     */
    private var totalScale = 1f
    /**
     * Ensures a vertical swipe is reported at most once per gesture, whether by onFling or at
     * ACTION_UP.
     */
    private var verticalReported = false

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            mConfig.callback?.onDown(e.x, e.y)
            chartIndexAt(e.y)?.let { mChildCharts[it].chartConfig.border?.onDown(e.x, e.y) }
            // Returning true here is what makes GestureDetector deliver the later tap, scroll and
            // fling callbacks.
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // In edit mode the tap is reported at once rather than after the double-tap timeout,
            // and onSingleTapConfirmed then does nothing.
            if (mConfig.isEditMode()) {
                mConfig.callback?.onTapModify(e.x, e.y)
                chartIndexAt(e.y)?.let { mChildCharts[it].chartConfig.border?.onTapModify(e.x, e.y) }
            }
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (mConfig.isEditMode()) return true
            mConfig.callback?.onTap(e.x, e.y)
            val index = chartIndexAt(e.y) ?: return true
            val chart = mChildCharts[index]
            chart.chartConfig.border?.onTap(e.x, e.y)
            // The child gets the point converted by its own toGesturePoint; the border and
            // callbacks get raw view coordinates.
            chart.onTap(chart.toGesturePoint(e.x, e.y))
            customGestureCallback?.onTap(e.x, e.y, index)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (mConfig.isEditMode()) return true
            mConfig.callback?.onDoubleTap(e.x, e.y)
            val index = chartIndexAt(e.y) ?: return true
            mChildCharts[index].chartConfig.border?.onDoubleTap(e.x, e.y)
            customGestureCallback?.doubleTap(index)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // Refused while pinching; once isHighlighting is set, onTouchEvent routes later MOVE
            // events to moveHighlight instead of the gesture detector.
            if (!mConfig.longPressEnabled || mConfig.isEditMode() || isScaling) return
            isHighlighting = true
            mConfig.callback?.onLongPressBegin(e.x, e.y)
            beginHighlight(e.x, e.y)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Ignored during a pinch or with a second finger down, so two-finger moves do not also
            // scroll.
            if (isScaling || e2.pointerCount > 1) return false
            if (mConfig.isEditMode()) {
                mConfig.callback?.onPressMoveModify(e2.x, e2.y)
                return true
            }
            val totalDx = e2.x - downX
            val totalDy = e2.y - downY
            // Direction is judged on total displacement since ACTION_DOWN, not on this step, so
            // mostly vertical drags never scroll. distanceX is old minus new x, so dragging left
            // moves the window toward later points.
            if (abs(totalDx) >= abs(totalDy)) {
                scrollByPixels(distanceX)
                mConfig.callback?.onHScrolling()
            }
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (isScaling || mConfig.isEditMode()) return false
            // Counts as vertical when the vertical speed exceeds 1.5 times the horizontal one and
            // the minimum fling speed; it is reported only if the finger travelled more than three
            // touch slops, and no horizontal fling starts.
            if (abs(velocityY) > abs(velocityX) * 1.5f && abs(velocityY) > minFlingVelocity) {
                if (!verticalReported && abs(e2.y - downY) > touchSlop * 3) {
                    verticalReported = true
                    mConfig.callback?.onVerticalSlide(velocityY < 0)
                }
                return true
            }
            // autoScale already shows every point, so there is nothing to scroll.
            if (mConfig.autoScale) return false
            mConfig.callback?.onFlingBegin()
            lastFlingX = 0
            // Starts at 0 with no bounds and negated velocity, so a rightward fling yields
            // negative deltas that computeScroll feeds to scrollByPixels; the data edges are
            // enforced there.
            scroller.fling(0, 0, -velocityX.toInt(), 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0)
            postInvalidateOnAnimation()
            return true
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Returning false keeps the detector from sending onScale for this gesture.
            if (!mConfig.scaleEnabled || isHighlighting || mConfig.isEditMode()) return false
            isScaling = true
            // Stops a running fling so it does not fight the pinch.
            scroller.forceFinished(true)
            mConfig.callback?.onScaleBegin(detector.focusX)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor
            totalScale *= factor
            // A factor above 1 means the fingers are spreading, which shows fewer points.
            if (!mConfig.autoScale) scaleBy(factor, detector.focusX)
            mConfig.callback?.onScaling(factor)
            return true
        }
    })

    init {
        // ViewGroup skips its own drawing by default; this turns it on.
        setWillNotDraw(false)
        gestureDetector.setIsLongpressEnabled(true)
    }

    // ---------------------------------------------------------------- 公开方法

    fun setOnCustomGestureCallback(callback: CustomGestureCallback?) {
        customGestureCallback = callback
    }

    /** 换配置并按配置重建子图 */
    fun setConfig(config: StockChartConfig) {
        mConfig = config
        refresh()
    }

    /** 数据、子图或子图高度改变后刷新 */
    fun refresh() {
        // Children must exist before the pending display is applied and before they are notified,
        // and the window must be final before they see the new data.
        syncChildCharts()
        applyPendingDisplay()
        mChildCharts.forEach {
            it.onKEntitiesChanged()
            it.onRefresh()
        }
        // Recomputes highlight values so listeners match the new data at the same finger position.
        if (isHighlighting) notifyHighlight()
        // Child heights may have changed, so layout is requested, not only a redraw.
        requestLayout()
        redraw()
    }

    /** 只重画 */
    fun redraw() {
        invalidate()
        mChildCharts.forEach { it.invalidate() }
    }

    /** 页面暂停：停止滑动，结束高亮 */
    fun onPauseChart() {
        scroller.forceFinished(true)
        if (isHighlighting) endHighlight()
    }

    // ---------------------------------------------------------------- 子图

    private fun syncChildCharts() {
        val factories = mConfig.childCharts
        // Compared by identity, so the same factory instances in the same order keep all child
        // views untouched.
        val same = factories.size == factoriesInUse.size && factories.indices.all { factories[it] === factoriesInUse[it] }
        if (same) return
        // Charts of factories already in use are reattached rather than recreated; only new
        // factories call create().
        val old = factoriesInUse.zip(mChildCharts).toMap()
        removeAllViews()
        mChildCharts.clear()
        factoriesInUse.clear()
        factories.forEach { factory ->
            val chart = old[factory] ?: factory.create()
            factoriesInUse.add(factory)
            mChildCharts.add(chart)
            addView(chart)
        }
    }

    /** 手指所在子图的序号 */
    private fun chartIndexAt(y: Float): Int? {
        // Top inclusive, bottom exclusive; touches in the padding above or below the charts give
        // null.
        mChildCharts.forEachIndexed { index, chart ->
            if (y >= chart.top && y < chart.bottom) return index
        }
        return null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Content height is both paddings plus each child's configured height, e.g. padding 10
        // with charts of 300 and 100 gives 420.
        var total = mConfig.chartPadding * 2
        mChildCharts.forEach { chart ->
            val h = chart.chartConfig.getHeight()
            // Each child is forced to the full width and its configured height whatever the parent
            // spec says.
            chart.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
            )
            total += h
        }
        val height = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            // AT_MOST caps the content height at the offered size; UNSPECIFIED takes it whole.
            MeasureSpec.AT_MOST -> min(total, MeasureSpec.getSize(heightMeasureSpec))
            else -> total
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = mConfig.chartPadding
        mChildCharts.forEach { chart ->
            val h = chart.chartConfig.getHeight()
            // Children are stacked from chartPadding down, each as wide as this view; using the
            // same getHeight() as onMeasure keeps both passes in step.
            chart.layout(0, top, r - l, top + h)
            top += h
        }
    }

    // ---------------------------------------------------------------- 横向范围

    private fun applyPendingDisplay() {
        val size = entityCount
        // Points added at the left move xStart by the same count so the same data stays on screen,
        // e.g. 30 earlier points with xStart 0 give 30; a removal at the left gives a negative
        // count and moves it back.
        if (mConfig.pendingLeftCount != 0) {
            xStart += mConfig.pendingLeftCount
            // Only newly arrived earlier data re-arms the left-edge notice, so children are asked
            // again only after a load delivered points.
            if (mConfig.pendingLeftCount > 0) leftLoadArmed = true
            mConfig.pendingLeftCount = 0
        }
        // End puts the last point at the right edge, e.g. 500 points with xCount 60 gives xStart
        // 440; Window sets the count to the span, e.g. 100..149 gives 50, kept within 10 to 300.
        when (val pending = mConfig.pendingDisplay) {
            is StockChartConfig.PendingDisplay.Reset -> {
                xStart = mConfig.displayStart.toFloat()
                leftLoadArmed = true
            }
            is StockChartConfig.PendingDisplay.End -> xStart = size - xCount
            is StockChartConfig.PendingDisplay.Window -> {
                xCount = (pending.end - pending.start + 1).toFloat().coerceIn(MIN_DISPLAY_COUNT, MAX_DISPLAY_COUNT)
                xStart = pending.start.toFloat()
                leftLoadArmed = true
            }
            null -> {}
        }
        // Cleared so each request applies once; clampDisplay then fixes any out-of-range start.
        mConfig.pendingDisplay = null
        clampDisplay()
    }

    private fun clampDisplay() {
        val size = entityCount
        // Keeps the window inside the data; with fewer points than xCount the upper bound is 0, so
        // the data starts at the left edge.
        xStart = xStart.coerceIn(0f, max(0f, size - xCount))
    }

    /** 按手指移动的像素滚动 */
    private fun scrollByPixels(distance: Float) {
        if (mConfig.autoScale || width == 0) return
        // Pixels per point, e.g. width 1080 and xCount 60 give 18, so a 36 px drag moves two
        // points.
        val pw = width / xCount
        if (pw <= 0f) return
        val before = xStart
        xStart += distance / pw
        clampDisplay()
        // When already at 0 and the finger keeps pulling toward earlier data, children are told
        // once; leftLoadArmed stays false until earlier points arrive or a Reset or Window display
        // applies.
        if (xStart <= 0f && distance < 0 && leftLoadArmed && entityCount > 0) {
            leftLoadArmed = false
            mChildCharts.forEach { it.onScrolledToLeftEdge() }
        }
        // Skips the redraw when clamping left the window unchanged.
        if (xStart != before) {
            if (isHighlighting) notifyHighlight()
            redraw()
        }
    }

    /** 以 focusX 为中心缩放 */
    private fun scaleBy(factor: Float, focusX: Float) {
        if (width == 0 || factor <= 0f) return
        // The data position under the focus stays fixed: width 1000, xCount 100, xStart 200,
        // focusX 500 give 250; after factor 2, xCount is 50 and xStart = 250 − 500/20 = 225.
        val focusValue = xStart + focusX / (width / xCount)
        // The upper limit is the number of points but never below MIN_DISPLAY_COUNT, so a pinch
        // cannot zoom out past the data.
        val maxCount = max(MIN_DISPLAY_COUNT, min(MAX_DISPLAY_COUNT, entityCount.toFloat()))
        xCount = (xCount / factor).coerceIn(MIN_DISPLAY_COUNT, maxCount)
        xStart = focusValue - focusX / (width / xCount)
        clampDisplay()
        redraw()
    }

    override fun computeScroll() {
        // Feeds each frame's scroller movement to scrollByPixels and stops the fling as soon as
        // either end of the data is reached.
        if (scroller.computeScrollOffset()) {
            val x = scroller.currX
            scrollByPixels((x - lastFlingX).toFloat())
            lastFlingX = x
            if (xStart <= 0f || xStart >= max(0f, entityCount - xCount)) {
                scroller.forceFinished(true)
            } else {
                postInvalidateOnAnimation()
            }
        }
    }

    // ---------------------------------------------------------------- 高亮

    private fun beginHighlight(x: Float, y: Float) {
        mHighlightPoint = PointF(x, y)
        // Listeners learn the highlight began before notifyHighlight sends the first values.
        mChildCharts.forEach { it.chartConfig.gestureListener?.onHighlightBegin() }
        notifyHighlight()
        redraw()
    }

    private fun moveHighlight(x: Float, y: Float) {
        val point = mHighlightPoint ?: return
        // y is clamped to the view height so the crosshair stays on the chart; x is left to each
        // child's computeHighlight.
        point.set(x, y.coerceIn(0f, height.toFloat()))
        notifyHighlight()
        redraw()
    }

    private fun endHighlight() {
        isHighlighting = false
        mHighlightPoint = null
        mChildCharts.forEach { it.chartConfig.gestureListener?.onHighlightEnd() }
        redraw()
    }

    private fun notifyHighlight() {
        val point = mHighlightPoint ?: return
        mChildCharts.forEach { chart ->
            val listener = chart.chartConfig.gestureListener ?: return@forEach
            // Children without a gesture listener are skipped, and a null result sends nothing.
            chart.computeHighlight(point)?.let { listener.onHighlight(it) }
        }
    }

    // ---------------------------------------------------------------- 触摸

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps scrolling parents from taking the gesture; released again at UP or CANCEL.
                parent?.requestDisallowInterceptTouchEvent(true)
                // A new touch stops any fling and resets the per-gesture state.
                scroller.forceFinished(true)
                downX = event.x
                downY = event.y
                totalScale = 1f
                isScaling = false
                verticalReported = false
            }
        }
        // The scale detector sees every event so a pinch can begin at any time.
        scaleDetector.onTouchEvent(event)
        // While highlighting, moves drag the crosshair and are withheld from the gesture detector,
        // so they neither scroll nor fling.
        if (isHighlighting && event.actionMasked == MotionEvent.ACTION_MOVE) {
            moveHighlight(event.x, event.y)
            mConfig.callback?.onLongPressing(event.x, event.y)
        } else {
            gestureDetector.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isHighlighting) {
                    mConfig.callback?.onLongPressEnd(event.x, event.y)
                    endHighlight()
                }
                if (isScaling) {
                    isScaling = false
                    if (mConfig.autoScale) {
                        // totalScale above 1.2 sets the first flag, below 1/1.2 ≈ 0.83 the second;
                        // in between neither is set.
                        mConfig.callback?.onScaleWhenTouchLeave(totalScale > SCALE_DAY_THRESHOLD, totalScale < 1f / SCALE_DAY_THRESHOLD)
                    }
                }
                if (!verticalReported && !mConfig.isEditMode() && event.actionMasked == MotionEvent.ACTION_UP) {
                    val dx = event.x - downX
                    val dy = event.y - downY
                    // Fallback for slow vertical swipes that produced no fling report: more than
                    // six touch slops vertically and over twice the horizontal distance.
                    if (abs(dy) > touchSlop * 6 && abs(dy) > abs(dx) * 2) {
                        verticalReported = true
                        mConfig.callback?.onVerticalSlide(dy < 0)
                    }
                }
                mConfig.callback?.onTouchLeave(event.x, event.y)
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Always consumes the event; since onInterceptTouchEvent returns true, children never
        // receive touches.
        return true
    }

    companion object {
        /** 默认显示的点数 */
        const val DEFAULT_DISPLAY_COUNT = 60f
        /**
         * Bounds for xCount during pinch and Window displays.
         */
        const val MIN_DISPLAY_COUNT = 10f
        const val MAX_DISPLAY_COUNT = 300f

        /** 自动铺满模式下，双指缩放超过此倍数算一次加减天数 */
        const val SCALE_DAY_THRESHOLD = 1.2f
    }
}
