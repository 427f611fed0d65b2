/*
 * Holds every setting of the K-line main chart: candle or line style, left and right axis labels,
 * an overlaid indicator, price limits, analysis lines and order lines. Public setters only assign
 * internal fields, which code in the same module reads, so setters can be called in any order.
 * Several getter and setter pairs are aliases over one shared field, such as analysisLine and
 * getCurrentCustomLine, or selectedOrder and getCurrentOrderLine. The analysis-line and order
 * lists are handed out as the live objects, so changes callers make to them change this
 * configuration directly.
 */
package com.github.brivelio.childchart.kchart

import android.graphics.Color
import android.graphics.PathEffect
import android.graphics.drawable.Drawable
import com.github.brivelio.childchart.base.ChartLabelStyle
import com.github.brivelio.childchart.base.ChildChartConfig
import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.OrderEntity
import com.github.brivelio.listener.ChartGestureListener
import indicator.Indicator

/**
 * <P>K线主图配置：样式（蜡烛/分时线）、坐标轴文字、叠加指标，以及图上的订单线与分析线</P>
 */
class KChartAxis : ChildChartConfig() {

    /**
     * 主图样式
     */
    sealed class KChartStyle {
        /** 蜡烛图；hollowRise 为阳线空心，bodyRatio 为实体占一个点宽度的比例 */
        class KChartCandleStyle(val hollowRise: Boolean = false, val bodyRatio: Float = 0.7f) : KChartStyle()

        /** 分时线：价格线颜色、线下填充的透明度（0~255），均价线用配置的 lineColor */
        class KChartLineStyle(
            val priceLineColor: Int = Color.parseColor("#5198FA"),
            val fillAlpha: Int = 0x30
        ) : KChartStyle()
    }

    /**
     * 纵坐标文字
     *
     * @param labelCount 文字个数（自上而下均分）
     * @param valueFormatter 数值格式化（右侧文字在设置了昨收时收到的是相对昨收的涨跌比例）
     * @param textSize 文字大小
     * @param textColor 文字颜色
     * @param marginTop 第一个文字距显示区顶部
     * @param horizontalMargin 文字距左（右）边缘
     * @param marginBottom 最后一个文字距显示区底部
     * @param grid 是否在每个文字处画横向网格线
     * @param gridColor 网格线颜色（资源）
     */
    class AxisLabelConfig(
        var labelCount: Int = 5,
        var valueFormatter: (Double) -> String = { it.toString() },
        var textSize: Float = 24f,
        var textColor: Int = Color.GRAY,
        var marginTop: Float = 0f,
        var horizontalMargin: Float = 0f,
        var marginBottom: Float = 0f,
        var isTextBold: Boolean = false,
        var grid: Boolean = false,
        var gridColor: Int = 0,
        var gridWidth: Float = 1f,
        var gridPathEffect: PathEffect? = null
    ) {
        // Writes the same property as valueFormatter, so whichever of the two is assigned last
        // wins.
        fun setFormatter(formatter: (Double) -> String) {
            valueFormatter = formatter
        }
    }

    /**
     * 主图绘制时回调
     */
    interface KChartCallback {
        /** 最新一个点的坐标（图表坐标） */
        fun coordinate(x: Float, y: Float) {}

        /** 主图纵向中间位置对应的价格 */
        fun centerValue(value: Float) {}
    }

    /**
     * 加载更多数据
     */
    interface LoadMoreListener {
        /** 已滑到最左边 */
        fun onLeftLoadMore()

        /**
         * Has an empty default body, so a listener only has to implement onLeftLoadMore.
         */
        fun onRightLoadMore() {}
    }

    /**
     * The internal fields are visible only within this module and are written only through the
     * setters below, except mMainChartHeight.
     */
    internal var mTouchable = true
    internal var mCrossable = true
    internal var mLineColor = Color.parseColor("#F3AA3B")
    internal var mLineWidth = 2f
    /**
     * Defaults to candles with solid rising bodies and a body 0.7 of a point's width.
     */
    internal var mStyle: KChartStyle = KChartStyle.KChartCandleStyle()
    internal var mBorderColor = 0
    internal var mBorderWidth = 0f
    internal var mBackground: Drawable? = null
    internal var mLeftLabels: AxisLabelConfig? = null
    internal var mRightLabels: AxisLabelConfig? = null
    internal var mFormatter: ((Double) -> String)? = null
    internal var mShowGrid = false
    internal var mLabelColor = 0
    internal var mLabelSize = 0f
    internal var mCallback: KChartCallback? = null
    internal var mLoadMoreListener: LoadMoreListener? = null
    internal var mIndicator: Indicator? = null
    internal var mHighestAndLowestLabel: ChartLabelStyle? = null
    /**
     * A null price field means the value was never set.
     */
    internal var mStopPrice: Double? = null
    internal var mLimitPrice: Double? = null
    /**
     * setMaxPrice and setMinPrice take non-null Floats, so once set these cannot be cleared back
     * to null.
     */
    internal var mMaxPrice: Float? = null
    internal var mMinPrice: Float? = null

    /** 主图显示区底部（像素），绘制时更新 */
    internal var mMainChartHeight = 0f

    /**
     * Created once and never reassigned; analysisLines and getCustomLines both return this same
     * list, so callers add and remove lines on it directly.
     */
    private val mAnalysisLines = mutableListOf<CustomLineEntity>()
    /**
     * A line being edited is kept apart from mAnalysisLines and is not in that list unless a
     * caller adds it.
     */
    private var mAnalysisLine: CustomLineEntity? = null
    /**
     * Stores the caller's list reference without copying, so later changes to that list show up
     * here.
     */
    private var mOrders: MutableList<OrderEntity>? = null
    /**
     * Set by addOrder; it is independent of mOrders.
     */
    private var mSelectedOrder: OrderEntity? = null

    /** 是否响应长按高亮 */
    fun setTouchable(touchable: Boolean) {
        mTouchable = touchable
    }

    /** 高亮时是否画十字线 */
    fun setCrossable(crossable: Boolean) {
        mCrossable = crossable
    }

    /** 均价线（分时）与主图线条颜色 */
    fun setLineColor(color: Int) {
        mLineColor = color
    }

    /**
     * Converts the Int to Float, for example 3 becomes 3f.
     */
    fun setLineWidth(width: Int) {
        mLineWidth = width.toFloat()
    }

    fun setStyle(style: KChartStyle) {
        mStyle = style
    }

    /** 主图边框颜色（资源） */
    fun setBorderColor(colorRes: Int) {
        mBorderColor = colorRes
    }

    /**
     * Same Int-to-Float conversion as setLineWidth.
     */
    fun setBorderWidth(width: Int) {
        mBorderWidth = width.toFloat()
    }

    fun setBackground(background: Drawable?) {
        mBackground = background
    }

    fun setLeftLabels(config: AxisLabelConfig?) {
        mLeftLabels = config
    }

    fun setRightLabels(config: AxisLabelConfig?) {
        mRightLabels = config
    }

    /** 高亮数值的格式化，为 null 时用左侧文字的格式化 */
    fun setFormatter(formatter: ((Double) -> String)?) {
        mFormatter = formatter
    }

    /** 是否画网格线 */
    fun setShowGrid(show: Boolean) {
        mShowGrid = show
    }

    /** 高亮数值框底色（资源） */
    fun setLabelColor(colorRes: Int) {
        mLabelColor = colorRes
    }

    /** 高亮数值框描边宽度 */
    fun setLabelSize(size: Float) {
        mLabelSize = size
    }

    fun setCallback(callback: KChartCallback?) {
        mCallback = callback
    }

    /** 高亮回调 */
    fun setGestureCallback(listener: ChartGestureListener?) {
        // Writes gestureListener, which this class does not declare itself, rather than an
        // m-prefixed field like the other setters.
        gestureListener = listener
    }

    fun setLoadMoreListener(listener: LoadMoreListener?) {
        mLoadMoreListener = listener
    }

    /** 叠加在主图上的指标（MA、BOLL……），null 为不叠加 */
    fun setIndicator(indicator: Indicator?) {
        mIndicator = indicator
    }

    /** 可见范围内最高、最低价标注的样式，null 为不标注 */
    fun setHighestAndLowestLabel(style: ChartLabelStyle?) {
        mHighestAndLowestLabel = style
    }

    // ---------------------------------------------------------------- 价格

    /** 当前价，止盈止损线据此显示距离 */
    fun setStopPrice(price: Double?) {
        mStopPrice = price
    }

    /** 最小变动价位，拖动订单线时价格按它取整 */
    fun setLimitPrice(price: Double) {
        // Takes a non-null Double, so this setter can replace the step but never clear it.
        mLimitPrice = price
    }

    /** 固定纵向范围的上限（分时） */
    fun setMaxPrice(price: Float) {
        mMaxPrice = price
    }

    /** 固定纵向范围的下限（分时） */
    fun setMinPrice(price: Float) {
        mMinPrice = price
    }

    // ---------------------------------------------------------------- 分析线

    /** 已保存的分析线 */
    fun analysisLines(): MutableList<CustomLineEntity> = mAnalysisLines

    /** 正在编辑的分析线 */
    fun analysisLine(): CustomLineEntity? = mAnalysisLine

    /**
     * Writes the same field as setCurrentCustomLine.
     */
    fun setAnalysisLine(k: CustomLineEntity?) {
        mAnalysisLine = k
    }

    /** 同 [analysisLine] */
    fun getCurrentCustomLine(): CustomLineEntity? = mAnalysisLine

    /** 同 [setAnalysisLine] */
    fun setCurrentCustomLine(line: CustomLineEntity?) {
        mAnalysisLine = line
    }

    /** 同 [analysisLines] */
    fun getCustomLines(): MutableList<CustomLineEntity> = mAnalysisLines

    // ---------------------------------------------------------------- 订单线

    /** 订单线（持仓、委托、止盈止损、预警） */
    fun orders(): MutableList<OrderEntity>? = mOrders

    fun setOrders(orders: MutableList<OrderEntity>?) {
        mOrders = orders
    }

    /** 设置正在编辑的订单线，null 为取消 */
    fun addOrder(order: OrderEntity?) {
        // Replaces the selected order rather than appending to mOrders; passing null clears it and
        // leaves the list unchanged.
        mSelectedOrder = order
    }

    /** 正在编辑的订单线 */
    fun selectedOrder(): OrderEntity? = mSelectedOrder

    /** 同 [selectedOrder] */
    fun getCurrentOrderLine(): OrderEntity? = mSelectedOrder

    /** 同 [orders] */
    fun getOrderLines(): MutableList<OrderEntity>? = mOrders

    /** 主图显示区底部的 y，手势判断是否在主图内 */
    fun getMainChartHeight(): Float = mMainChartHeight
}
