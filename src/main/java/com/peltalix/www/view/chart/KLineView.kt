/*
 * Hosts one StockChart that draws a candlestick chart, up to three indicator sub-charts (each
 * under its own label row) and a time bar, plus overlay lines for orders, positions, stop orders,
 * price warnings and user-drawn analysis lines. Bar data comes in through setKEntities, the append
 * methods and updateLatest. Each draw*Data method rebuilds only the overlay lines carrying its own
 * tag and leaves the others in place. Sub-chart styles and their count are read from UserPrefs,
 * SubChartNumberCache and the selected common indexes. rebuildChildCharts followed by setConfig
 * turns them into the child list; this runs on every size change and when the sub-charts are
 * expanded or collapsed. Analysis lines are edited in place and written to AnalysisCache under
 * viewTag.
 */
package com.peltalix.www.view.chart

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.github.brivelio.StockChart
import com.github.brivelio.StockChartConfig
import com.github.brivelio.childchart.base.BaseChildChartFactory
import com.github.brivelio.childchart.base.ChartLabelStyle
import com.github.brivelio.childchart.biaschart.BiasChart
import com.github.brivelio.childchart.biaschart.BiasChartConfig
import com.github.brivelio.childchart.biaschart.BiasChartFactory
import com.github.brivelio.childchart.ccichart.CciChart
import com.github.brivelio.childchart.ccichart.CciChartConfig
import com.github.brivelio.childchart.ccichart.CciChartFactory
import com.github.brivelio.childchart.crchart.CrChart
import com.github.brivelio.childchart.crchart.CrChartConfig
import com.github.brivelio.childchart.crchart.CrChartFactory
import com.github.brivelio.childchart.dmachart.DmaChart
import com.github.brivelio.childchart.dmachart.DmaChartConfig
import com.github.brivelio.childchart.dmachart.DmaChartFactory
import com.github.brivelio.childchart.kchart.KChart
import com.github.brivelio.childchart.kchart.KChartAxis
import com.github.brivelio.childchart.kchart.KChartFactory
import com.github.brivelio.childchart.kdjchart.KdjChart
import com.github.brivelio.childchart.kdjchart.KdjChartConfig
import com.github.brivelio.childchart.kdjchart.KdjChartFactory
import com.github.brivelio.childchart.labelchart.LabelChartConfig
import com.github.brivelio.childchart.labelchart.LabelChartFactory
import com.github.brivelio.childchart.macdchart.MacdChart
import com.github.brivelio.childchart.macdchart.MacdChartConfig
import com.github.brivelio.childchart.macdchart.MacdChartFactory
import com.github.brivelio.childchart.obvchart.ObvChart
import com.github.brivelio.childchart.obvchart.ObvChartConfig
import com.github.brivelio.childchart.obvchart.ObvChartFactory
import com.github.brivelio.childchart.psychart.PsyChart
import com.github.brivelio.childchart.psychart.PsyChartConfig
import com.github.brivelio.childchart.psychart.PsyChartFactory
import com.github.brivelio.childchart.rsichart.RsiChart
import com.github.brivelio.childchart.rsichart.RsiChartConfig
import com.github.brivelio.childchart.rsichart.RsiChartFactory
import com.github.brivelio.childchart.timebar.TimeBar
import com.github.brivelio.childchart.timebar.TimeBarConfig
import com.github.brivelio.childchart.ty1chart.TianYan1Chart
import com.github.brivelio.childchart.ty1chart.TianYan1ChartConfig
import com.github.brivelio.childchart.ty1chart.TianYan1ChartFactory
import com.github.brivelio.childchart.ty2chart.TianYan2Chart
import com.github.brivelio.childchart.ty2chart.TianYan2ChartConfig
import com.github.brivelio.childchart.ty2chart.TianYan2ChartFactory
import com.github.brivelio.childchart.volumechart.VolChartConfig
import com.github.brivelio.childchart.volumechart.VolChartFactory
import com.github.brivelio.childchart.volumechart.VolumeChart
import com.github.brivelio.childchart.wrchart.WrChart
import com.github.brivelio.childchart.wrchart.WrChartConfig
import com.github.brivelio.childchart.wrchart.WrChartFactory
import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.Highlight
import com.github.brivelio.entities.KEntity
import com.github.brivelio.entities.OrderEntity
import com.github.brivelio.entities.PointEntity
import com.github.brivelio.entities.copyLine
import com.github.brivelio.listener.ChartGestureListener
import com.peltalix.www.R
import com.peltalix.www.app.AnalysisCache
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.IndexParamsStore
import com.peltalix.www.app.SubChartNumberCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getCommonIndexes
import com.peltalix.www.bean.CommonIndexBean
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.bean.Trade3000Bean
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.ParamsFormatter
import com.peltalix.www.utils.StringUtils
import indicator.Indicator
import app.chart.time.TimeBarFactory
import app.chart.util.DensityUtil
import app.chart.util.PriceFormatter
import kotlin.math.max
import kotlin.math.min

/**
 * Implements the chart's gesture, custom-gesture, K-chart and load-more callbacks itself, so every
 * chart event arrives in one of the overrides below and is relayed to the listener interfaces
 * declared inside. Overlay and analysis methods act on the bars last given to setKEntities, so
 * that call is expected first.
 */
class KLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ChartGestureListener, StockChart.CustomGestureCallback,
    KChartAxis.KChartCallback, KChartAxis.LoadMoreListener {
    /**
     * onTap calls lineChartClick when the tapped child is the K chart and barChartClick for any of
     * the thirteen indicator chart types, in both cases with the child position; doubleTap
     * forwards the index unchanged.
     */
    interface OnChartCustomGestureListener {
        fun lineChartClick(x: Float, y: Float, index: Int, chartView: View)
        fun doubleClick(index: Int)
        fun barChartClick(index: Int, chartView: View)
    }

    /**
     * onHighlight passes the highlighted bar, clamped into the visible range, and the bar before
     * it. cancel is sent when the highlight ends or the chart reports no visible range.
     */
    interface HighlightCallback {
        fun move(view: Highlight, highlight: KEntity, kEntity: KEntity?)
        fun cancel()
    }

    /**
     * Invoked from onLeftLoadMore when the chart reaches its left edge; the right-edge callback is
     * left empty.
     */
    interface LoadMoreCallback {
        fun load()
    }

    /**
     * modifyLine follows order, stop and warning edits with the current selectedOrder(), its tag
     * and the contract code. modifyAnalysisLine follows analysis-line edits together with
     * isCreateBroken. updateAnalysis follows exitDrawModel once it has persisted lines in draw
     * mode.
     */
    interface OnCustomCallback {
        fun modifyLine(order: OrderEntity?, type: String = "", contractCode: String)
        fun modifyAnalysisLine(line: CustomLineEntity?, isCreate: Boolean)
        fun saveTip(record: OrderEntity?, line: OrderEntity)
        fun updateAnalysis()
    }

    /**
     * Each weight is a share of CHART_WEIGHT. For every sub-chart count, the K-chart weight plus
     * one bar weight per sub-chart adds up to 3: 2.3 + 0.7, 2.0 + 2 × 0.5 and 1.8 + 3 × 0.4.
     * Together the charts therefore fill mChartHeight, apart from integer truncation.
     */
    companion object {
        private const val CHART_WEIGHT = 3f
        private const val CHART_K_LINE_WEIGHT = 0.7f
        private const val CHART_TOW_LINE_WEIGHT = 0.5f
        private const val CHART_MORE_LINE_WEIGHT = 0.4f
        private const val CHART_K_SINGLE_BAR_WEIGHT = 2.3f
        private const val CHART_K_TWO_BAR_WEIGHT = 2.0f
        private const val CHART_K_MORE_BAR_WEIGHT = 1.8f

        /**
         * The same string comes back for every instance. As a result, all K-line views store and
         * read their analysis lines in AnalysisCache under one shared timeline key.
         */
        private fun createViewTag(): String {
            return "kline"
        }
    }

    /**
     * Becomes true on the first positive size. onSizeChanged then rebuilds the sub-charts once,
     * even when the first reported size equals the old one.
     */
    private var hasMeasuredSize = false
    private val viewTag by lazy { createViewTag() }
    /**
     * addView in init is the first access, so the chart exists from construction on. The
     * custom-gesture callback is registered the moment the chart is created.
     */
    internal val mStockChart: StockChart by lazy { StockChart(context).also { it.setOnCustomGestureCallback(this) } }
    /**
     * A hollow dot marker. setKEntities attaches it once bars exist and detaches it for empty
     * data; coordinate only moves it vertically.
     */
    private val dotHollow: View by lazy {
        ImageView(context).also {
            it.setBackgroundResource(R.drawable.icon_dot_hollow)
            it.visibility = GONE
        }
    }
    /**
     * Toggles the sub-charts. Rotation 180 matches the collapsed state that setSubChartExpanded
     * uses. The button stays GONE until updateExpandButton shows it.
     */
    private val expandBtn: View by lazy {
        ImageView(context).also {
            it.setBackgroundResource(R.drawable.svg_chart_child_expand)
            it.visibility = GONE
            it.rotation = 180f
            it.alpha = 0.6f
            it.setOnClickListener { toggleSubChartExpanded() }
        }
    }
    private var onChartCustomGestureListener: OnChartCustomGestureListener? = null
    private var loadMoreCallback: LoadMoreCallback? = null
    /**
     * Set directly by the host; when null, onHighlight does no work at all.
     */
    var highlightCallback: HighlightCallback? = null
    internal var onCustomCallback: OnCustomCallback? = null
    /**
     * Read only when mChartConfig is first built and applied to both the horizontal and the
     * vertical highlight line. Changing it after the config exists has no effect in this view.
     */
    var isShowHighlightHorizontalLine = true
    /**
     * When false, the view keeps exactly one sub-chart whatever SubChartNumberCache holds; when
     * true, the count comes from maxChartNumber.
     */
    var isAddSuppleMore = true
    /**
     * Decimal places used by the price axis, the high/low labels and every indicator formatter. It
     * changes only through initConfig, which also pushes it to the chart config.
     */
    private var mPrecision = 0
    /**
     * The time bar mode last applied by initConfig. Because it starts at 1, a first call with type
     * 1 leaves the time bar type as the config built it.
     */
    private var mType = 1
    /**
     * Shorter data is padded to this bar count by setKEntities, and for longer data only the last
     * 60 bars form the initial visible range. appendEntities receives the same size.
     */
    private val mMinSize = 60
    /**
     * The position of the last bar whose flag is not 1, recorded by setKEntities.
     */
    private var mCurLatestIndex = -1
    /**
     * Overlay data for any other contract is skipped. Assigning a new code through setKEntities
     * clears every order and analysis line first.
     */
    var contractCode = ""
    /**
     * The last value reported by centerValue. addOrder uses it as the price of a new "3003" line.
     */
    private var mCenterPrice = 0f
    /**
     * The close price handed to setKEntities. It is also the starting price of a new warning line
     * created by addWarn.
     */
    private var mClose = 0.0
    /**
     * The last quote price seen by updateLatest. The profit of "3001" position lines is measured
     * against it.
     */
    private var mLatestPrice = 0.0

    /**
     * Set to true at the end of setKEntities. Until then, rebuildChildCharts leaves the expand
     * button alone.
     */
    private var isLoadData = false
    /**
     * Set by onBrokenLineCreate and cleared by deleteAnalysisLine, saveAnalysisLine and
     * exitDrawModel. Every modifyAnalysisLine callback carries its current value.
     */
    internal var isCreateBroken = false

    /**
     * True means the sub-charts are hidden and the K chart takes the full chart height.
     * kLineSubChartCount reads 0 while this holds.
     */
    private var isSubChartExpanded = false
    /**
     * Starts at -1 so the first sync lets every slot keep its saved style. On later syncs, only
     * slots that existed at the previous sync keep theirs.
     */
    private var lastAppliedKLineSubChartCount = -1

    init {
        // Both flags default to true when the view is created without attributes or the attribute
        // is missing.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.KLineView).run {
                try {
                    isAddSuppleMore = getBoolean(R.styleable.KLineView_isAddSuppleMore, true)
                    isShowHighlightHorizontalLine =
                        getBoolean(R.styleable.KLineView_isShowHighlightHorizontalLine, true)
                } finally {
                    // Runs in finally, so the styled attributes are released even if reading them
                    // throws.
                    recycle()
                }
            }
        }

        // This first access creates the lazy mStockChart. The -1 width and height mean
        // MATCH_PARENT, so the chart fills the frame.
        addView(mStockChart, -1, -1)
    }

    /**
     * Built on first access with the same child order that rebuildChildCharts uses: the K chart,
     * then a label row plus a sub-chart for each of up to three slots, then the time bar. Child
     * positions 2, 4 and 6 are treated as the sub-chart slots elsewhere, so both builders have to
     * keep this order.
     */
    internal val mChartConfig: StockChartConfig by lazy {
        StockChartConfig().apply {
            // Runs first so the saved slot styles are valid and distinct before barChartFactory
            // resolves them below.
            this@KLineView.syncKLineBarStylesForSubChartCount()
            addChildChart(mKChartFactory)
            if (kLineSubChartCount >= 1) {
                addChildChart(mIndexLabelFactory, barChartFactory(mCurBarStyle))
            }
            if (kLineSubChartCount >= 2) {
                addChildChart(mIndexLabelFactory2, barChartFactory(mCurBarStyle2))
            }
            if (kLineSubChartCount >= 3) {
                addChildChart(mIndexLabelFactory3, barChartFactory(mCurBarStyle3))
            }
            addChildChart(mTimeBarFactory)
            setScaleEnabled(true)
            setGridColor(R.color.D0)
            setGridWidth(2f)
            setGridPathEffect(dashPathEffect())
            setLongPress(true)
            setShowHighlightHorizontal(isShowHighlightHorizontalLine)
            setShowHighlightVertical(isShowHighlightHorizontalLine)
            setHighlightColor(R.color.l)
            setTextColor(R.color.c)
            setTextColor2(R.color.e)
            setLineWidth(DensityUtil.dpToPxInt(context, 1f))
            setLineWidth2(DensityUtil.dpToPxInt(context, 1f))
            setEditable(true)
            setCallback(KLineViewMChartConfigClosure2x1x1(this@KLineView, this, context))
        }
    }

    /**
     * Dash and gap lengths come from dimension resources. Each call returns a new effect object
     * for its caller.
     */
    private fun dashPathEffect() = DashPathEffect(
        floatArrayOf(
            context.resources.getDimension(R.dimen.h5),
            context.resources.getDimension(R.dimen.y3)
        ), 0f
    )

    /**
     * Price labels on the K chart's left axis. The formatter lambda reads mPrecision each time it
     * runs, so labels follow the current precision without rebuilding this config.
     */
    private val mLeftLabelConfig by lazy {
        KChartAxis.AxisLabelConfig(
            5,
            { PriceFormatter.formatPriceWithScale(it, mPrecision) },
            DensityUtil.dpToPx(context, 11f),
            CommonUtils.getThemeColor(context, R.color.u1),
            DensityUtil.dpToPx(context, 1f),
            DensityUtil.dpToPx(context, 3f),
            0f, grid = true, gridColor = R.color.D0, gridWidth = 2f,
            gridPathEffect = dashPathEffect()
        )
    }
    private val mKChartFactory by lazy { KChartFactory(mStockChart, mKChartConfig) }
    /**
     * Label row above sub-chart slot 1. rebuildChildCharts and doBarChartSwitch replace its
     * formatter with the indicator of the slot's current style.
     */
    private val mIndexLabelConfig by lazy {
        LabelChartConfig().apply {
            setHeight(timeBarHeight.toInt())
            setFormatter(barIndex(mCurBarStyle))
        }
    }
    private val mIndexLabelFactory by lazy { LabelChartFactory(mStockChart, mIndexLabelConfig) }
    /**
     * The time bar's height is the same timeBarHeight used for the label rows. initConfig later
     * sets its display type.
     */
    private val mTimeBarConfig by lazy {
        TimeBarConfig().apply {
            setFontSize(DensityUtil.dpToPxInt(context, 11f))
            setHeight(timeBarHeight.toInt())
            setBgColor(context.getColor(R.color.m1))
            setColor(context.getColor(R.color.t1))
            setTextColor(R.color.c)
            setLineColor(R.color.k)
            setLabelSize(DensityUtil.dpToPxInt(context, 11f))
        }
    }
    private val mTimeBarFactory by lazy { TimeBarFactory(mStockChart, mTimeBarConfig) }
    /**
     * Label row for slot 2; it is kept in step the same way as slot 1.
     */
    private val mIndexLabelConfig2 by lazy {
        LabelChartConfig().apply {
            setHeight(timeBarHeight.toInt())
            setFormatter(barIndex(mCurBarStyle2))
        }
    }
    private val mIndexLabelFactory2 by lazy { LabelChartFactory(mStockChart, mIndexLabelConfig2) }
    /**
     * Label row for slot 3; same handling as slot 1.
     */
    private val mIndexLabelConfig3 by lazy {
        LabelChartConfig().apply {
            setHeight(timeBarHeight.toInt())
            setFormatter(barIndex(mCurBarStyle3))
        }
    }
    private val mIndexLabelFactory3 by lazy { LabelChartFactory(mStockChart, mIndexLabelConfig3) }
    /**
     * Each indicator factory and its config are built on first use, so only styles that are
     * actually chosen get created. barChartFactory picks among them by style name.
     */
    private val mVolChartFactory by lazy { VolChartFactory(mStockChart, mVolChartConfig) }
    private val mMACDChartFactory by lazy { MacdChartFactory(mStockChart, mMACDChartConfig) }
    private val mTianYan1ChartFactory by lazy { TianYan1ChartFactory(mStockChart, mTianYan1ChartConfig) }
    private val mTianYan2ChartFactory by lazy { TianYan2ChartFactory(mStockChart, mTianYan2ChartConfig) }
    private val mRSIChartFactory by lazy { RsiChartFactory(mStockChart, mRSIChartConfig) }
    private val mKDJChartFactory by lazy { KdjChartFactory(mStockChart, mKDJChartConfig) }
    private val mBIASChartFactory by lazy { BiasChartFactory(mStockChart, mBIASChartConfig) }
    private val mPSYChartFactory by lazy { PsyChartFactory(mStockChart, mPSYChartConfig) }
    private val mWRChartFactory by lazy { WrChartFactory(mStockChart, mWRChartConfig) }
    private val mCCIChartFactory by lazy { CciChartFactory(mStockChart, mCCIChartConfig) }
    private val mDMAChartFactory by lazy { DmaChartFactory(mStockChart, mDMAChartConfig) }
    private val mOBVChartFactory by lazy { ObvChartFactory(mStockChart, mOBVChartConfig) }
    private val mCRChartFactory by lazy { CrChartFactory(mStockChart, mCRChartConfig) }
    /**
     * Style of the highest and lowest price labels on the K chart. It is formatted with the
     * current mPrecision when drawn.
     */
    private val mHighestAndLowestLabelConfig by lazy {
        ChartLabelStyle(
            CommonUtils.getThemeColor(context, R.color.u1),
            textPadding = DensityUtil.dpToPx(context, 3f),
            textSize = DensityUtil.dpToPx(context, 11f),
            formatter = { PriceFormatter.formatPriceWithScale(it, mPrecision) }
        )
    }
    /**
     * A touch distance read from a dimension resource on first use and exposed to the rest of the
     * module.
     */
    internal val mMaxDistanceTouchRange by lazy { context.resources.getDimension(R.dimen.C1) }

    // All sub-charts share one animated height; the index label rows only take space while sub-charts are shown.
    private fun applyAnimatedChildHeights(kLineHeight: Int, childHeight: Int) {
        // A positive height is raised to at least minAnimatedBarHeight, and zero or less becomes
        // 0. For example, at 3× density a frame asking for 10 px gets 84 px. The collapsing
        // animation therefore starts the sub-charts at 28 dp instead of growing them from nothing.
        val animatedChildHeight = childHeight.takeIf { it > 0 }?.coerceAtLeast(minAnimatedBarHeight) ?: 0
        // Label rows take space only while the sub-charts have some height. When the expanding
        // animation reaches 0, the labels disappear with them.
        val visibleTimeBarHeight = if (animatedChildHeight > 0) timeBarHeight.toInt() else 0
        mTimeBarConfig.setHeight(timeBarHeight.toInt())
        // Slots beyond the configured count keep a label height of 0, so unused rows never take
        // space.
        mIndexLabelConfig.setHeight(if (configuredKLineSubChartCount >= 1) visibleTimeBarHeight else 0)
        mIndexLabelConfig2.setHeight(if (configuredKLineSubChartCount >= 2) visibleTimeBarHeight else 0)
        mIndexLabelConfig3.setHeight(if (configuredKLineSubChartCount >= 3) visibleTimeBarHeight else 0)
        mKChartConfig.setHeight(kLineHeight)
        // All thirteen indicator configs get the same height, including those not currently in the
        // child list. A sub-chart swapped in mid-animation therefore matches the others.
        listOf(
            mVolChartConfig,
            mMACDChartConfig,
            mTianYan1ChartConfig,
            mTianYan2ChartConfig,
            mKDJChartConfig,
            mBIASChartConfig,
            mPSYChartConfig,
            mWRChartConfig,
            mCCIChartConfig,
            mDMAChartConfig,
            mOBVChartConfig,
            mRSIChartConfig,
            mCRChartConfig
        ).forEach { config ->
            config.setHeight(animatedChildHeight)
        }
    }

    /**
     * Maps a saved style name to its factory. Any unknown name falls back to the volume chart,
     * including the "" that selectedBarStyle returns when no type-2 index is selected.
     */
    private fun barChartFactory(selected: String): BaseChildChartFactory<*> {
        return when (selected) {
            "EYE1" -> mTianYan1ChartFactory
            "EYE2" -> mTianYan2ChartFactory
            "MACD" -> mMACDChartFactory
            "KDJ" -> mKDJChartFactory
            "BIAS" -> mBIASChartFactory
            "PSY" -> mPSYChartFactory
            "WR" -> mWRChartFactory
            "CCI" -> mCCIChartFactory
            "DMA" -> mDMAChartFactory
            "OBV" -> mOBVChartFactory
            "RSI" -> mRSIChartFactory
            "CR" -> mCRChartFactory
            else -> mVolChartFactory
        }
    }

    /**
     * Sub-chart height for the current state: 0 when expanded or when no sub-chart is shown.
     * toggleSubChartExpanded uses it as the animation's start and end value.
     */
    private fun barChartVisibleHeight(): Int {
        return if (kLineSubChartCount > 0) barChartHeight else 0
    }

    // Builds the label indicator drawn above the selected sub-chart.
    private fun barIndex(selected: String): Indicator {
        // Each branch returns a new indicator built from the current parameters in
        // IndexParamsStore, so calling again after a parameter change picks it up. Any name not
        // listed gets the volume indicator.
        when (selected) {
            "EYE1" -> return Indicator.Eye1Indicator(
                params = ParamsFormatter.format(IndexParamsStore.getTy1Params()),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = CommonUtils.getStringRes(context, R.string.S7)
                // Entry 1 is labelled AMA and every other entry DDD. Values use at least two
                // decimals: precision 0 gives 2 and precision 4 gives 4. A null value prints "--".
                formatter = { index, value ->
                    " " + when(index){
                        1-> "AMA:"
                        else -> "DDD:"
                    } + (value?.let {
                        PriceFormatter.formatPrice(
                            it,
                            when {
                                mPrecision < 2 -> 2
                                else -> mPrecision
                            },
                        )
                    } ?: "--")
                }
            }
            "EYE2" -> return Indicator.Eye2Indicator(
                params = ParamsFormatter.format(IndexParamsStore.getTy2Params()),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = CommonUtils.getStringRes(context, R.string.T7)
                // Entries 1 and 2 are labelled VT and TV; every other entry, including 0, is
                // labelled TI.
                formatter = { index, value -> " " + when(index){
                    1-> "VT:"
                    2-> "TV:"
                    else-> "TI:"
                } + (value?.let {
                    PriceFormatter.formatPrice(
                        it,
                        when {
                            mPrecision < 2 -> 2
                            else -> mPrecision
                        },
                    )
                } ?: "--") }
            }

            "MACD" -> return Indicator.MacdIndicator(
                params = ParamsFormatter.format(IndexParamsStore.getMacdParams()),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = "MACD"
                // Entries 0 to 2 are named DIF, DEA and MACD. Any higher entry gets an empty name
                // before its value.
                formatter = { entry, value ->
                    " " + when(entry){
                        0->"DIF:"
                        1->"DEA:"
                        2->"MACD:"
                        else ->""
                    } + (
                            value?.let {
                                PriceFormatter.formatPrice(
                                    it,
                                    when {
                                        mPrecision < 2 -> 2
                                        else -> mPrecision
                                    },
                                )
                            } ?: "--"
                            )
                }
            }

            "KDJ" -> return Indicator.KdjIndicator(
                params = ParamsFormatter.format(IndexParamsStore.getKdjParams()),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                // The label embeds the indicator's params string; entries 0 to 2 are then named K,
                // D and J.
                label = "KDJ($params)"
                formatter = { entry, value ->
                    " " + when(entry){
                        0->"K:"
                        1->"D:"
                        2->"J:"
                        else ->""
                    } + (
                            value?.let {
                                PriceFormatter.formatPrice(
                                    it,
                                    when {
                                        mPrecision < 2 -> 2
                                        else -> mPrecision
                                    },
                                )
                            } ?: "--"
                            )
                }
            }

            "BIAS" -> return Indicator.BiasIndicator(
                params = ParamsFormatter.format(IndexParamsStore.getBiasParams()),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = "BIAS($params)"
                // Entry numbers are shown one-based, so entry 0 prints " BIAS1:" followed by the
                // value.
                formatter = { entry, value ->
                    " BIAS${entry + 1}:" + (
                            value?.let {
                                PriceFormatter.formatPrice(
                                    it,
                                    when {
                                        mPrecision < 2 -> 2
                                        else -> mPrecision
                                    },
                                )
                            } ?: "--"
                            )
                }
            }

            "PSY" -> return Indicator.PsyIndicator(
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                // No params argument is passed here, so the label shows whatever params the
                // indicator holds by itself.
                label = "PSY($params)"
                formatter = { _, value -> " PSY:" + (
                        value?.let {
                            PriceFormatter.formatPrice(
                                it,
                                when {
                                    mPrecision < 2 -> 2
                                    else -> mPrecision
                                },
                            )
                        } ?: "--"
                        ) }
            }

            "WR" -> return Indicator.WrIndicator(
                params = ParamsFormatter.format(IndexParamsStore.getWrParams()),
                color = CommonUtils.getColorRes(context, R.color.u1),
                valueFormatter = { _, value ->
                    value?.let {
                        // The value formatter handed to the constructor and the label formatter
                        // below follow the same rule of at least two decimals.
                        PriceFormatter.formatPrice(
                            it,
                            when {
                                mPrecision < 2 -> 2
                                else -> mPrecision
                            },
                        )
                    } ?: "--"
                },
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = "WR($params)"
                formatter = { _, value -> " WR:" + (
                        value?.let {
                            PriceFormatter.formatPrice(
                                it,
                                when {
                                    mPrecision < 2 -> 2
                                    else -> mPrecision
                                },
                            )
                        } ?: "--"
                        ) }
            }

            "CCI" -> return Indicator.CciIndicator(
                params = ParamsFormatter.format(IndexParamsStore.getCciParams()),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = "CCI($params)"
                formatter = { _, value -> " CCI:" + (
                        value?.let {
                            PriceFormatter.formatPrice(
                                it,
                                when {
                                    mPrecision < 2 -> 2
                                    else -> mPrecision
                                },
                            )
                        } ?: "--"
                        ) }
            }

            "DMA" -> return Indicator.DmaIndicator(
                params = ParamsFormatter.format(IndexParamsStore.getDmaParams()),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = "DMA($params)"
                // Unlike the other sub-chart formatters, this one has no leading space. Entries 0
                // and 1 are DDD and AMA, and anything else has no name.
                formatter = { entry, value -> when(entry){
                    0->"DDD:"
                    1->"AMA:"
                    else ->""
                } + (
                        value?.let {
                            PriceFormatter.formatPrice(
                                it,
                                when {
                                    mPrecision < 2 -> 2
                                    else -> mPrecision
                                },
                            )
                        } ?: "--"
                        ) }
            }

            "OBV" -> return Indicator.ObvIndicator(
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = "OBV"
                // OBV values are printed with no decimals, independent of mPrecision.
                formatter = { _, value -> " OBV:" + (
                        value?.let { PriceFormatter.formatPrice(it, 0) } ?: "--"
                        ) }
            }

            "CR" -> return Indicator.CrIndicator(
                params = ParamsFormatter.format(IndexParamsStore.getCrParams()),
                color = CommonUtils.getColorRes(context, R.color.u1),
                offset = 0f,
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = "CR($params)"
                formatter = { _, value -> " CR:" + (
                        value?.let {
                            PriceFormatter.formatPrice(
                                it,
                                when {
                                    mPrecision < 2 -> 2
                                    else -> mPrecision
                                },
                            )
                        } ?: "--"
                        ) }
            }

            "RSI" -> return Indicator.RsiIndicator(
                params = ParamsFormatter.format(IndexParamsStore.getRsiParams()),
                color = CommonUtils.getColorRes(context, R.color.u1),
                valueFormatter = { _, value ->
                    value?.let {
                        PriceFormatter.formatPrice(
                            it,
                            when {
                                mPrecision < 2 -> 2
                                else -> mPrecision
                            },
                        )
                    } ?: "--"
                },
                offset = 0f,
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = "RSI($params)"
                // Entries 1 to 3 get the names RSI1 to RSI3. Entry 0 and any other entry fall back
                // to the label, which already contains the parameters.
                formatter = { entry, value ->
                    " " + when(entry){
                        3->"RSI3:"
                        2->"RSI2:"
                        1->"RSI1:"
                        else ->"$label:"
                    } + (
                            value?.let {
                                PriceFormatter.formatPrice(
                                    it,
                                    when {
                                        mPrecision < 2 -> 2
                                        else -> mPrecision
                                    },
                                )
                            } ?: "--"
                            )
                }
            }

            else -> return Indicator.CjlIndicator(
                params = "1",
                color = CommonUtils.getColorRes(context, R.color.u1),
                offset = 0f,
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                // The fallback volume label has fixed params "1" and no label text, and prints
                // whole numbers.
                formatter = { _, value -> " VOL:" + (
                        value?.let { PriceFormatter.formatPrice(it, 0) } ?: "--"
                        ) }
            }
        }
    }

    /**
     * scale is a function, so the axis reads mPrecision when it draws rather than when the style
     * is built. Callers pass { 0 } for volume and OBV.
     */
    private fun axisStyle(scale: () -> Int) = ChartLabelStyle(
        CommonUtils.getThemeColor(context, R.color.n),
        textPadding = DensityUtil.dpToPx(context, 2f),
        textSize = DensityUtil.dpToPx(context, 11f),
        formatter = { PriceFormatter.formatPriceWithScale(it, scale()) }
    )

    /**
     * The K chart reports centre values, coordinates, taps and load-more events back to this view.
     * Its height comes from the layout at first access and is reset by updateChildChartHeights and
     * applyAnimatedChildHeights.
     */
    internal val mKChartConfig by lazy {
        KChartAxis().apply {
            setHeight(kChartHeight)
            setStyle(KChartAxis.KChartStyle.KChartCandleStyle())
            setLineWidth(DensityUtil.dpToPxInt(context, 1f))
            setLeftLabels(mLeftLabelConfig)
            setShowGrid(true)
            setLabelColor(R.color.l)
            // Starts with the main indicator resolved from UserPrefs. A result of "" gives null,
            // so the main chart draws no indicator.
            setIndicator(lineIndex(mCurKlineStyle))
            setHighestAndLowestLabel(mHighestAndLowestLabelConfig)
            setCallback(this@KLineView)
            setGestureCallback(this@KLineView)
            setLoadMoreListener(this@KLineView)
        }
    }
    /**
     * Each sub-chart config starts at the barChartHeight of that moment. It carries the label
     * indicator that barIndex builds for its own style name.
     */
    private val mVolChartConfig by lazy {
        VolChartConfig().apply {
            setHeight(barChartHeight)
            setAxisStyle(axisStyle { 0 })
            setLabelIndicator(barIndex("VOL"))
        }
    }
    private val mMACDChartConfig by lazy {
        MacdChartConfig().apply {
            setHeight(barChartHeight)
            setIndicator(barIndex("MACD"))
            setAxisStyle(axisStyle { mPrecision })
        }
    }
    private val mTianYan1ChartConfig by lazy {
        TianYan1ChartConfig().apply {
            setHeight(barChartHeight)
            index = barIndex("EYE1")
            textSize = DensityUtil.dpToPx(context, 12.5f)
            upperLine = axisStyle { mPrecision }
            lowerLine = axisStyle { mPrecision }
        }
    }
    private val mTianYan2ChartConfig by lazy {
        TianYan2ChartConfig().apply {
            setHeight(barChartHeight)
            index = barIndex("EYE2")
            textSize = DensityUtil.dpToPx(context, 12.5f)
            upperLine = axisStyle { mPrecision }
        }
    }
    private val mKDJChartConfig by lazy {
        KdjChartConfig().apply {
            setHeight(barChartHeight)
            setIndicator(barIndex("KDJ"))
            setAxisStyle(axisStyle { mPrecision })
        }
    }
    private val mBIASChartConfig by lazy {
        BiasChartConfig().apply {
            setHeight(barChartHeight)
            setIndicator(barIndex("BIAS"))
            setAxisStyle(axisStyle { mPrecision })
        }
    }
    private val mPSYChartConfig by lazy {
        PsyChartConfig().apply {
            setHeight(barChartHeight)
            setIndicator(barIndex("PSY"))
            setAxisStyle(axisStyle { mPrecision })
        }
    }
    private val mWRChartConfig by lazy {
        WrChartConfig().apply {
            setHeight(barChartHeight)
            setIndicator(barIndex("WR"))
            setAxisStyle(axisStyle { mPrecision })
        }
    }
    private val mCCIChartConfig by lazy {
        CciChartConfig().apply {
            setHeight(barChartHeight)
            setIndicator(barIndex("CCI"))
            setAxisStyle(axisStyle { mPrecision })
        }
    }
    private val mDMAChartConfig by lazy {
        DmaChartConfig().apply {
            setHeight(barChartHeight)
            indicator = barIndex("DMA")
            leftLabelConfig = axisStyle { mPrecision }
        }
    }
    private val mOBVChartConfig by lazy {
        ObvChartConfig().apply {
            setHeight(barChartHeight)
            setIndicator(barIndex("OBV"))
            setAxisStyle(axisStyle { 0 })
        }
    }
    private val mRSIChartConfig by lazy {
        RsiChartConfig().apply {
            setHeight(barChartHeight)
            setIndicator(barIndex("RSI"))
            setLineColor(R.color.l)
            setAxisStyle(axisStyle { mPrecision })
        }
    }
    private val mCRChartConfig by lazy {
        CrChartConfig().apply {
            setHeight(barChartHeight)
            indicator = barIndex("CR")
            lineColor = CommonUtils.getThemeColor(context, R.color.u1)
            highlightLeftStyle = axisStyle { mPrecision }
        }
    }

    /**
     * A "" entry is put at index 0 so the lookup always has a fallback. If the saved name is not
     * among the selected type-1 indexes, index 0 wins and "" is returned, which lineIndex turns
     * into no indicator. For example, a saved "BOLL" with only MA and EMA selected yields "".
     */
    private val mCurKlineStyle: String
        get() {
            val klineStyle =
                (getCommonIndexes()?.filter { it.select && it.type == 1 }?.toMutableList() ?: mutableListOf()).apply {
                    add(0, CommonIndexBean("", 1, true))
                }
            val specify = UserPrefs.klineStyleName
            return klineStyle[klineStyle.indexOfFirst { it.name == specify }
                .let { if (it == -1) 0 else it }].name
        }

    /**
     * Each slot resolves its saved name through selectedBarStyle again on every read, so a changed
     * index selection takes effect without a cache.
     */
    private val mCurBarStyle: String get() = selectedBarStyle(UserPrefs.klineBarStyleName)
    private val mCurBarStyle2: String get() = selectedBarStyle(UserPrefs.klineBarStyleName2)
    private val mCurBarStyle3: String get() = selectedBarStyle(UserPrefs.klineBarStyleName3)

    // 按副图位置取对应的指标标签配置，其余位置没有标签
    private fun barIndexLabelConfig(index: Int): LabelChartConfig? = when (index) {
        2 -> mIndexLabelConfig
        4 -> mIndexLabelConfig2
        6 -> mIndexLabelConfig3
        else -> null
    }

    // k线副图数量（isAddSuppleMore 时由 maxChartNumber 决定，否则为 1）
    private val configuredKLineSubChartCount: Int get() = if (isAddSuppleMore) SubChartNumberCache.maxChartNumber else 1

    // 真正用于绘图的副图数（展开时为 0）
    private val kLineSubChartCount: Int get() = if (isSubChartExpanded) 0 else configuredKLineSubChartCount

    /**
     * Read from the chart itself and may be null. Comparing it with an Int index then gives false,
     * which is the flag appendEntities receives.
     */
    private val lastNoEmptyIndex: Int? get() = mStockChart.lastNoEmptyIndex

    /**
     * The height left for the K chart and the sub-charts after the time bar and one label row per
     * counted sub-chart; each row is taken at the first label row's height. Example: height 1000,
     * a 30 px time bar and two sub-charts with 30 px labels leave 910.
     */
    private val mChartHeight get() = height - mTimeBarConfig.getHeight() - mIndexLabelConfig.getHeight() * kLineSubChartCount
    /**
     * Continuing the example, two sub-charts get 910 / 3 × 0.5 = 151 px each after truncation.
     * With zero or one sub-chart, the 0.7 weight applies.
     */
    private val barChartHeight get() = (mChartHeight / CHART_WEIGHT * when {
        kLineSubChartCount >= 3 -> CHART_MORE_LINE_WEIGHT
        kLineSubChartCount >= 2 -> CHART_TOW_LINE_WEIGHT
        else -> CHART_K_LINE_WEIGHT
    }).toInt()
    /**
     * With two sub-charts, 910 / 3 × 2.0 gives 606, so the K chart and sub-charts use 908 of 910
     * px; the remainder is lost to truncation. In the expanded state the count is 0, so the K
     * chart takes all 910.
     */
    private val kChartHeight get() = when (kLineSubChartCount) {
        0 -> mChartHeight
        1 -> (mChartHeight / CHART_WEIGHT * CHART_K_SINGLE_BAR_WEIGHT).toInt()
        2 -> (mChartHeight / CHART_WEIGHT * CHART_K_TWO_BAR_WEIGHT).toInt()
        else -> (mChartHeight / CHART_WEIGHT * CHART_K_MORE_BAR_WEIGHT).toInt()
    }

    /**
     * The smallest non-zero sub-chart height during the expand/collapse animation.
     */
    private val minAnimatedBarHeight: Int
        get() = DensityUtil.dpToPxInt(context, 28f)

    /**
     * Shared height of the time bar and of every visible label row.
     */
    private val timeBarHeight: Float
        get() = context.resources.getDimension(R.dimen.y0)

    /**
     * Not a pure check. When the slot's saved style differs, it writes the new one to UserPrefs
     * before returning true, so a true result must be followed by the actual chart switch.
     * Positions other than 2, 4 and 6 return false and save nothing.
     */
    private fun isBarStyleChanged(childIndex: Int, barStyle: String): Boolean {
        return when (childIndex) {
            2 -> {
                if (UserPrefs.klineBarStyleName != barStyle) {
                    UserPrefs.klineBarStyleName = barStyle
                    return true
                }
                false
            }

            4 -> {
                if (UserPrefs.klineBarStyleName2 != barStyle) {
                    UserPrefs.klineBarStyleName2 = barStyle
                    return true
                }
                false
            }

            6 -> {
                if (UserPrefs.klineBarStyleName3 != barStyle) {
                    UserPrefs.klineBarStyleName3 = barStyle
                    return true
                }
                false
            }

            else -> false
        }
    }

    private fun isKLineBarChildIndex(childIndex: Int): Boolean {
        // The three sub-chart positions, each following the K chart or a label row.
        return childIndex == 2 || childIndex == 4 || childIndex == 6
    }

    /**
     * Centres the button horizontally and puts its bottom edge on the K chart's bottom edge. The
     * top is clamped to 0 when the K chart is shorter than the button. onLayout and every
     * animation frame call this, so the button follows the K chart height.
     */
    internal fun layoutExpandButton() {
        if (expandBtn.visibility != VISIBLE) return
        // If the button was attached after the last measure pass, it is measured here with the
        // frame's size as the upper bound.
        if (expandBtn.measuredWidth <= 0 || expandBtn.measuredHeight <= 0) {
            measureChild(
                expandBtn,
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST),
            )
        }
        val left = (width - expandBtn.measuredWidth) / 2
        val top = (mKChartConfig.getHeight() - expandBtn.measuredHeight).coerceAtLeast(0)
        expandBtn.layout(
            left,
            top,
            left + expandBtn.measuredWidth,
            top + expandBtn.measuredHeight
        )
    }


    /**
     * 线状指标 <key,Indicator> key为指标名 value为指标对象
     */
    private fun lineIndex(key: String): Indicator? {
        // Returns null for "" and, through the final return, for any name not listed. In both
        // cases the K chart is left without an indicator.
        if (key.isEmpty()) return null
        when (key) {
            "MA" -> {
                val textSize = DensityUtil.dpToPx(context, 11f).toFloat()
                val themeColor = CommonUtils.getThemeColor(context, R.color.u1)
                val params = ParamsFormatter.format(IndexParamsStore.getMaParams())
                val width = DensityUtil.dpToPx(context, 1f)
                return Indicator.MaIndicator(
                    params = params,
                    color = themeColor,
                    textSize = textSize,
                    lineWidth = width,
                ).also { index ->
                    index.label = "MA"
                    // The i-th parameter names the line. With params "5,10,20", entry 1 prints
                    // "MA10:" followed by the value at the current precision, and a null value
                    // prints "--".
                    index.formatter = { i, value: Any? ->
                        val maParamList = index.params.split(",").map { it.trim() }
                        val maParam = maParamList[i]
                        "MA" + maParam + ":" + (value?.let { t -> PriceFormatter.formatPriceWithScale(t!!, mPrecision) }
                            ?: "--")
                    }
                }
            }

            "EMA" -> {
                val ts = DensityUtil.dpToPx(context, 11f).toFloat()
                val color = CommonUtils.getThemeColor(context, R.color.u1)
                val ep = ParamsFormatter.format(IndexParamsStore.getEmaParams())
                val width = DensityUtil.dpToPx(context, 1f)
                return Indicator.EmaIndicator(
                    params = ep,
                    color = color,
                    textSize = ts,
                    lineWidth = width,
                ).also { index ->
                    index.label = "EMA"
                    // Same naming as MA: with params "12,26", entry 0 prints "EMA12:" and the
                    // value.
                    index.formatter = { i, value: Any? ->
                        val emaParamList = index.params.split(",").map { it.trim() }
                        val emaParam = emaParamList[i]
                        "EMA" + emaParam + ":" + (value?.let { t -> PriceFormatter.formatPriceWithScale(t!!, mPrecision) }
                            ?: "--")
                    }
                }
            }

            "BOLL" -> {
                val ts = DensityUtil.dpToPx(context, 11f).toFloat()
                val color = CommonUtils.getThemeColor(context, R.color.u1)
                val params = ParamsFormatter.format(IndexParamsStore.getBollParams())
                val colors =
                    listOf(Color.parseColor("#5198FA"), Color.parseColor("#E9967A"), Color.parseColor("#8d4BBB"))
                val width = DensityUtil.dpToPx(context, 1f)
                return Indicator.BollIndicator(
                    params = params,
                    color = color,
                    textSize = ts,
                    lineWidth = width,
                    colors = colors,
                ).also { index ->
                    index.label = "BOLL(" + index.params + ")"
                    // Entries 0 to 2 are MID, UPPER and LOWER; any other entry gets only the
                    // value.
                    index.formatter = { i, value: Any? ->
                        when (i) {
                            0 -> "MID:"
                            1 -> "UPPER:"
                            2 -> "LOWER:"
                            else -> ""
                        } + (value?.let { t -> PriceFormatter.formatPriceWithScale(t!!, mPrecision) } ?: "--")
                    }
                }
            }

            "BBI" -> {
                val ts = DensityUtil.dpToPx(context, 11f).toFloat()
                val params = ParamsFormatter.format(IndexParamsStore.getBbiParams())
                val color = CommonUtils.getThemeColor(context, R.color.u1)
                val width = DensityUtil.dpToPx(context, 1f)
                return Indicator.BbiIndicator(
                    params = params,
                    color = color,
                    textSize = ts,
                    lineWidth = width,
                ).also { index ->
                    index.label = "BBI(" + index.params + ")"
                    // Every entry shares the "BBI:" prefix, since the entry index is not used.
                    index.formatter = { i, value: Any? ->
                        "BBI:" + (value?.let { t -> PriceFormatter.formatPriceWithScale(t!!, mPrecision) } ?: "--")
                    }
                }
            }

            "SAR" -> {
                val ts = DensityUtil.dpToPx(context, 11f).toFloat()
                val params = ParamsFormatter.format(IndexParamsStore.getSarParams())
                val color = CommonUtils.getThemeColor(context, R.color.u1)
                val width = DensityUtil.dpToPx(context, 1f)
                val colors = listOf(context.getColor(R.color.m1), CommonUtils.getThemeColor(context, R.color.s0))
                return Indicator.SarIndicator(
                    params = params,
                    color = color,
                    textSize = ts,
                    lineWidth = width,
                    colors = colors,
                ).also { index ->
                    index.label = "SAR(" + index.params + ")"
                    // Line names join "SAR" with the i-th parameter, as for MA.
                    index.formatter = { i, value: Any? ->
                        val sarParamList = index.params.split(",").map { it.trim() }
                        val sarParam = sarParamList[i]
                        "SAR" + sarParam + ":" + (value?.let { t -> PriceFormatter.formatPriceWithScale(t!!, mPrecision) }
                            ?: "--")
                    }
                }
            }

            "PUBU" -> {
                val ts = DensityUtil.dpToPx(context, 11f).toFloat()
                val params = ParamsFormatter.format(IndexParamsStore.getPubuParams())
                val color = CommonUtils.getThemeColor(context, R.color.u1)
                val width = DensityUtil.dpToPx(context, 1f)
                return Indicator.PubuIndicator(
                    params = params,
                    color = color,
                    textSize = ts,
                    lineWidth = width,
                ).also { index ->
                    index.label = "PUBU"
                    // Line names join "PB" with the i-th parameter, for example "PB10:" when that
                    // parameter is "10".
                    index.formatter = { i, value: Any? ->
                        val pubuParamList = index.params.split(",").map { it.trim() }
                        val pubuParam = pubuParamList[i]
                        "PB" + pubuParam + ":" + (value?.let { t ->
                            PriceFormatter.formatPriceWithScale(
                                t!!,
                                mPrecision
                            )
                        } ?: "--")
                    }
                }
            }

            "EYE_SMART" -> {
                val ts = DensityUtil.dpToPx(context, 11f).toFloat()
                val color = CommonUtils.getThemeColor(context, R.color.u1)
                val width = DensityUtil.dpToPx(context, 1f)
                val colors = listOf(Color.RED, Color.MAGENTA, Color.GREEN)
                // No params are passed. Both the label and the three entry names come from string
                // resources.
                return Indicator.EyeSmartIndicator(
                    color = color,
                    textSize = ts,
                    lineWidth = width,
                    colors = colors,
                ).also { index ->
                    index.label = CommonUtils.loadString(context, R.string.V7)
                    index.formatter = { i, value: Any? ->
                        when (i) {
                            0 -> CommonUtils.loadString(context, R.string.g4) + ":"
                            1 -> CommonUtils.loadString(context, R.string.d4) + ":"
                            2 -> CommonUtils.loadString(context, R.string.e4) + ":"
                            else -> ""
                        } + (value?.let { t -> PriceFormatter.formatPriceWithScale(t!!, mPrecision) } ?: "--")
                    }
                }
            }

            "EYE_ENERGY" -> {
                val ts = DensityUtil.dpToPx(context, 11f).toFloat()
                val color = CommonUtils.getThemeColor(context, R.color.u1)
                val width = DensityUtil.dpToPx(context, 1f)
                val colors =
                    listOf(Color.parseColor("#FF00FF"), Color.parseColor("#00FFFF"), Color.parseColor("#FFFFFF"))
                return Indicator.EyeEnergyIndicator(
                    color = color,
                    textSize = ts,
                    lineWidth = width,
                    colors = colors,
                ).also { index ->
                    index.label = CommonUtils.loadString(context, R.string.U7)
                    // Entries 0, 1 and 3 get names. Entry 2 and any other print only the value.
                    index.formatter = { i, value: Any? ->
                        when (i) {
                            0 -> "MAH:"
                            1 -> "MAL:"
                            3 -> CommonUtils.loadString(context, R.string.f4) + ":"
                            else -> ""
                        } + (value?.let { t -> PriceFormatter.formatPriceWithScale(t!!, mPrecision) } ?: "--")
                    }
                }
            }
        }
        return null
    }

    /**
     * With no configured sub-charts, or an empty child list, the view is forced back to collapsed
     * and the button hidden. Otherwise the button is attached once and sized 24 × 12 dp before it
     * is shown.
     */
    private fun updateExpandButton() {
        if (this.configuredKLineSubChartCount <= 0 || this.mChartConfig.childChartCount() <= 0) {
            setSubChartExpanded(false)
            this.expandBtn.visibility = GONE
        } else {
            // The parent check keeps the button from being added twice on repeated calls.
            if (this.expandBtn.parent == null) {
                addView(this.expandBtn)
            }
            val size = DensityUtil.dpToPxInt(context, 12.0f)
            // Reuses the layout params the button got when attached to this frame, and creates new
            // ones only when none are of the frame's type.
            val layoutParams = this.expandBtn.layoutParams as? LayoutParams ?: LayoutParams(size * 2, size)
            layoutParams.apply {
                width = size * 2
                height = size
                bottomMargin = size
            }
            expandBtn.layoutParams = layoutParams
            expandBtn.visibility = VISIBLE
        }
    }

    private fun toggleSubChartExpanded() {
        if (this.configuredKLineSubChartCount > 0) {
            // Nothing happens before layout, since every height below derives from the view's
            // height.
            if (height > 0) {
                val targetExpanded = !this.isSubChartExpanded
                // Start heights are read before the flag flips, because kChartHeight and
                // barChartVisibleHeight depend on it. For example, collapsed with two sub-charts,
                // the start is K 606 and sub-charts 151; expanding then ends at 910 and 0.
                val startKChartHeight = this.mKChartConfig.getHeight()
                val startSubChartHeight = this.barChartVisibleHeight()
                this.setSubChartExpanded(targetExpanded)
                this.updateExpandButton()
                // Collapsing: rebuild first so the animation starts from the current heights
                if (!targetExpanded) {
                    // rebuildChildCharts adds the sub-charts back and sets their final heights.
                    // The following applyAnimatedChildHeights restores the start heights so the
                    // first frame still looks expanded, which is why this order is needed.
                    this.rebuildChildCharts()
                    this.mStockChart.setConfig(this.mChartConfig)
                    this.applyAnimatedChildHeights(startKChartHeight, startSubChartHeight)
                }

                // End heights are read after the flag flip: the full mChartHeight and 0 when
                // expanding, the weighted split when collapsing.
                val endKChartHeight = this.kChartHeight
                val endSubChartHeight = this.barChartVisibleHeight()
                // A 220 ms decelerating animation drives the interpolation fraction from 0 to 1.
                val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    duration = 220L
                    interpolator = DecelerateInterpolator()
                    addUpdateListener { animator ->
                        val progress = animator.animatedValue as Float
                        // Linear interpolation between start and end. For example, 606 to 910 at
                        // progress 0.5 gives 758.
                        val kChartHeight = (startKChartHeight + (endKChartHeight - startKChartHeight) * progress).toInt()
                        val subChartHeight = (startSubChartHeight + (endSubChartHeight - startSubChartHeight) * progress).toInt()
                        // Every frame rewrites the config heights, refreshes the chart and moves
                        // the button to the new K-chart bottom.
                        this@KLineView.applyAnimatedChildHeights(kChartHeight, subChartHeight)
                        this@KLineView.mStockChart.refresh()
                        this@KLineView.layoutExpandButton()
                    }
                    addListener(KLineViewToggleSubChartExpandedClosure1x2(targetExpanded, this@KLineView))
                }
                valueAnimator.start()
            }
        }
    }

    private fun setSubChartExpanded(expanded: Boolean) {
        this.isSubChartExpanded = expanded
        if (this.expandBtn.parent != null) {
            // Rotation 0 marks expanded and 180 collapsed. While detached, the button keeps the
            // 180 it was created with.
            this.expandBtn.rotation = if (this.isSubChartExpanded) 0f else 180f
        }
    }

    // Keeps the saved sub-chart styles among the selected indexes and free of duplicates
    private fun syncKLineBarStylesForSubChartCount() {
        // Clamped to 0..3 because only three slots exist, so a maxChartNumber of 5 is treated as
        // 3.
        val desiredCount = this.configuredKLineSubChartCount.coerceIn(0, 3)
        val availableStyles = getCommonIndexes()?.filter { it.select && it.type == 2 }?.map { it.name } ?: emptyList()
        // With no slot or no selected type-2 index, the saved styles stay untouched and only the
        // count is recorded.
        if (desiredCount <= 0 || availableStyles.isEmpty()) {
            this.lastAppliedKLineSubChartCount = desiredCount
            return
        }

        val favoriteStyles = mutableListOf(
            UserPrefs.klineBarStyleName,
            UserPrefs.klineBarStyleName2,
            UserPrefs.klineBarStyleName3
        )
        // A copy is taken, so slots past desiredCount keep their saved value and the write-back
        // below leaves them unchanged.
        val currentStyles = favoriteStyles.toMutableList()
        val selectedStyles = linkedSetOf<String>()

        for (index in 0 until desiredCount) {
            val preferredStyle = favoriteStyles[index]
            // A slot keeps its saved style on the first sync or if it existed at the last sync; a
            // newly added slot takes the first unused style instead. Example: available VOL, MACD,
            // KDJ and saved MACD, MACD, KDJ on a first sync with three slots give MACD, then VOL
            // (MACD is taken), then KDJ.
            val shouldKeepPreferredStyle = lastAppliedKLineSubChartCount == -1 || index < lastAppliedKLineSubChartCount
            currentStyles[index] = when {
                // Once every available style is already used, the first one is reused. Duplicates
                // therefore remain only when fewer styles are selected than there are slots.
                shouldKeepPreferredStyle && preferredStyle in availableStyles && preferredStyle !in selectedStyles -> preferredStyle
                else -> availableStyles.firstOrNull { it !in selectedStyles } ?: availableStyles.first()
            }
            selectedStyles.add(currentStyles[index])
        }

        // Only slots whose value changed are written back to UserPrefs.
        if (UserPrefs.klineBarStyleName != currentStyles[0]) {
            UserPrefs.klineBarStyleName = currentStyles[0]
        }
        if (UserPrefs.klineBarStyleName2 != currentStyles[1]) {
            UserPrefs.klineBarStyleName2 = currentStyles[1]
        }
        if (UserPrefs.klineBarStyleName3 != currentStyles[2]) {
            UserPrefs.klineBarStyleName3 = currentStyles[2]
        }
        lastAppliedKLineSubChartCount = desiredCount
    }

    /**
     * Rebuilds the child list from scratch, in the same order as mChartConfig's first build, with
     * label formatters taken from the current slot styles. The chart takes up the new list only
     * after mStockChart.setConfig, which refreshSubChartConfigIfNeeded and toggleSubChartExpanded
     * call afterwards.
     */
    internal fun rebuildChildCharts() {
        this.syncKLineBarStylesForSubChartCount()
        this.updateChildChartHeights()
        // updateExpandButton reads childChartCount() here, before the clear below, so it sees the
        // previous child list.
        if (this.isLoadData) {
            this.updateExpandButton()
        }
        this.mChartConfig.childCharts.clear()
        this.mChartConfig.addChildChart(this.mKChartFactory)
        if (this.kLineSubChartCount >= 1) {
            this.mIndexLabelConfig.setFormatter(this.barIndex(this.mCurBarStyle))
            this.mChartConfig.addChildChart(this.mIndexLabelFactory, this.barChartFactory(this.mCurBarStyle))
        }
        if (this.kLineSubChartCount >= 2) {
            this.mIndexLabelConfig2.setFormatter(this.barIndex(this.mCurBarStyle2))
            this.mChartConfig.addChildChart(this.mIndexLabelFactory2, this.barChartFactory(this.mCurBarStyle2))
        }
        if (this.kLineSubChartCount >= 3) {
            this.mIndexLabelConfig3.setFormatter(this.barIndex(this.mCurBarStyle3))
            this.mChartConfig.addChildChart(this.mIndexLabelFactory3, this.barChartFactory(this.mCurBarStyle3))
        }
        this.mChartConfig.addChildChart(this.mTimeBarFactory)
    }

    /**
     * Resets every row to its full layout height. Every indicator config gets barChartHeight
     * whether shown or not, so a sub-chart swapped in by doBarChartSwitch already fits. Unlike
     * applyAnimatedChildHeights, label rows always get timeBarHeight here.
     */
    internal fun updateChildChartHeights() {
        mTimeBarConfig.setHeight(this.timeBarHeight.toInt())
        this.mIndexLabelConfig.setHeight(this.timeBarHeight.toInt())
        this.mIndexLabelConfig2.setHeight(this.timeBarHeight.toInt())
        this.mIndexLabelConfig3.setHeight(this.timeBarHeight.toInt())
        this.mKChartConfig.setHeight(this.kChartHeight)
        listOf(
            this.mVolChartConfig,
            this.mMACDChartConfig,
            this.mTianYan1ChartConfig,
            this.mTianYan2ChartConfig,
            this.mKDJChartConfig,
            this.mBIASChartConfig,
            this.mPSYChartConfig,
            this.mWRChartConfig,
            this.mCCIChartConfig,
            this.mDMAChartConfig,
            this.mOBVChartConfig,
            this.mRSIChartConfig,
            this.mCRChartConfig
        ).forEach { config ->
            config.setHeight(this.barChartHeight)
        }
    }

    // Returns the given style if it is selected, else the first selected style
    private fun selectedBarStyle(style: String): String {
        // Example: a saved "KDJ" with only MACD and VOL selected returns "MACD". With nothing
        // selected it returns "", which barChartFactory maps to the volume chart.
        val usableStyles = getCommonIndexes()?.filter { it.select && it.type == 2 } ?: emptyList()
        val selected = if (usableStyles.isNotEmpty()) {
            val index = usableStyles.indexOfFirst { it.name == style }
            if (index == -1) usableStyles.first() else usableStyles[index]
        } else {
            null
        }
        return selected?.name ?: ""
    }

    private fun setBarChart(position: Int, style: String) {
        // The position refers to mChartConfig's child list, which is expected to line up with the
        // chart's children checked by doBarChartSwitch.
        this.mChartConfig.replaceChildChart(position, this.barChartFactory(style))
    }

    fun addAnalysisLine(tag: String, period: String, mainExchange: ExchangeBean?, latestPrice: Float? = null, cursor: Float? = null) {
        // With both latestPrice and cursor given, the call adds a tapped point to the line being
        // edited, chosen by tag. With either missing, it commits the edited line and, if
        // mainExchange is given, starts a new one. Either way it finishes with a refresh and a
        // modifyAnalysisLine callback.
        if (latestPrice != null && cursor != null) {
            when (tag) {
                "analysis_horizontal" -> {
                    // A horizontal line takes a single tap: latestPrice goes to x and cursor to y.
                    // Clearing the draw tag then ends drawing.
                    val currentAnalysis = this.mKChartConfig.analysisLine()
                    if (currentAnalysis != null) {
                        currentAnalysis.isModified = true
                        currentAnalysis.x = latestPrice
                        currentAnalysis.y = cursor
                        this.mChartConfig.setDrawTag("")
                    }
                }
                "analysis_trend" -> {
                    val currentAnalysis = this.mKChartConfig.analysisLine()
                    if (currentAnalysis != null) {
                        // A trend line holds two points. A third tap clears the draw tag instead
                        // of adding a point.
                        if (currentAnalysis.points.size < 2) {
                            currentAnalysis.isModified = true
                            // Point ids join the tag and the current milliseconds;
                            // deleteAnalysisLinePoint removes points by this id.
                            currentAnalysis.points.add(PointEntity(currentAnalysis.id, tag + "_" + System.currentTimeMillis(), latestPrice, cursor))
                            // After each added point, only the newest one stays selected.
                            currentAnalysis.points.forEachIndexed { index, point ->
                                point.isSelect = index == currentAnalysis.points.lastIndex
                            }
                        } else {
                            this.mChartConfig.setDrawTag("")
                        }
                    }
                }
                "analysis_route" -> {
                    val currentAnalysis = this.mKChartConfig.analysisLine()
                    if (currentAnalysis != null) {
                        // A route line holds three points. A fourth tap clears the draw tag
                        // instead.
                        if (currentAnalysis.points.size < 3) {
                            currentAnalysis.isModified = true
                            currentAnalysis.points.add(PointEntity(currentAnalysis.id, tag + "_" + System.currentTimeMillis(), latestPrice, cursor))
                            currentAnalysis.points.forEachIndexed { index, point ->
                                point.isSelect = index == currentAnalysis.points.lastIndex
                            }
                        } else {
                            this.mChartConfig.setDrawTag("")
                        }
                    }
                }
                "analysis_broken" -> {
                    val currentAnalysis = this.mKChartConfig.analysisLine()
                    if (currentAnalysis != null) {
                        currentAnalysis.isModified = true
                        // A broken line has no point limit here, so the draw tag stays set and
                        // every tap adds a point.
                        currentAnalysis.points.add(PointEntity(currentAnalysis.id, tag + "_" + System.currentTimeMillis(), latestPrice, cursor))
                        currentAnalysis.points.forEachIndexed { index, point ->
                            point.isSelect = index == currentAnalysis.points.lastIndex
                        }
                    }
                }
                "analysis_gold" -> {
                    val currentAnalysis = this.mKChartConfig.analysisLine()
                    if (currentAnalysis != null) {
                        currentAnalysis.isModified = true
                        // isModified is set even when the tap is refused, unlike the trend and
                        // route branches.
                        if (currentAnalysis.points.size < 2) {
                            currentAnalysis.points.add(PointEntity(currentAnalysis.id, tag + "_" + System.currentTimeMillis(), latestPrice, cursor))
                        } else {
                            this.mChartConfig.setDrawTag("")
                        }
                        currentAnalysis.points.forEachIndexed { index, point ->
                            point.isSelect = index == currentAnalysis.points.lastIndex
                        }
                        // Ratios are loaded from AnalysisCache only while the list is empty;
                        // updateGoldRatio replaces them later.
                        if (currentAnalysis.ratios.isEmpty()) {
                            val ratios = AnalysisCache.getRatios()
                            currentAnalysis.ratios.addAll(ratios)
                        }
                    }
                }
            }
        } else {
            val currentAnalysis = this.mKChartConfig.analysisLine()
            // A line still in progress is not committed. A finished one is deselected, added to
            // analysisLines, stored under viewTag by id, and the timelines are saved at once.
            if (currentAnalysis != null && !currentAnalysis.isInProgress) {
                currentAnalysis.isModified = false
                currentAnalysis.isSelect = false
                this.mKChartConfig.analysisLines().add(currentAnalysis)
                this.mStockChart.refresh()
                val timelineId = this.viewTag
                AnalysisCache.putTimeline(timelineId, currentAnalysis.id, currentAnalysis)
                AnalysisCache.saveTimelines()
            }

            if (mainExchange != null) {
                // drawAnalysisData later asks AnalysisCache for timelines with the same
                // contractCode + "_" + isMainConnection string, so the two must be built alike.
                val lineCode = this.contractCode + "_" + mainExchange.isMainConnection
                this.mKChartConfig.setAnalysisLine(CustomLineEntity(lineCode).apply {
                    id = StringUtils.makeKey(lineCode, System.currentTimeMillis())
                    // When isMainConnection is 1, the name is the product name followed by a
                    // string resource; otherwise it is the contract name, or "" when that is null.
                    name = if (mainExchange.isMainConnection == 1) mainExchange.productName + CommonUtils.getFormattedString(context, R.string.za) else mainExchange.contractName ?: ""
                    this.tag = tag
                    this.period = period
                    isSelect = true
                    // Colour, width, dash, extension and price position of the new line come from
                    // the values last kept in AnalysisCache.
                    pathColor = AnalysisCache.getColor()
                    pathWidth = AnalysisCache.getWidth()
                    pathEffectTag = AnalysisCache.getEffectTag()
                    pathEx = AnalysisCache.getExtend()
                    priceType = AnalysisCache.getPrice()
                })
            }
        }

        this.mStockChart.refresh()
        this.onCustomCallback?.modifyAnalysisLine(this.mKChartConfig.analysisLine(), this.isCreateBroken)
    }

    private fun update3001LatestPrice() {
        // chg is a per-unit difference. A buy at 100 with latest 103 gives 3, and a sell at 100
        // gives -3. Other tags and directions are left as they are, and the chart refreshes even
        // without orders.
        val positions = this.mKChartConfig.orders()
        if (!positions.isNullOrEmpty()) {
            this.mKChartConfig.orders()!!.forEach { position ->
                if (position.tag == "3001") {
                    if (position.direction == "B") {
                        position.chg = this.mLatestPrice - position.price
                    } else if (position.direction == "S") {
                        position.chg = position.price - this.mLatestPrice
                    }
                }
            }
        }
        this.mStockChart.refresh()
    }

    fun addOrder(entity: OrderEntity? = null, direction: String? = null, volume: Double? = null, tickSize: Double? = null) {
        // Switches to order editing: draw tag "3003", drawing off, selection on.
        this.mChartConfig.setDrawTag("3003")
        this.mChartConfig.setEditable(true)
        this.mChartConfig.setDrawEnabled(false)
        this.mChartConfig.setSelectable(true)
        tickSize?.let { this.mKChartConfig.setLimitPrice(it) }
        // Either a selected copy of entity is added, or a new "3003" line at mCenterPrice. The new
        // line gets volume 1.0 when none is given and direction "" when none is given.
        if (entity != null) {
            this.mKChartConfig.addOrder(entity.copyLine().apply { isSelect = true })
        } else {
            this.mKChartConfig.addOrder(OrderEntity().apply {
                tag = "3003"
                this.direction = direction ?: ""
                this.volume = volume ?: 1.0
                price = this@KLineView.mCenterPrice.toDouble()
                isSelect = true
            })
        }
        this.mStockChart.refresh()
        // The callback receives whatever selectedOrder() returns after the add.
        this.onCustomCallback?.modifyLine(this.mKChartConfig.selectedOrder(), "3003", this.contractCode)
    }

    fun addWarn(entity: OrderEntity? = null, price: Double? = null, tickSize: Double? = null) {
        mChartConfig.setDrawTag("Warning")
        mChartConfig.setEditable(true)
        mChartConfig.setDrawEnabled(false)
        mChartConfig.setSelectable(true)

        (tickSize ?: price)?.let {
            mKChartConfig.setLimitPrice(it)
        }

        if (entity != null) {
            mKChartConfig.addOrder(entity.copyLine().also { o -> o.isSelect = true })
        } else mKChartConfig.addOrder(OrderEntity().also {
            it.tag = "Warning"
            it.price = mClose
            it.isSelect = true
        })

        mStockChart.refresh()
        onCustomCallback?.modifyLine(mKChartConfig.selectedOrder(), "Warning", contractCode)
    }

    fun addStop(entity: OrderEntity?,
                stopPrice: Double? = null,
                profitPrice: Double? = null) {
        mChartConfig.setDrawTag("3004")
        mChartConfig.setEditable(true)
        mChartConfig.setDrawEnabled(false)
        mChartConfig.setSelectable(true)

        // stopPrice goes to setLimitPrice and profitPrice to setStopPrice. Either is skipped when
        // null.
        stopPrice?.let {
            mKChartConfig.setLimitPrice(it)
        }
        profitPrice?.let {
            mKChartConfig.setStopPrice(it)
        }

        if (entity != null) {
            // A "3001" position line becomes a new "3004" line carrying its coordinates, price,
            // direction, currency, volume and multiple. Any other entity is copied through
            // copyLine("3004"). With entity null, only the mode and prices change, and unlike
            // addOrder and addWarn no modifyLine callback is sent.
            if (entity.tag == "3001") {
                mKChartConfig.addOrder(OrderEntity().also {
                    it.tag = "3004"
                    it.x = entity.x
                    it.y = entity.y
                    it.price = entity.price
                    it.direction = entity.direction
                    it.currency = entity.currency
                    it.volume = entity.volume
                    it.multiple = entity.multiple
                    it.isSelect = true
                })
            } else mKChartConfig.addOrder(entity.copyLine("3004").also { o -> o.isSelect = true })
        }

        mStockChart.refresh()
    }

    // 追加左侧数据
    fun appendLeftKEntities(data: List<KEntity>) {
        // Older bars are handed to the chart config as they are; no padding is added on the left.
        mChartConfig.addLeftEntities(data)
        mStockChart.refresh()
    }

    // 增量数据
    fun appendRightKEntities(data: List<KEntity>) {
        //最后一根非空k线位置
        val lastNoEmptyIndex = lastNoEmptyIndex
        // 更新数据
        val lastNoEmptyIndexAfterAppend = mChartConfig.kEntities().indexOfLast {
            // Entries with flag 1 are skipped here as in every indexOfLast search in this view.
            // The resulting boolean tells appendEntities whether the chart's last non-empty
            // position matches the data's before the append.
            it.flag != 1
        }.let { lastNoEmptyIndex == it }
        mChartConfig.appendEntities(data, mMinSize, lastNoEmptyIndexAfterAppend)

        // 同步K线副图样式
        syncKLineBarStylesForSubChartCount()

        // The main indicator is rebuilt on every append, so a style or parameter changed elsewhere
        // takes effect with new data.
        val mCurIndex = lineIndex(mCurKlineStyle)
        mKChartConfig.setIndicator(mCurIndex)

        // A slot is switched only if the chart has that position. doBarChartSwitch then acts only
        // when the resolved style differs from the saved one.
        if (kLineSubChartCount >= 1 && mStockChart.childCharts.size > 2)
            doBarChartSwitch(2, mCurBarStyle)

        if (kLineSubChartCount >= 2 && mStockChart.childCharts.size > 4)
            doBarChartSwitch(4, mCurBarStyle2)

        if (kLineSubChartCount >= 3 && mStockChart.childCharts.size > 6)
            doBarChartSwitch(6, mCurBarStyle3)

        // 更新视图
        mStockChart.refresh()
    }

    /** 切换副图 */
    fun doBarChartSwitch(index: Int, newType: String) {
        // The conditions short-circuit in order, and the last one saves the new style as a side
        // effect. It must stay last so that no style is saved for a position that is missing or
        // holds the time bar.
        if (index <= mStockChart.childCharts.lastIndex &&
            mStockChart.childCharts[index] !is TimeBar &&
            isKLineBarChildIndex(index) &&
            isBarStyleChanged(index, newType)) {
            setBarChart(index, newType)
            barIndexLabelConfig(index)?.setFormatter(barIndex(newType))
            mStockChart.refresh()
        }
    }

    /** 切换主图 */
    fun doLineChartSwitch(newLineType: String) {
        // Returns early when the style is unchanged. Otherwise the name is saved and the indicator
        // rebuilt; an unknown name clears the indicator.
        if (UserPrefs.klineStyleName == newLineType) return
        UserPrefs.klineStyleName = newLineType
        mKChartConfig.setIndicator(lineIndex(newLineType))
        mStockChart.refresh()
    }

    /** 绘制委托 */
    fun drawEntrustData(list: List<Trade3003Bean>?) {
        // Rebuilds every "3003" line from the list; lines with other tags stay as they are.
        val cacheList = arrayListOf<OrderEntity>()
        if (!list.isNullOrEmpty()) {
            val line = mKChartConfig.selectedOrder()
            // If the edited order has an id that no longer appears in the list, addOrder(null) is
            // called and the callback gets the resulting selectedOrder().
            if (line != null && !line.id.isNullOrBlank()) {
                val bean = list.firstOrNull { data ->
                    data.orderId == mKChartConfig.selectedOrder()!!.id
                }

                if (bean == null) {
                    mKChartConfig.addOrder(null)
                    onCustomCallback?.modifyLine(mKChartConfig.selectedOrder(), "3003", contractCode)
                }
            }

            list.forEach { data ->
                if (contractCode != data.contractCode) return@forEach

                // The order being edited is skipped so it is not drawn a second time.
                val select = mKChartConfig.selectedOrder()?.let { selected -> selected.id == data.orderId } ?: false

                // 触发价为空或不大于 0 时不绘制
                val triggerPrice = data.triggerPrice?.toDoubleOrNull() ?: 0.0
                if (triggerPrice <= 0.0 || select) return@forEach

                val item = OrderEntity()
                item.tag = "3003"
                item.id = data.orderId
                item.direction = data.direction ?: ""
                item.volume = data.volume
                item.price = triggerPrice
                item.isSelect = false
                cacheList.add(item)
            }

            val existList = mKChartConfig.orders()
            // When no orders exist yet, the new list becomes the order list. Otherwise only the
            // "3003" entries are swapped.
            if (existList.isNullOrEmpty()) {
                mKChartConfig.setOrders(cacheList)
            } else {
                mKChartConfig.orders()?.removeIf { item ->
                    item.tag == "3003"
                }
                mKChartConfig.orders()?.addAll(cacheList)
            }

        } else {
            // A null or empty list removes every "3003" line. It also calls addOrder(null) when
            // the edited order has an id, so a new order without an id is kept.
            val existList = mKChartConfig.orders()
            if (!existList.isNullOrEmpty()) {
                mKChartConfig.orders()?.removeIf { item ->
                    item.tag == "3003"
                }
            }

            mKChartConfig.selectedOrder()?.let { line ->
                if (line.id.isNullOrBlank()) return@let
                mKChartConfig.addOrder(null)
                onCustomCallback?.modifyLine(mKChartConfig.selectedOrder(), "3003", contractCode)
            }
        }

        mStockChart.refresh()
    }

    /** 绘制持仓 */
    fun drawPositionData(list: List<Trade3001Bean>?, price: Double) {
        // The price argument is passed to setStopPrice first and is also the reference for chg
        // below.
        mKChartConfig.setStopPrice(price)

        // Positions of this contract are merged into at most one buy line and one sell line.
        var buyCount = 0.0
        var sellCount = 0.0

        var buyMultiple = 0.0
        var sellMultiple = 0.0

        var buyPrice = 0.0
        var sellPrice = 0.0

        list?.forEach {
            if (contractCode != it.contractCode) return@forEach

            if (it.direction == "B") {
                // The multiple is taken from the last matching position, not combined.
                buyMultiple = it.contractMultiple
                buyCount += it.volume.toDouble()
                // Prices are volume-weighted. Buys of 2 at 100 and 1 at 103 give a count of 3 and
                // a price of (200 + 103) / 3 = 101.
                buyPrice += it.tradePrice * it.volume.toDouble()
            } else if (it.direction == "S") {
                sellMultiple = it.contractMultiple
                sellCount += it.volume.toDouble()
                sellPrice += it.tradePrice * it.volume.toDouble()
            }
        }

        val cacheList = arrayListOf<OrderEntity>()
        if (buyCount > 0) {
            buyPrice /= buyCount
            // The currency is looked up under the contract code followed by "0", and becomes ""
            // when no contract is cached.
            val bean = ContractCache.getContract(contractCode + "0")
            cacheList.add(OrderEntity().also {
                it.tag = "3001"
                it.id = ""
                it.direction = "B"
                it.price = buyPrice
                it.volume = buyCount
                // chg follows the same rule as update3001LatestPrice: price minus entry for buys,
                // entry minus price for sells.
                it.chg = price - buyPrice
                it.multiple = buyMultiple
                it.currency = bean?.currencyId ?: ""
                it.isSelect = false
            })
        }

        if (sellCount > 0) {
            sellPrice /= sellCount
            val bean = ContractCache.getContract(contractCode + "0")
            cacheList.add(OrderEntity().also {
                it.tag = "3001"
                it.id = ""
                it.direction = "S"
                it.price = sellPrice
                it.volume = sellCount
                it.chg = sellPrice - price
                it.multiple = sellMultiple
                it.currency = bean?.currencyId ?: ""
                it.isSelect = false
            })
        }

        // Only "3001" lines are replaced, so orders, stops and warnings survive.
        val existList = mKChartConfig.orders()
        if (existList.isNullOrEmpty()) {
            mKChartConfig.setOrders(cacheList)
        } else {
            mKChartConfig.orders()?.removeIf {
                it.tag == "3001"
            }
            mKChartConfig.orders()?.addAll(cacheList)
        }

        mStockChart.refresh()
    }

    /** 绘制下单 */
    fun draw3000Data(list: List<Trade3000Bean>?) {
        val cacheList = arrayListOf<OrderEntity>()

        if (!list.isNullOrEmpty()) {
            // When the list is non-empty and the edited order's id is not among the delegateIds,
            // addOrder(null) is called and the callback is told with tag "3000".
            if (!mKChartConfig.selectedOrder()?.id.isNullOrBlank()) {
                val bean = list.firstOrNull { it.delegateId == mKChartConfig.selectedOrder()!!.id }

                if (bean == null) {
                    mKChartConfig.addOrder(null)
                    onCustomCallback?.modifyLine(mKChartConfig.selectedOrder(), "3000", contractCode)
                }
            }
        }

        list?.forEach {
            if (contractCode != it.contractCode) return@forEach

            // Entries with a blank price are skipped, as is the order being edited.
            if (it.price.isBlank()) return@forEach
            if (mKChartConfig.selectedOrder()?.let { selected -> selected.id == it.delegateId } == true) return@forEach

            val item = OrderEntity()
            item.tag = "3000"
            item.id = it.delegateId
            item.direction = it.direction
            // Remaining volume is volume minus effectVolume, with blank strings read as "0". For
            // example, "5" and "2" give 3.
            item.volume = (if (it.volume.isBlank()) "0" else it.volume).toDouble() -
                    (if (it.effectVolume.isBlank()) "0" else it.effectVolume).toDouble()
            item.price = it.price.toDouble()
            item.isSelect = false
            cacheList.add(item)
        }

        // A null list still clears every "3000" line, since cacheList stays empty.
        val existList = mKChartConfig.orders()
        if (existList.isNullOrEmpty()) {
            mKChartConfig.setOrders(cacheList)
        } else {
            mKChartConfig.orders()?.removeIf {
                it.tag == "3000"
            }
            mKChartConfig.orders()?.addAll(cacheList)
        }

        mStockChart.refresh()
    }

    /** 绘制分析线 */
    fun drawAnalysisData(canDraw: Boolean, period: String, exchangeBean: ExchangeBean?) {
        // Committed lines are cleared first, so canDraw false or a null exchange leaves none on
        // the chart.
        mKChartConfig.analysisLines().clear()

        if (canDraw && exchangeBean != null) {
            val lineList = AnalysisCache.getTimelines(
                viewTag,
                contractCode + "_" + exchangeBean.isMainConnection
            )

            val cacheList = lineList.filter {
                it.period == period
            }

            // Reloaded lines are reset to unselected and unmodified, so exitDrawModel does not
            // write them back unless they are edited again.
            cacheList.forEach {
                it.isSelect = false
                it.isModified = false
            }

            mKChartConfig.analysisLines().addAll(cacheList)
        }

        mStockChart.refresh()
    }

    /** 中心线切换回调 */
    override fun centerValue(value: Float) {
        // Only stored; addOrder reads it when it creates a new line.
        mCenterPrice = value
    }

    /** 中心线回调 */
    override fun coordinate(x: Float, y: Float) {
        // Only while attached. The dot is centred vertically on y, and its horizontal place comes
        // from the END gravity set in setKEntities.
        if (dotHollow.parent != null) {
            dotHollow.y = y - dotHollow.height / 2f
            dotHollow.visibility = View.VISIBLE
        }
    }

    override fun doubleTap(index: Int) {
        // 双击
        onChartCustomGestureListener?.doubleClick(index)
    }

    fun deleteAnalysisLine(id: String) {
        // The edited line and the draw tag are cleared before the callback. The cache entry is
        // removed only for a non-blank id.
        isCreateBroken = false
        mKChartConfig.setAnalysisLine(null)
        mChartConfig.setDrawTag("")

        mStockChart.refresh()

        onCustomCallback?.modifyAnalysisLine(mKChartConfig.analysisLine(), isCreateBroken)

        if (!id.isNullOrBlank()) {
            AnalysisCache.removeTimeline(
                viewTag,
                id
            )
        }
    }

    fun deleteAnalysisLinePoint(cId: String) {
        // Removes every point whose id matches and marks the line modified, so a later save
        // persists the change.
        mKChartConfig.analysisLine()?.let {
            it.isModified = true
            it.points.removeIf { pt -> pt.cId == cId }

            mStockChart.refresh()
        }
    }

    fun drawStopData(data: List<Trade3004Bean>?, priceUnit: Double) {

        // The price unit goes to setStopPrice before the lines are rebuilt.
        mKChartConfig.setStopPrice(priceUnit)

        // The edited order is dropped only when it is a "3004" line whose id has vanished from the
        // data.
        if (!data.isNullOrEmpty()
            && !mKChartConfig.selectedOrder()?.id.isNullOrBlank()
            && mKChartConfig.selectedOrder()?.tag == "3004"
            && (data.find { it.orderId == mKChartConfig.selectedOrder()!!.id } == null)
        ) {
            mKChartConfig.addOrder(null)

            onCustomCallback?.modifyLine(mKChartConfig.selectedOrder(), "3004", contractCode)

        }

        val stopList = arrayListOf<OrderEntity>()
        data?.forEach {
            // Only stop orders of this contract with a positive volume are drawn.
            if (contractCode == it.contractCode && it.volume > 0) {

                // Each stop order yields two lines sharing its id: one at triggerProfitPrice and
                // one at triggerLossPrice, each with its own price tag and colour. Zero prices are
                // not filtered here, unlike in drawWarningData.
                val upPrice = it.triggerProfitPrice
                stopList.add(
                    OrderEntity().apply {
                        tag = "3004"
                        id = it.orderId
                        direction = it.direction ?: ""
                        volume = it.volume
                        price = upPrice
                        priceTag = context.getString(R.string.nb)
                        priceTagColor = Color.parseColor("#80CC0000")
                        isSelect = false
                    }
                )

                val downPrice = it.triggerLossPrice
                stopList.add(
                    OrderEntity().apply {
                        tag = "3004"
                        id = it.orderId
                        direction = it.direction ?: ""
                        volume = it.volume
                        price = downPrice
                        priceTag = context.getString(R.string.Ha)
                        priceTagColor = Color.parseColor("#80009900")
                        isSelect = false
                    }
                )

            }
        }

        // Only "3004" lines are replaced; the other tags are kept.
        if (mKChartConfig.orders().isNullOrEmpty()) {
            mKChartConfig.setOrders(stopList)
        } else {
            mKChartConfig.orders()?.removeIf {
                it.tag.equals("3004")
            }
            mKChartConfig.orders()?.addAll(stopList)
        }


        mStockChart.refresh()
    }


    fun drawWarningData(data: List<WarningBean>?) {
        // The edited line is dropped only when it is a "Warning" line whose id has vanished from
        // the data.
        if (!data.isNullOrEmpty() && mKChartConfig.selectedOrder()?.id?.isNotBlank() == true &&
            mKChartConfig.selectedOrder()?.tag == "Warning" &&
            (data.find { it.warnId == mKChartConfig.selectedOrder()!!.id } == null)
        ) {
            mKChartConfig.addOrder(null)

            onCustomCallback?.modifyLine(
                mKChartConfig.selectedOrder(),
                "Warning",
                contractCode
            )

        }

        val warningDataList = arrayListOf<OrderEntity>()
        data?.forEach {
            if (it.contractCode == contractCode) {
                val selected = mKChartConfig.selectedOrder()
                // The warning being edited is skipped, so only its editable copy is drawn.
                if (selected == null || selected.id != it.warnId) {
                    // The up and down prices are each drawn only when above 0, so one warning
                    // gives zero, one or two lines sharing its warnId.
                    if (it.warningUpPrice > 0) {
                        warningDataList.add(
                            OrderEntity().apply {
                                tag = "Warning"
                                id = it.warnId
                                price = it.warningUpPrice
                                priceTag = context.getString(R.string.W6)
                                isSelect = false
                            }
                        )
                    }
                    if (it.warningDownPrice > 0) {
                        warningDataList.add(
                            OrderEntity().apply {
                                tag = "Warning"
                                id = it.warnId
                                price = it.warningDownPrice
                                priceTag = context.getString(R.string.l9)
                                isSelect = false
                            }
                        )
                    }
                }
            }
        }

        // Only "Warning" lines are replaced.
        if (mKChartConfig.orders().isNullOrEmpty()) {
            mKChartConfig.setOrders(warningDataList)
        } else {
            mKChartConfig.orders()?.removeIf {
                it.tag.equals("Warning")
            }
            mKChartConfig.orders()?.addAll(warningDataList)
        }


        mStockChart.refresh()
    }

    fun enterAnalysis(
        tag: String,
        period: String,
        exchangeBean: ExchangeBean?,
        prePrice: Double? = null
    ) {
        // Analysis mode: drawing on, selection off, and the draw tag set to the tool's tag.
        mChartConfig.setEditable(true)
        mChartConfig.setDrawTag(tag)
        mChartConfig.setDrawEnabled(true)

        mChartConfig.setSelectable(false)

        exchangeBean?.let {
            // The limit price becomes the tick size parsed from the exchange's contract code.
            mKChartConfig.setLimitPrice(
                StringUtils.parseTickSize(it.contractCode)
            )
        }

        prePrice?.let {
            mKChartConfig.setStopPrice(it)
        }
        // Called without a point, so any finished edited line is committed and a new empty line
        // started.
        addAnalysisLine(tag, period, exchangeBean)

    }


    fun enterDrawModel(isDraw: Boolean) {
        // Drawing and selection are switched as opposites; the chart is redrawn rather than
        // refreshed.
        if (isDraw) {
            mChartConfig.setDrawEnabled(true)
            mChartConfig.setSelectable(false)
        } else {
            mChartConfig.setDrawEnabled(false)
            mChartConfig.setSelectable(true)
        }

        mChartConfig.setEditable(true)

        mStockChart.redraw()
    }

    fun exitDrawModel() {
        // Leaving draw mode clears the broken-line flag, disables selection and clears the draw
        // tag.
        isCreateBroken = false
        mChartConfig.setEditable(true)
        mChartConfig.setSelectable(false)

        mChartConfig.setDrawTag("")

        // Lines are persisted only in draw mode. Committed lines and the edited line that are
        // modified and not in progress have isModified cleared and are written under viewTag.
        // saveTimelines runs once if any line was written.
        if (mChartConfig.isDrawMode()) {
            mChartConfig.setDrawEnabled(false)

            var needReload = false

            val tempList = arrayListOf<CustomLineEntity>()
            tempList.addAll(mKChartConfig.analysisLines())
            val edit = mKChartConfig.analysisLine()
            if (edit != null && !edit.isInProgress) {
                tempList.add(edit)
            }

            tempList.forEach {
                if (it.isModified && !it.isInProgress) {
                    it.isModified = false
                    val cache = AnalysisCache
                    cache.putTimeline(viewTag, it.id, it)
                    needReload = true
                }
            }
            if (needReload) {
                AnalysisCache.saveTimelines()
            }

            mKChartConfig.setAnalysisLine(null)

            // This branch calls updateAnalysis instead of refreshing the chart.
            onCustomCallback?.updateAnalysis()
        } else {
            mKChartConfig.setAnalysisLine(null)

            mStockChart.refresh()
        }
    }

    fun initConfig(precision: Int, type: Int) {
        // Example: initConfig(2, 5) from the defaults changes precision 0 to 2, which sets
        // mapChange, and type 1 to 5, which selects Extended; then setConfig runs. A change of
        // type alone updates the time bar config without setConfig.
        var mapChange = false

        if (mPrecision != precision) {
            mPrecision = precision
            mapChange = true
            mChartConfig.setPrecision(precision)
        }

        if (mType != type) {
            mType = type
            mTimeBarConfig.setType(
                when (type) {
                    // Type 1 is Compact, types 4 to 6 are Extended, and every other type is
                    // Standard.
                    1 -> TimeBarConfig.TimeBarType.Compact()
                    6, 5, 4
                        -> TimeBarConfig.TimeBarType.Extended()
                    else -> TimeBarConfig.TimeBarType.Standard()
                }
            )
        }

        if (mapChange) {
            mLeftLabelConfig.setFormatter {
                PriceFormatter.formatPriceWithScale(it, mPrecision)
            }
            mKChartConfig.setLeftLabels(mLeftLabelConfig)

            mStockChart.setConfig(mChartConfig)
        }
    }

    fun lockAnalysisLine(boolean: Boolean) {
        // Both the lock and the modified flag apply only when an edited line exists.
        mKChartConfig.analysisLine()?.isLock = boolean
        mKChartConfig.analysisLine()?.isModified = true

        mStockChart.refresh()
    }

    fun modifyLimit(
        direction: String?, volume: Double?,
        preEntryPrice: Double?
    ) {
        mChartConfig.setDrawTag("3003")
        mChartConfig.setEditable(true)
        mChartConfig.setDrawEnabled(false)

        mChartConfig.setSelectable(true)

        preEntryPrice?.let {
            mKChartConfig.setLimitPrice(it)
        }

        // Direction and volume are changed on the edited order only when they are given.
        if (mKChartConfig.selectedOrder() != null) {
            if (direction != null) {
                mKChartConfig.selectedOrder()?.direction = direction
            }
            if (volume != null) {
                mKChartConfig.selectedOrder()?.volume = volume
            }
        }

        mStockChart.refresh()
    }

    fun modifyStop(volume: Double, preEntryPrice: Double? = null) {
        mChartConfig.setDrawTag("3004")
        mChartConfig.setEditable(true)
        mChartConfig.setDrawEnabled(false)

        mChartConfig.setSelectable(true)

        preEntryPrice?.let {
            mKChartConfig.setLimitPrice(it)
        }

        // Only the edited order's volume changes; a null selection is ignored.
        mKChartConfig.selectedOrder()?.volume = volume

        mStockChart.refresh()
    }

    fun modifyWarn(preEntryPrice: Double) {
        mChartConfig.setDrawTag("Warning")
        mChartConfig.setEditable(true)
        mChartConfig.setDrawEnabled(false)

        mChartConfig.setSelectable(true)

        // The warning price passed in becomes the limit price.
        mKChartConfig.setLimitPrice(preEntryPrice)

        mStockChart.refresh()
    }

    fun onBrokenLineCreate() {
        // Stays true until a delete, save or exit clears it, and is reported with every
        // analysis-line callback.
        isCreateBroken = true
    }

    override fun onHighlight(highlight: Highlight) {
        // Example: with a visible range of 140 to 199, a highlight at 205 reports bar 199 and bar
        // 198. The previous bar is null at index 0, and a null start sends cancel.
        if (highlightCallback != null) {
            val list = mChartConfig.kEntities()
            val start = mStockChart.startIndex ?: -1
            val end = mStockChart.endIndex ?: -1
            var index = highlight.idx
            if (start > -1) {
                if (index < start) {
                    index = start
                }
                if (index > end) {
                    index = end
                }

                highlightCallback?.move(
                    highlight,
                    list[index],
                    if (index > 0) list[index - 1] else null
                )
            } else {
                highlightCallback?.cancel()
            }
        }
    }

    override fun onHighlightBegin() {
    }

    override fun onHighlightEnd() {
        // The start of a highlight is ignored; only its end is reported.
        highlightCallback?.cancel()
    }

    override fun onLeftLoadMore() { // Load left more data.
        loadMoreCallback?.let { it.load() }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The children are laid out first, then the expand button is moved over the K chart's
        // bottom edge.
        super.onLayout(changed, left, top, right, bottom)
        layoutExpandButton()
    }


    fun onPause() {
        mStockChart.onPauseChart()
    }

    override fun onRightLoadMore() {
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Zero sizes are ignored, since every derived chart height would be based on 0.
        if (w <= 0 || h <= 0) return

        val sizeChanged = (w != oldw || h != oldh)

        // A rebuild happens on the first real size and on every change, because all chart heights
        // derive from height.
        if (sizeChanged || !hasMeasuredSize) {
            hasMeasuredSize = true
            refreshSubChartConfigIfNeeded()
        }
    }

    override fun onTap(x: Float, y: Float, index: Int) {
        // index is the tapped child's position. Label rows and the time bar produce no callback.
        val chartView = mStockChart.childCharts[index]

        if (chartView is KChart) {
            onChartCustomGestureListener?.lineChartClick(
                x,
                y,
                index,
                chartView
            )
        } else if (chartView is VolumeChart
            || chartView is MacdChart
            || chartView is RsiChart
            || chartView is BiasChart
            || chartView is KdjChart
            || chartView is PsyChart
            || chartView is WrChart
            || chartView is CrChart
            || chartView is ObvChart
            || chartView is CciChart
            || chartView is DmaChart
            || chartView is TianYan1Chart
            || chartView is TianYan2Chart
        ) {
            onChartCustomGestureListener?.barChartClick(index, chartView)
        }
    }

    fun refreshSubChartConfigIfNeeded() {
        // Skipped while unmeasured; onSizeChanged calls it again once a size exists.
        if (height <= 0) return

        rebuildChildCharts()

        mStockChart.setConfig(mChartConfig)
    }


    fun resetLimit(shouldRefresh: Boolean) {
        // shouldRefresh only decides whether selection is switched off. addOrder(null) and the
        // refresh always run.
        if (shouldRefresh) {
            mChartConfig.setSelectable(false)
        }

        mKChartConfig.addOrder(null)

        mStockChart.refresh()
    }

    fun saveAnalysisLine() {
        isCreateBroken = false

        mChartConfig.setDrawTag("")

        val editLine = mKChartConfig.analysisLine()
        // A finished edited line is persisted but stays the edited line. Only the draw tag is
        // cleared.
        if (editLine != null && !editLine.isInProgress) {
            editLine.isModified = false
            val cache = AnalysisCache
            cache.putTimeline(viewTag, editLine.id, editLine)
            cache.saveTimelines()
        }

        mStockChart.refresh()

        onCustomCallback?.modifyAnalysisLine(mKChartConfig.analysisLine(), isCreateBroken)
    }

    fun setKEntities(data: List<KEntity>, mClose: Double, contractCode: String) {
        this.mClose = mClose
        // A new contract clears every order, the stop price, the edited line and the committed
        // analysis lines before the new bars are set.
        if (this.contractCode != contractCode) {
            this.contractCode = contractCode
            mKChartConfig.addOrder(null)
            mKChartConfig.setOrders(null)
            mKChartConfig.setStopPrice(null)
            mKChartConfig.setAnalysisLine(null)
            mKChartConfig.analysisLines().clear()
        }

        val entities = data.toMutableList()
        if (entities.isNotEmpty()) {
            // Short data is padded at the end. For example, 45 bars get 15 empty entries to reach
            // 60.
            if (entities.size < mMinSize) {
                repeat(mMinSize - entities.size) {
                    entities.add(KEntity.obtainEmptyKEntity())
                }
            }

            mChartConfig.setClosePrice(mClose)
            // Entries with flag 1 are skipped, so this is the last real bar.
            mCurLatestIndex = entities.indexOfLast { it.flag != 1 }

            // The dot is attached once with a 10 × 5 dp size at END gravity; later calls only move
            // it.
            if (dotHollow.parent == null) {
                addView(dotHollow)
                val dp5 = DensityUtil.dpToPxInt(context, 5f)
                (dotHollow.layoutParams as LayoutParams).let {
                    it.width = dp5 * 2
                    it.height = dp5
                    it.gravity = Gravity.END
                    dotHollow.layoutParams = it
                }
            }
        } else {
            if (dotHollow.parent != null) {
                removeView(dotHollow)
            }
        }

        if (entities.isEmpty()) {
            mChartConfig.setEntities(entities, 0, 0)
        } else {
            // Longer data starts at size - 60. For example, 200 bars pass 140 and 199, so the last
            // 60 bars are in view.
            val start = if (entities.size > mMinSize) entities.size - mMinSize else 0
            mChartConfig.setEntities(entities, start, entities.lastIndex)
        }
        mStockChart.refresh()
        // The expand button is updated before isLoadData turns true.
        updateExpandButton()
        isLoadData = true
    }

    fun isLoadData(): Boolean = isLoadData

    fun setLoadData(loading: Boolean) {
        this.isLoadData = loading
    }

    fun setLoadMoreCallback(callback: LoadMoreCallback?) {
        this.loadMoreCallback = callback
    }

    fun setOnChartCustomGestureListener(onChartCustomGestureListener: OnChartCustomGestureListener) {
        this.onChartCustomGestureListener = onChartCustomGestureListener
    }

    fun setOnCustomCallback(onCustomCallback: OnCustomCallback) {
        this.onCustomCallback = onCustomCallback
    }

    fun setSelect(entity: OrderEntity) {
        // Every order with the matching id is selected, so both lines of a stop or warning pair
        // light up. The tag then decides which edit mode is entered; "3000" lines only get the
        // flag.
        mKChartConfig.orders()?.forEach {
            it.isSelect = it.id == entity.id
        }
        when (entity.tag) {
            "Warning" -> {
                addWarn(entity)
            }

            "3001", "3004" -> {
                addStop(entity, null, null)
            }

            "3003" -> {
                addOrder(entity)
            }
        }
        mStockChart.refresh()
    }

    fun setTimeBarShow(show: Boolean) {
        if (show) {
            // Adding appends the time bar at the end of the child list, and the contains checks
            // prevent a duplicate or a failed removal.
            if (!mChartConfig.childCharts.contains(mTimeBarFactory)) {
                mChartConfig.addChildChart(mTimeBarFactory)
                mStockChart.refresh()
            }
        } else {
            if (mChartConfig.childCharts.contains(mTimeBarFactory)) {
                mChartConfig.removeChildChart(mTimeBarFactory)
                mStockChart.refresh()
            }
        }
    }

    fun updateAnalysisColor(rgb: String) {
        // Each style setter marks the edited line modified so exitDrawModel persists the change. A
        // null edited line is ignored.
        mKChartConfig.analysisLine()?.pathColor = rgb
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    fun updateAnalysisPathEffectTag(pathEffectTag: Int) {
        mKChartConfig.analysisLine()?.pathEffectTag = pathEffectTag
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    fun updateAnalysisPathType(typePathType: Int) {
        mKChartConfig.analysisLine()?.pathEx = typePathType
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    fun updateAnalysisWidth(width: Int) {
        mKChartConfig.analysisLine()?.pathWidth = width
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    fun updateGoldRatio() {
        // The ratios are replaced wholesale with the list now held by AnalysisCache.
        mKChartConfig.analysisLine()?.ratios?.clear()
        mKChartConfig.analysisLine()?.ratios?.addAll(AnalysisCache.getRatios())
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    fun updateLatest(quote: QuoteBean, cumulativeVolume: Double, avgPrice: Double) {
        if (mChartConfig.kEntities().isNotEmpty()) {
            // The last bar whose flag is not 1 takes the quote.
            val index = mChartConfig.kEntities().indexOfLast { it.flag != 1 }
            if (index in mChartConfig.kEntities().indices) {
                val keEntity = mChartConfig.kEntities()[index]
                // Example: high 10.5, low 10.0, open 10.2 and a quote of 10.8 give high 10.8, low
                // 10.0, open 10.2 and close 10.8. A low of 0 or null is replaced by the quote.
                val max = max(quote.lp, keEntity.high ?: 0.0)
                val min = if ((keEntity.low ?: 0.0) > 0.0) min(
                    quote.lp,
                    keEntity.low ?: 0.0
                ) else quote.lp
                // An open of 0 or null takes the quote, so a fresh bar opens at the first price it
                // sees.
                val open = if ((keEntity.open ?: 0.0) == 0.0) quote.lp else keEntity.open ?: 0.0
                keEntity.highPrice = max
                keEntity.openPrice = open
                keEntity.lowPrice = min
                // The volume is replaced by the cumulative value rather than added to it, while
                // the tick count grows by one per call.
                keEntity.dotVolume = cumulativeVolume.toFloat()
                keEntity.setClosePrice(quote.lp)
                keEntity.dotCount = keEntity.dotCount + 1
                // The average price is kept unless a positive value arrives.
                if (avgPrice > 0) {
                    keEntity.dotAvgPrice = avgPrice.toFloat()
                }
                mChartConfig.updateEntity(index, keEntity)
                // When the price is unchanged, only the bar is redrawn. Otherwise the price is
                // stored and the "3001" profits are recomputed, which also refreshes the chart.
                if (mLatestPrice == quote.lp) {
                    mStockChart.refresh()
                    return
                }
                mLatestPrice = quote.lp
                update3001LatestPrice()
            }
        }
    }

    fun updatePricePosition(typePriceLinePostion: Int) {
        // The price position is changed on the edited line and marked modified, like the other
        // style setters.
        mKChartConfig.analysisLine()?.priceType = typePriceLinePostion
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    //追加右边Kline数据
    fun appendRightKEntities(id: Long, price: Double, averagePrice: Double) {
        // A flat bar: open, high, low and close all equal the price, and the volume starts at 0.
        val keEntity = KEntity(id)
        keEntity.dotAvgPrice = averagePrice.toFloat()
        keEntity.highPrice = price
        keEntity.openPrice = price
        keEntity.lowPrice = price
        keEntity.setClosePrice(price)
        keEntity.dotVolume = 0f
        // The same last-non-empty comparison as in the list version tells appendEntities how the
        // chart's position relates to the data.
        mChartConfig.appendEntities(
            listOf(keEntity),
            mMinSize,
            lastNoEmptyIndex == mChartConfig.kEntities()
                .indexOfLast { it.flag != 1 })
        mStockChart.refresh()
    }
}
