/*
 * Holds the candle list, the ordered child chart factories, display and gesture settings and the
 * edit state that StockChart reads. Data edits do not move the view themselves: they record a
 * PendingDisplay and a count of points added or removed at the left, which the chart applies and
 * clears on its next refresh(), so several edits can be batched before one refresh. Settings
 * change only through their setters.
 */
package com.github.brivelio

import android.graphics.PathEffect
import com.github.brivelio.childchart.base.ChildChartFactory
import com.github.brivelio.entities.KEntity
import com.github.brivelio.listener.ChartBorder
import com.peltalix.www.R

/**
 * <P>图表总配置：K线数据、子图（工厂）列表、显示与手势设置、编辑状态</P>
 * <P>改动数据或子图后调用图表的 refresh() 生效；数据的增删会记下显示位置的变化，refresh 时据此保持或移动可见范围。</P>
 */
class StockChartConfig {

    // ---------------------------------------------------------------- 数据

    private val entities = mutableListOf<KEntity>()

    /** 全部K线 */
    fun kEntities(): MutableList<KEntity> = entities

    /** 待图表处理的显示变化 */
    internal var pendingDisplay: PendingDisplay? = null

    /** 左侧新增的点数（图表据此保持当前看到的位置） */
    internal var pendingLeftCount = 0

    /** 昨收（分时参考线），未设置为 null */
    var closePrice: Double? = null
        private set

    /** 小数位数 */
    var precision: Int = 2
        private set

    /** 替换全部数据，显示从 [displayStart] 开始 */
    fun setEntities(list: List<KEntity>) {
        entities.clear()
        entities.addAll(list)
        // Earlier left additions do not refer to the new list, so they are dropped; Reset then
        // starts the window at displayStart.
        pendingLeftCount = 0
        pendingDisplay = PendingDisplay.Reset
    }

    /** 替换全部数据，显示 [startIndex, endIndex] 这一段 */
    fun setEntities(list: List<KEntity>, startIndex: Int, endIndex: Int) {
        entities.clear()
        entities.addAll(list)
        pendingLeftCount = 0
        // Applied on refresh as the new window, its length clamped by the chart to 10..300 points.
        pendingDisplay = PendingDisplay.Window(startIndex, endIndex)
    }

    /**
     * 在右侧追加：新点先依次填入最后一个有数据的点之后的空点，空点用完再追加到末尾；
     * 总数不足 minSize 时用空点补齐。scrollToEnd 为 true 时显示移到最新。
     */
    fun appendEntities(list: List<KEntity>, minSize: Int, scrollToEnd: Boolean) {
        // First slot after the last real point, 0 when there is none. E.g. [A, B, empty, empty]
        // plus [C, D, F]: C and D fill indexes 2 and 3, F is appended at 4.
        var slot = entities.indexOfLast { !it.isEmptyEntity } + 1
        for (entity in list) {
            if (slot < entities.size && entities[slot].isEmptyEntity) {
                val placeholder = entities[slot]
                // Carries the placeholder's showTime flag over so it is not lost with the empty
                // point.
                if (placeholder.showTime) entity.showTime = true
                entities[slot] = entity
            } else {
                entities.add(slot.coerceAtMost(entities.size), entity)
            }
            slot++
        }
        // Pads with empty points up to minSize, e.g. 200 points with minSize 240 adds 40.
        while (entities.size < minSize) {
            entities.add(KEntity.obtainEmptyKEntity())
        }
        // Without scrollToEnd the window keeps its position.
        if (scrollToEnd) pendingDisplay = PendingDisplay.End
    }

    /** 在左侧加入更早的数据，当前看到的位置不变 */
    fun addLeftEntities(list: List<KEntity>) {
        entities.addAll(0, list)
        // Accumulates, so loads of 100 and 50 before one refresh shift the window by 150.
        pendingLeftCount += list.size
    }

    /**
     * 替换当天的数据：从最后一个标识为 dayFlag（交易日第一个点）的位置起换成 list
     */
    fun setTodayEntities(list: List<KEntity>, dayFlag: Int) {
        // Everything from the last point carrying dayFlag to the end is replaced; if no point has
        // the flag the whole list is replaced. No display change is recorded.
        val from = entities.indexOfLast { it.flag == dayFlag }.takeIf { it >= 0 } ?: 0
        while (entities.size > from) entities.removeAt(entities.size - 1)
        entities.addAll(list)
    }

    /** 移除 [start, end) 这一段 */
    fun removeEntities(start: Int, end: Int) {
        // Bounds are clamped, so out-of-range arguments shrink the range instead of throwing; an
        // empty range removes nothing.
        val from = start.coerceIn(0, entities.size)
        val to = end.coerceIn(from, entities.size)
        entities.subList(from, to).clear()
        // Removing from the front lowers pendingLeftCount, e.g. removing [0, 20) gives −20, so the
        // chart moves the window back and keeps showing the same points.
        if (from == 0) pendingLeftCount -= (to - from)
    }

    /** 更新第 index 个点 */
    fun updateEntity(index: Int, entity: KEntity) {
        // An index outside the list is ignored.
        if (index in entities.indices) entities[index] = entity
    }

    /** 设置昨收，分时图画参考线、右侧标签按相对昨收的涨跌幅显示 */
    fun setClosePrice(price: Double) {
        closePrice = price
    }

    /** 设置小数位数 */
    fun setPrecision(precision: Int) {
        this.precision = precision
    }

    // ---------------------------------------------------------------- 子图

    /** 子图工厂，自上而下 */
    val childCharts: MutableList<ChildChartFactory<*>> = mutableListOf()

    /** 依次加入子图 */
    fun addChildChart(vararg factories: ChildChartFactory<*>) {
        childCharts.addAll(factories)
    }

    /** 替换第 index 个子图 */
    fun replaceChildChart(index: Int, factory: ChildChartFactory<*>) {
        // An index out of range is ignored. StockChart compares factories by identity, so a
        // replacement with a new instance makes it rebuild its children on refresh.
        if (index in childCharts.indices) childCharts[index] = factory
    }

    /** 移除子图 */
    fun removeChildChart(factory: ChildChartFactory<*>) {
        childCharts.remove(factory)
    }

    /** 子图个数 */
    fun childChartCount(): Int = childCharts.size

    // ---------------------------------------------------------------- 显示

    /** 时间栏高度 */
    var timeBarHeight: Int = 0
        private set

    /** 早于当天部分的遮罩颜色 */
    var maskColor: Int = 0
        private set

    /** 早于当天的点占全部点的比例（从左起），画在遮罩下 */
    var rightOffset: Float = 0f
        private set

    /** 初始显示的第一个点 */
    var displayStart: Int = 0
        private set

    /** 是否把全部点铺满宽度（分时） */
    var autoScale: Boolean = false
        private set

    /** 是否可以双指缩放 */
    var scaleEnabled: Boolean = true
        private set

    /** 最上、最下子图与图表边缘的距离 */
    var chartPadding: Int = 0
        private set

    /** 竖向网格线颜色（资源） */
    var gridColor: Int = 0
        private set
    var gridWidth: Float = 1f
        private set
    var gridPathEffect: PathEffect? = null
        private set

    /** 子图左右边缘是否画竖线 */
    var showLeftAxis: Boolean = false
        private set
    var showRightAxis: Boolean = false
        private set

    /** 长按是否进入高亮 */
    var longPressEnabled: Boolean = true
        private set

    /** 高亮横线 */
    var highlightHorizontalEnabled: Boolean = true
        private set
    var highlightHorizontalColor: Int = R.color.l
        private set
    var highlightHorizontalWidth: Float = 2f
        private set

    /** 高亮竖线 */
    var highlightVerticalEnabled: Boolean = true
        private set
    var highlightVerticalColor: Int = R.color.l
        private set
    var highlightVerticalWidth: Float = 2f
        private set
    var highlightVerticalPathEffect: PathEffect? = null
        private set

    /** 高亮时是否画数值框 */
    var showHighlightLabel: Boolean = true
        private set

    /** 高亮数值文字颜色（资源，0 为用各子图的样式） */
    var highlightTextColor: Int = 0
        private set

    /** 高亮数值框底色（资源，0 为用各子图的样式） */
    var labelColor: Int = 0
        private set

    /** 坐标轴文字颜色（资源） */
    var textColor: Int = R.color.c
        private set

    /** 次要文字颜色（资源），用于指标栏名称 */
    var textColor2: Int = R.color.e
        private set

    /** 涨、跌颜色（资源） */
    var riseColor: Int = R.color.chart_red
        private set
    var fallColor: Int = R.color.chart_green
        private set

    /** 柱状图偶数、奇数根的颜色 */
    var evenBarColorRes: Int = R.color.chart_red
        private set
    /**
     * Unlike evenBarColorRes, this default is a literal color int, not a resource id.
     */
    var oddBarColor: Int = 0xFF0ECB81.toInt()
        private set

    /** 手势回调 */
    var callback: ChartBorder? = null
        private set

    fun setTimeBarHeight(height: Int) {
        timeBarHeight = height
    }

    fun setMaskColor(color: Int) {
        maskColor = color
    }

    fun setRightOffset(offset: Float) {
        // NaN becomes 0 and other values are clamped to 0..1.
        rightOffset = if (offset.isNaN()) 0f else offset.coerceIn(0f, 1f)
    }

    fun setDisplayStart(start: Int) {
        displayStart = start
    }

    fun setAutoScale(auto: Boolean) {
        autoScale = auto
    }

    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
    }

    fun setPadding(padding: Int) {
        chartPadding = padding
    }

    fun setGridColor(colorRes: Int) {
        gridColor = colorRes
    }

    fun setGridWidth(width: Float) {
        gridWidth = width
    }

    fun setGridPathEffect(effect: PathEffect?) {
        gridPathEffect = effect
    }

    fun setShowLeftAxis(show: Boolean) {
        showLeftAxis = show
    }

    fun setShowRightAxis(show: Boolean) {
        showRightAxis = show
    }

    fun setLongPress(enabled: Boolean) {
        longPressEnabled = enabled
    }

    fun setShowHighlightHorizontal(show: Boolean) {
        highlightHorizontalEnabled = show
    }

    fun setShowHighlightVertical(show: Boolean) {
        highlightVerticalEnabled = show
    }

    /** 高亮线颜色（资源） */
    fun setHighlightColor(colorRes: Int) {
        // One color resource serves both highlight lines.
        highlightHorizontalColor = colorRes
        highlightVerticalColor = colorRes
    }

    fun setHighlightTextColor(colorRes: Int) {
        highlightTextColor = colorRes
    }

    fun setTextColor(colorRes: Int) {
        textColor = colorRes
    }

    fun setTextColor2(colorRes: Int) {
        textColor2 = colorRes
    }

    fun setLabelColor(colorRes: Int) {
        labelColor = colorRes
    }

    fun setShowHighlightLabel(show: Boolean) {
        showHighlightLabel = show
    }

    /** 高亮横线宽度 */
    fun setLineWidth(width: Int) {
        // The int width is stored as a float.
        highlightHorizontalWidth = width.toFloat()
    }

    /** 高亮竖线宽度 */
    fun setLineWidth2(width: Int) {
        highlightVerticalWidth = width.toFloat()
    }

    fun setCallback(callback: ChartBorder?) {
        this.callback = callback
    }

    // ---------------------------------------------------------------- 编辑状态

    /** 是否允许编辑（画线、拖订单线） */
    var editable: Boolean = false
        /**
         * Master switch: drawEnabled and selectable count in isEditMode and isAnalysisMode only
         * when this is true.
         */
        private set

    /** 是否在画分析线 */
    var drawEnabled: Boolean = false
        private set

    /** 是否在选择、拖动订单线 */
    var selectable: Boolean = false
        private set

    /** 当前画线/订单线类型 */
    var drawTag: String = ""
        private set

    fun setEditable(doEditable: Boolean) {
        editable = doEditable
    }

    fun setDrawEnabled(doEnabled: Boolean) {
        drawEnabled = doEnabled
    }

    fun setSelectable(doSelectable: Boolean) {
        selectable = doSelectable
    }

    fun setDrawTag(tag: String) {
        drawTag = tag
    }

    /** 当前画线/订单线类型 */
    fun getLineType(): String = drawTag

    /** 是否在画线 */
    fun isDrawMode(): Boolean = drawEnabled

    /** 是否在画分析线（可编辑且在画线） */
    fun isAnalysisMode(): Boolean = editable && drawEnabled

    /** 手势是否交给编辑（单击、拖动改由 onTapModify、onPressMoveModify 处理） */
    fun isEditMode(): Boolean = editable && (drawEnabled || selectable)

    /** 显示位置的变化 */
    internal sealed class PendingDisplay {
        /** 从 displayStart 起重新显示 */
        object Reset : PendingDisplay()

        /** 显示到最新 */
        object End : PendingDisplay()

        /** 显示指定一段 */
        class Window(val start: Int, val end: Int) : PendingDisplay()
    }
}
