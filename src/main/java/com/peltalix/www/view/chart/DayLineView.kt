/*
 * Draws an intraday price line with up to three switchable indicator sub-charts under it and a
 * time bar at the bottom, and overlays order, position, stop, warning and hand-drawn analysis
 * lines on the main chart. setKEntities must run before the draw*Data methods, because it sets
 * contractCode and every one of those methods skips records for any other contract; updateLatest
 * does nothing until entities exist. Each draw*Data method replaces only the lines carrying its
 * own tag in the main chart config's shared order list, then refreshes. Sub-chart heights are
 * derived from the view height and the cached sub-chart count, rebuilt on size change and animated
 * when the expand button toggles. Analysis lines are edited as the config's current line and
 * persisted to AnalysisCache under this view's tag once they are no longer in progress.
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
import com.github.brivelio.childchart.base.ChartLabelStyle
import com.github.brivelio.childchart.base.ChildChartFactory
import com.github.brivelio.childchart.kchart.KChart
import com.github.brivelio.childchart.kchart.KChartAxis
import com.github.brivelio.childchart.kchart.KChartFactory
import com.github.brivelio.childchart.kdchart.KdChart
import com.github.brivelio.childchart.kdchart.KdChartConfig
import com.github.brivelio.childchart.kdchart.KdChartFactory
import com.github.brivelio.childchart.labelchart.LabelChartConfig
import com.github.brivelio.childchart.labelchart.LabelChartFactory
import com.github.brivelio.childchart.macdchart.MacdChart
import com.github.brivelio.childchart.macdchart.MacdChartConfig
import com.github.brivelio.childchart.macdchart.MacdChartFactory
import com.github.brivelio.childchart.rsichart.RsiChart
import com.github.brivelio.childchart.rsichart.RsiChartConfig
import com.github.brivelio.childchart.rsichart.RsiChartFactory
import com.github.brivelio.childchart.timebar.TimeBarConfig
import com.github.brivelio.childchart.timebar.TimeBarConfig.TimeBarType
import com.github.brivelio.childchart.volumechart.VolChartConfig
import com.github.brivelio.childchart.volumechart.VolChartFactory
import com.github.brivelio.childchart.volumechart.VolumeChart
import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.Highlight
import com.github.brivelio.entities.KEntity
import com.github.brivelio.entities.OrderEntity
import com.github.brivelio.entities.PointEntity
import com.github.brivelio.entities.copyLine
import com.peltalix.www.R
import com.peltalix.www.app.AnalysisCache
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.SubChartNumberCache
import com.peltalix.www.app.getCommonIndexes
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.bean.Trade3000Bean
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.bean.TradeCalendarBean
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils
import com.peltalix.www.utils.StringUtils
import com.peltalix.www.utils.TradeCalendarUtils
import app.chart.time.TimeBarFactory
import app.chart.util.DensityUtil
import app.chart.util.PriceFormatter
import com.github.brivelio.listener.ChartGestureListener
import indicator.Indicator
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Registers itself as the custom gesture callback of mStockChart and as the callback and gesture
 * callback of mKChartConfig, so the overrides below are driven by the chart library rather than
 * called by owners of this view.
 */
class DayLineView @JvmOverloads constructor(
    paramContext: Context,
    paramAttributeSet: AttributeSet? = null
) : FrameLayout(paramContext, paramAttributeSet, 0), ChartGestureListener,
    StockChart.CustomGestureCallback, KChartAxis.KChartCallback {

    /**
     * Stays false until setKEntities has run once; rebuildChildCharts checks it so the expand
     * button is not managed before any data is shown.
     */
    var isLoadData = false

    //分时定制回调
    internal var onCustomCallback: OnCustomCallback? = null

    //分时水平偏移回调
    internal var onCustomScaleListener: OnCustomScaleListener? = null

    //是否创建破线
    internal var isCreateBroken = false

    //分时视图标识
    private val viewTag by lazy { "timeLine" }

    //画布
    internal val mStockChart: StockChart by lazy {
        // Created on first access from the init block's addView; registering this view here routes
        // chart gestures to its overrides from the moment the chart exists.
        StockChart(
            paramContext
        ).also { it.setOnCustomGestureCallback(this) }
    }

    /**
     * Marker view that stays detached and hidden until setKEntities receives data; coordinate then
     * moves it vertically and shows it.
     */
    private val dotHollow: View by lazy { ImageView(paramContext).also { it.setBackgroundResource(R.drawable.p2); it.visibility = GONE } }

    /**
     * Starts hidden at 180 degrees, the collapsed orientation that setSubChartExpanded restores;
     * tapping it runs the expand/collapse animation. updateExpandButton attaches and sizes it,
     * layoutExpandButton positions it.
     */
    private val expandBtn: View by lazy {
        ImageView(paramContext).also {
            it.setBackgroundResource(R.drawable.p0)
            it.visibility = GONE
            it.rotation = 180f
            it.alpha = 0.6f
            it.setOnClickListener { toggleSubChartExpanded() }
        }
    }
    /**
     * Cycle order used by loadBarIndexData: CJL, MACD, RSI, KD, then back to CJL.
     */
    private val barStyles by lazy { arrayListOf("CJL", "MACD", "RSI", "KD") }
    /**
     * Styles of the three sub-chart slots, which sit at child positions 2, 4 and 6 because the
     * main chart is added first and then one label/bar pair per slot. They are rewritten by the
     * style sync and by loadBarIndexData.
     */
    private var mBarChartType = "CJL"
    private var mBarChartType2 = "MACD"
    private var mBarChartType3 = "RSI"
    /**
     * Slot count applied by the last sync, -1 before any sync; a slot at or past this count counts
     * as newly shown and does not keep its previous style.
     */
    private var lastAppliedTimeLineSubChartCount = -1

    //图表点击回调
    internal var onChartCustomGestureListener: OnChartCustomGestureListener? = null

    //根布局,容纳各个图表配置
    internal val mChartConfig: StockChartConfig by lazy {
        // Built on first access from the lazily created child configs. It reads mMaskColor and
        // isShowHighlightHorizontalLine, which the init block sets during construction, so the
        // attribute values are the ones used.
        StockChartConfig().apply {
            // Slot styles are resolved before the bar factories below are picked, so the first
            // child list already matches the selected indicators.
            syncTimeLineBarStylesForSubChartCount()
            setTimeBarHeight(
                mTimeBarConfig.getHeight()
            )
            setMaskColor(mMaskColor)
            setRightOffset(0f)
            setDisplayStart(0)
            addChildChart(mKChartFactory)
            // Children are appended in a fixed order: main chart, then label plus bar chart for
            // each visible slot, then the time bar. This order gives the positions 2, 4 and 6 used
            // by the slot helpers and the child position that onTap receives.
            if (getTimeLineSubChartCount() >= 1) {
                addChildChart(
                    mIndexLabelFactory,
                    timeLineBarChartFactory(mBarChartType)
                )
            }
            if (getTimeLineSubChartCount() >= 2) {
                addChildChart(
                    mIndexLabelFactory2,
                    timeLineBarChartFactory(mBarChartType2)
                )
            }
            if (getTimeLineSubChartCount() >= 3) {
                addChildChart(
                    mIndexLabelFactory3,
                    timeLineBarChartFactory(mBarChartType3)
                )
            }
            addChildChart(mTimeBarFactory)
            setScaleEnabled(true)
            setPadding(0)
            setGridColor(R.color.D0)
            setGridWidth(2f)
            setGridPathEffect(
                DashPathEffect(
                    floatArrayOf(
                        paramContext.resources.getDimension(com.peltalix.www.R.dimen.h5),
                        paramContext.resources.getDimension(com.peltalix.www.R.dimen.y3)
                    ), 0f
                )
            )
            setShowLeftAxis(false)
            setShowRightAxis(false)
            setLongPress(true)
            // The one attribute flag controls both the horizontal and the vertical highlight line.
            setShowHighlightHorizontal(isShowHighlightHorizontalLine)
            setShowHighlightVertical(isShowHighlightHorizontalLine)
            setHighlightColor(com.peltalix.www.R.color.l)
            setHighlightTextColor(com.peltalix.www.R.color.l)
            setTextColor2(com.peltalix.www.R.color.e)
            setTextColor(com.peltalix.www.R.color.c)
            setLabelColor(com.peltalix.www.R.color.l)
            setShowHighlightLabel(false)
            setLineWidth(DensityUtil.toPx(paramContext, 1f))
            setLineWidth2(DensityUtil.toPx(paramContext, 1f))
            setEditable(true)
            setAutoScale(true)
            setCallback(DayLineViewMChartConfigClosure2x1x1(this@DayLineView, this, paramContext))
        }
    }

    /**
     * Visible slot count: 0 while expanded so the main chart takes the whole panel, otherwise the
     * cached number for key 1 clamped to 0..3, so a cached 5 gives 3 and -1 gives 0.
     */
    private fun getTimeLineSubChartCount(): Int {
        if (isSubChartExpanded) return 0
        return SubChartNumberCache.getChartNumber(1).coerceIn(0, 3)
    }

    // 左侧 Y 轴标签配置
    private val mLeftLabelConfig: KChartAxis.AxisLabelConfig by lazy {
        KChartAxis.AxisLabelConfig(
            7,
            { PriceFormatter.formatPriceWithScale(it, 2) },
            DensityUtil.toPx(paramContext, 12f).toFloat(),
            CommonUtils.getThemeColor(paramContext, R.color.u1),
            DensityUtil.toPx(paramContext, 1f).toFloat(),
            DensityUtil.toPx(paramContext, 6f).toFloat(),
            0f, grid = true, gridColor = R.color.D0, gridWidth = 2f,
            gridPathEffect = DashPathEffect(
                floatArrayOf(
                    paramContext.resources.getDimension(com.peltalix.www.R.dimen.h5),
                    paramContext.resources.getDimension(com.peltalix.www.R.dimen.y3)
                ), 0f
            )
        )
    }

    // 右侧 Y 轴标签配置
    private val mRightLabelConfig: KChartAxis.AxisLabelConfig by lazy {
        // Right-axis labels are percentages: the value is multiplied by 100, so 0.0125 becomes
        // 1.25 before formatting and gets a percent sign; a value whose text does not parse as a
        // number is shown as 0.
        KChartAxis.AxisLabelConfig(
            7,
            {
                val percent = (it.toString().toDoubleOrNull() ?: 0.0) * 100.0
                "${PriceFormatter.formatPriceRounded(percent)}%"
            },
            DensityUtil.toPx(paramContext, 12f).toFloat(),
            CommonUtils.getThemeColor(paramContext, R.color.u1),
            DensityUtil.toPx(paramContext, 1f).toFloat(),
            DensityUtil.toPx(paramContext, 6f).toFloat(),
            0f
        )
    }

    //普通k线配置
    internal val mKChartConfig: KChartAxis by lazy {
        // Main line chart. Its height comes from kChartHeight when created and is recomputed by
        // updateChildChartHeights and by the expand animation; it also holds the orders, the
        // selected order, the stop and limit prices and the analysis lines that the methods below
        // edit.
        KChartAxis().apply {
            setHeight(kChartHeight)
            setTouchable(true)
            setCrossable(true)
            setTouchable(true)
            setLineColor(Color.parseColor("#F3AA3B"))
            setLineWidth(DensityUtil.toPx(paramContext, 1f))
            setStyle(KChartAxis.KChartStyle.KChartLineStyle())
            setBorderColor(com.peltalix.www.R.color.k)
            setBorderWidth(DensityUtil.toPx(paramContext, 1f))
            setBackground(null)
            setLeftLabels(mLeftLabelConfig)
            setRightLabels(mRightLabelConfig)
            setFormatter(null)
            setShowGrid(true)
            setLabelColor(com.peltalix.www.R.color.k)
            setLabelSize(DensityUtil.toPx(paramContext, 1f).toFloat())
            setCallback(this@DayLineView)
            setGestureCallback(this@DayLineView)
        }
    }

    private val mTimeBarFactory: TimeBarFactory by lazy { TimeBarFactory(mStockChart, mTimeBarConfig) }

    //时间栏配置
    private val mTimeBarConfig: TimeBarConfig by lazy {
        // Its height comes from timeBarHeight, the same value used for each label row, which is
        // why mChartHeight subtracts both.
        TimeBarConfig().apply {
            setFontSize(DensityUtil.toPx(paramContext, 11f))
            setHeight(timeBarHeight.toInt())
            setBgColor(paramContext.getColor(R.color.m1))
            setColor(paramContext.getColor(R.color.t1))
            setTextColor(com.peltalix.www.R.color.i)
            setLineColor(com.peltalix.www.R.color.k)
            setLabelSize(DensityUtil.toPx(paramContext, 11f))
        }
    }

    //普通k线工厂类
    private val mKChartFactory: KChartFactory by lazy { KChartFactory(mStockChart, mKChartConfig) }

    //底部指标配置
    private val mIndexLabelFactory: LabelChartFactory by lazy { LabelChartFactory(mStockChart, mIndexLabelConfig) }
    /**
     * The first slot's label row starts with the CJL indicator; rebuildChildCharts and
     * loadBarIndexData replace the formatter to match the slot's current style.
     */
    private val mIndexLabelConfig: LabelChartConfig by lazy {
        LabelChartConfig().apply {
            setHeight(timeBarHeight.toInt())
            setFormatter(
                Indicator.CjlIndicator(
                    formatter = { _, _ -> "" },
                    color = Color.parseColor("#F3AA3B"),
                    offset = 0f,
                    textSize = DensityUtil.toPx(paramContext, 11f).toFloat()
                )
            )
        }
    }
    private val mIndexLabelFactory2: LabelChartFactory by lazy { LabelChartFactory(mStockChart, mIndexLabelConfig2) }
    /**
     * Label rows for slots 2 and 3 take their formatter from the slot style at creation time and
     * are updated the same way as the first row.
     */
    private val mIndexLabelConfig2: LabelChartConfig by lazy {
        LabelChartConfig().apply {
            setHeight(timeBarHeight.toInt())
            setFormatter(barIndex(mBarChartType2))
        }
    }
    private val mIndexLabelFactory3: LabelChartFactory by lazy { LabelChartFactory(mStockChart, mIndexLabelConfig3) }
    private val mIndexLabelConfig3: LabelChartConfig by lazy {
        LabelChartConfig().apply {
            setHeight(timeBarHeight.toInt())
            setFormatter(barIndex(mBarChartType3))
        }
    }
    private val mVolChartFactory: VolChartFactory by lazy { VolChartFactory(mStockChart, mVolChartConfig) }
    /**
     * Chart used for the CJL style; its axis values are formatted with no decimals.
     */
    private val mVolChartConfig: VolChartConfig by lazy {
        VolChartConfig().apply {
            setHeight(barChartHeight)
            setAxisStyle(
                ChartLabelStyle(
                    CommonUtils.getThemeColor(paramContext, R.color.n),
                    textPadding = DensityUtil.toPx(paramContext, 2f).toFloat(),
                    textSize = DensityUtil.toPx(paramContext, 11f).toFloat(),
                    formatter = { PriceFormatter.formatPriceWithScale(it, 0) }
                )
            )
            setLabelIndicator(
                Indicator.CjlIndicator(
                    formatter = { _, _ -> "" },
                    color = Color.parseColor("#F3AA3B"),
                    offset = 0f,
                    textSize = DensityUtil.toPx(paramContext, 11f).toFloat()
                )
            )
            setScale(1f)
            setRatio(0.05f)
        }
    }
    private val mMACDChartFactory: MacdChartFactory by lazy { MacdChartFactory(mStockChart, mMACDChartConfig) }
    /**
     * The MACD, KD and RSI axis formatters read mPrecision each time a label is formatted, so a
     * precision change in initConfig reaches them without rebuilding these configs.
     */
    private val mMACDChartConfig: MacdChartConfig by lazy {
        MacdChartConfig().apply {
            setHeight(barChartHeight)
            setIndicator(barIndex("MACD"))
            setAxisStyle(
                ChartLabelStyle(
                    CommonUtils.getThemeColor(paramContext, R.color.n),
                    textPadding = DensityUtil.toPx(paramContext, 2f).toFloat(),
                    textSize = DensityUtil.toPx(paramContext, 11f).toFloat(),
                    formatter = { PriceFormatter.formatPriceWithScale(it, mPrecision) })
            )
            setBaseline(0f)
        }
    }
    private val mKDChartFactory: KdChartFactory by lazy { KdChartFactory(mStockChart, mKDChartConfig) }
    private val mKDChartConfig: KdChartConfig by lazy {
        KdChartConfig().apply {
            setHeight(barChartHeight)
            setIndicator(barIndex("KD"))
            setAxisStyle(
                ChartLabelStyle(
                    CommonUtils.getThemeColor(paramContext, R.color.n),
                    textPadding = DensityUtil.toPx(paramContext, 2f).toFloat(),
                    textSize = DensityUtil.toPx(paramContext, 11f).toFloat(),
                    formatter = { PriceFormatter.formatPriceWithScale(it, mPrecision) })
            )
        }
    }
    private val mRSIChartFactory: RsiChartFactory by lazy { RsiChartFactory(mStockChart, mRSIChartConfig) }
    private val mRSIChartConfig: RsiChartConfig by lazy {
        RsiChartConfig().apply {
            setHeight(barChartHeight)
            setIndicator(barIndex("RSI"))
            setLineColor(com.peltalix.www.R.color.l)
            setAxisStyle(
                ChartLabelStyle(
                    CommonUtils.getThemeColor(paramContext, R.color.n),
                    textPadding = DensityUtil.toPx(paramContext, 2f).toFloat(),
                    textSize = DensityUtil.toPx(paramContext, 11f).toFloat(),
                    formatter = { PriceFormatter.formatPriceWithScale(it, mPrecision) })
            )
        }
    }

    /**
     * Builds a new label indicator for a style: KD, MACD and RSI get their own types and anything
     * else, CJL included, gets the CJL indicator. Each call returns a new object, so slots never
     * share a formatter instance.
     */
    private fun barIndex(style: String): Indicator {
        return when (style) {
            "KD" -> Indicator.KdIndicator(
                formatter = { _, _ -> "" },
                color = Color.parseColor("#F3AA3B"),
                textSize = DensityUtil.toPx(context, 11f).toFloat()
            )

            "MACD" -> Indicator.MacdIndicator(
                formatter = { _, _ -> "" },
                color = Color.parseColor("#F3AA3B"),
                textSize = DensityUtil.toPx(context, 11f).toFloat()
            )

            "RSI" -> Indicator.RsiIndicator(
                formatter = { _, _ -> "" },
                color = Color.parseColor("#F3AA3B"),
                offset = 0f,
                textSize = DensityUtil.toPx(context, 11f).toFloat()
            )

            else -> Indicator.CjlIndicator(
                formatter = { _, _ -> "" },
                color = Color.parseColor("#F3AA3B"),
                offset = 0f,
                textSize = DensityUtil.toPx(context, 11f).toFloat()
            )
        }
    }

    // 遮罩颜色
    private var mMaskColor = 0
    /**
     * Replaced in init by the attribute value (default true) before mChartConfig reads it.
     */
    private var isShowHighlightHorizontalLine = false
    //保存数据精度属性,用于对比新旧精度是否一致
    private var mPrecision = -1

    /**
     * Like mPrecision, -1 marks "never set", so the first initConfig call always differs and
     * applies, whatever arguments it gets.
     */
    private var mDayBack = -1

    /**
     * Current contract. setKEntities changes it and then clears per-contract orders and analysis
     * lines; every draw*Data method skips records whose contract code differs from it.
     */
    var contractCode = ""

    /**
     * Each bar chart gets 0.6, 0.5 or 0.4 thirds of mChartHeight for one, two or three slots, so
     * with kChartHeight the shares add up to three thirds: 2.4+0.6, 2.0+2×0.5 and 1.8+3×0.4. With
     * no slot it still returns the one-slot share; barChartVisibleHeight reports 0 for that case.
     */
    private val barChartHeight: Int
        get() {
            return when {
                getTimeLineSubChartCount() >= 3 -> {
                    (mChartHeight / 3.0f * 0.4f).toInt()
                }
                getTimeLineSubChartCount() >= 2 -> {
                    (mChartHeight / 3.0f * 0.5f).toInt()
                }
                else -> {
                    (mChartHeight / 3.0f * 0.6f).toInt()
                }
            }
        }
    /**
     * Example: a 1000 px view with a 40 px time bar, 40 px label rows and two slots has
     * mChartHeight 1000-40-80 = 880, so the main chart gets 880/3×2.0 = 586 and each bar chart
     * 880/3×0.5 = 146.
     */
    private val kChartHeight: Int
        get() {
            return when (getTimeLineSubChartCount()) {
                0 -> {
                    // Expanded mode should give the full panel height to the main chart.
                    mChartHeight
                }
                1 -> {
                    (mChartHeight / 3.0f * 2.4f).toInt()
                }
                2 -> {
                    (mChartHeight / 3.0f * 2.0f).toInt()
                }
                else -> {
                    (mChartHeight / 3.0f * 1.8f).toInt()
                }
            }
        }
    /**
     * Reference close set by setKEntities; the price range below is centred on it.
     */
    private var mClose = 0.0
    /**
     * Last quote price seen by updateLatest; an unchanged quote skips the position profit update,
     * and new orders and warnings start at this price.
     */
    private var mLatestPrice = 0.0
    /**
     * Running minimum and maximum of positive closes. They start from sentinels so the first close
     * replaces them, and only setKEntities and removeLeftTimeEntities reset them.
     */
    private var mMinPrice = 0f
    private var mMaxPrice = 0f
    /**
     * Size of the gap-filled current-day list; the right offset is (total size - this) / total
     * size and appendRightKEntities passes it on to the config.
     */
    private var mNowDateMinutes = 0 //记录当前交易日总条数，用来计算右边空白处占比

    /**
     * Room left for the main and bar charts: the view height minus the time bar and one label row
     * per visible slot. It reads the first label config's current height, which the expand
     * animation can set to 0.
     */
    private val mChartHeight: Int
        get() = height - mTimeBarConfig.getHeight() - mIndexLabelConfig.getHeight() * getTimeLineSubChartCount()
    //计算拉开比例
    private val mRangeMax: Float
        get() = mClose.toFloat() + max(abs(mMaxPrice - mClose.toFloat()), abs(mMinPrice - mClose.toFloat())) * 1.1667f
    private val mRangeMin: Float
        get() = mClose.toFloat() - max(abs(mMaxPrice - mClose.toFloat()), abs(mMinPrice - mClose.toFloat())) * 1.1667f
    /**
     * Read from resources on every access; used for the time bar and for each label row.
     */
    private val timeBarHeight: Float
        get() = context.resources.getDimension(com.peltalix.www.R.dimen.y0)
    /**
     * Floor applied to any non-zero bar height during the expand animation.
     */
    private val minAnimatedBarHeight: Int
        get() = DensityUtil.toPx(context, 28f)
    /**
     * True while the expand button hides the sub-charts; getTimeLineSubChartCount then reports 0.
     */
    private var isSubChartExpanded = false

    /**
     * Reads the mask colour and highlight flag from XML attributes, recycling the typed array even
     * if reading throws, then adds the chart as a child that matches this layout's size.
     */
    init {
        mMaskColor = Color.parseColor("#1AFFFFFF")
        isShowHighlightHorizontalLine = true
        if (paramAttributeSet != null) {
            val attributeArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.DayLineView)
            try {
                mMaskColor = attributeArray.getColor(
                    R.styleable.DayLineView_maskColor,
                    Color.parseColor("#1AFFFFFF")
                )
                isShowHighlightHorizontalLine =
                    attributeArray.getBoolean(R.styleable.DayLineView_isShowHighlightHorizontalLine, true)
            } finally {
                attributeArray.recycle()
            }
        }
        addView(mStockChart, -1, -1)
        mPrecision = -1
        mDayBack = -1
        contractCode = ""
        // Sentinels so the first positive close sets both bounds.
        mMinPrice = Float.MAX_VALUE
        mMaxPrice = Float.MIN_VALUE
    }

    internal val mMaxDistanceTouchRange: Float by lazy {
        paramContext.resources.getDimension(com.peltalix.www.R.dimen.C1)
    }

    /**
     * Maps child positions 2, 4 and 6 to the three slot styles; any other position is ignored.
     */
    private fun setBarTypeByChildIndex(childIndex: Int, type: String) {
        when (childIndex) {
            2 -> mBarChartType = type
            4 -> mBarChartType2 = type
            6 -> mBarChartType3 = type
        }
    }

    /**
     * Any position that is not a slot reports CJL.
     */
    private fun barTypeByChildIndex(childIndex: Int): String {
        return when (childIndex) {
            2 -> mBarChartType
            4 -> mBarChartType2
            6 -> mBarChartType3
            else -> "CJL"
        }
    }

    /**
     * Any style other than MACD, RSI or KD, CJL included, uses the volume chart factory. Each
     * factory is a single lazy instance, so two slots with the same style share it.
     */
    private fun timeLineBarChartFactory(type: String): ChildChartFactory<*> {
        return when (type) {
            "MACD" -> mMACDChartFactory
            "RSI" -> mRSIChartFactory
            "KD" -> mKDChartFactory
            else -> mVolChartFactory
        }
    }

    /**
     * Returns null for positions that are not slots, so loadBarIndexData then leaves the label
     * rows alone.
     */
    private fun indexLabelConfigByChildIndex(childIndex: Int): LabelChartConfig? {
        return when (childIndex) {
            2 -> mIndexLabelConfig
            4 -> mIndexLabelConfig2
            6 -> mIndexLabelConfig3
            else -> null
        }
    }

    /**
     * Normalises indicator names: KDJ is shown with the KD chart and unknown names are dropped.
     */
    private fun toTimeLineBarStyle(name: String): String? {
        return when (name) {
            "KD", "KDJ" -> "KD"
            "MACD" -> "MACD"
            "RSI" -> "RSI"
            "CJL" -> "CJL"
            else -> null
        }
    }

    /**
     * For each visible slot it keeps the current style if the slot was shown last time, the style
     * is still selected and no earlier slot took it; otherwise it takes the first selected style
     * not yet used. Example: styles CJL, MACD, RSI, last count -1, two slots, selected MACD and
     * KD: slot 1 cannot keep CJL and takes MACD, slot 2 cannot keep MACD because it is used and
     * takes KD, giving MACD, KD, RSI. Slots past the count keep their style.
     */
    private fun syncTimeLineBarStylesForSubChartCount() {
        // Maps the selected indicators onto the bar chart style slots.
        val configuredCount = getConfiguredTimeLineSubChartCount()
        val desiredCount = configuredCount.coerceIn(0, 3)

        // Available bar-style candidates come from the current indicator selection.
        val availableStyles = getCommonIndexes()
            ?.filter { it.select && it.type == 2 }
            ?.mapNotNull { toTimeLineBarStyle(it.name) }
            ?.distinct()
            ?: emptyList()

        // With no slots or no selected bar indicator the styles stay as they are, but the count is
        // still recorded.
        if (desiredCount == 0 || availableStyles.isEmpty()) {
            lastAppliedTimeLineSubChartCount = desiredCount
            return
        }

        val currentStyles = mutableListOf(mBarChartType, mBarChartType2, mBarChartType3)
        val resolved = currentStyles.toMutableList()
        val usedStyles = linkedSetOf<String>()

        for (index in 0 until desiredCount) {
            val expectedStyle = currentStyles[index]
            // On the first sync every slot may keep its style; afterwards only slots that were
            // already visible can.
            val keepCurrentAttempt =
                (lastAppliedTimeLineSubChartCount == -1 || index < lastAppliedTimeLineSubChartCount) &&
                    availableStyles.contains(expectedStyle) &&
                    !usedStyles.contains(expectedStyle)
            val fallbackStyle = if (keepCurrentAttempt) {
                expectedStyle
            } else {
                availableStyles.firstOrNull { it !in usedStyles }
                    ?: availableStyles.first()
            }
            resolved[index] = fallbackStyle
            usedStyles += fallbackStyle
        }

        mBarChartType = resolved[0]
        mBarChartType2 = resolved[1]
        mBarChartType3 = resolved[2]
        lastAppliedTimeLineSubChartCount = desiredCount
    }

    /**
     * Unlike getTimeLineSubChartCount this ignores the expanded state, so it reflects what
     * collapsing would restore.
     */
    private fun getConfiguredTimeLineSubChartCount(): Int {
        // Reads the sub-chart count selected by the user.
        return SubChartNumberCache.getChartNumber(1).coerceIn(0, 3)
    }

    /**
     * Zero when no slot is visible, expanded state included; the animation uses it for its start
     * and end bar heights.
     */
    private fun barChartVisibleHeight(): Int {
        return if (getTimeLineSubChartCount() > 0) barChartHeight else 0
    }

    /**
     * Rebuilds the child list from scratch: styles are resolved, heights recomputed, and each
     * visible slot gets a new label formatter for its style. Both callers follow it with
     * mStockChart.setConfig so the chart picks up the new list.
     */
    internal fun rebuildChildCharts() {
        syncTimeLineBarStylesForSubChartCount()
        updateChildChartHeights()
        if (isLoadData) {
            updateExpandButton()
        }
        mChartConfig.childCharts.clear()
        mChartConfig.addChildChart(mKChartFactory)
        if (getTimeLineSubChartCount() >= 1) {
            mIndexLabelConfig.setFormatter(barIndex(mBarChartType))
            mChartConfig.addChildChart(
                mIndexLabelFactory,
                timeLineBarChartFactory(mBarChartType)
            )
        }
        if (getTimeLineSubChartCount() >= 2) {
            mIndexLabelConfig2.setFormatter(barIndex(mBarChartType2))
            mChartConfig.addChildChart(
                mIndexLabelFactory2,
                timeLineBarChartFactory(mBarChartType2)
            )
        }
        if (getTimeLineSubChartCount() >= 3) {
            mIndexLabelConfig3.setFormatter(barIndex(mBarChartType3))
            mChartConfig.addChildChart(
                mIndexLabelFactory3,
                timeLineBarChartFactory(mBarChartType3)
            )
        }
        mChartConfig.addChildChart(mTimeBarFactory)
    }

    /**
     * A positive bar height is raised to at least 28 dp, so bars shrink to that floor and then
     * vanish only when the interpolated height reaches 0. Label rows keep full height while bars
     * are non-zero, and only for slots within the configured count; the main chart takes the given
     * height.
     */
    private fun applyAnimatedChildHeights(mainChartHeight: Int, barChartHeight: Int) {
        val targetBarHeight = if (barChartHeight > 0) {
            max(barChartHeight, minAnimatedBarHeight)
        } else {
            0
        }
        val visibleLabelHeight = if (targetBarHeight > 0) timeBarHeight.toInt() else 0
        mTimeBarConfig.setHeight(timeBarHeight.toInt())
        mIndexLabelConfig.setHeight(visibleLabelHeight.takeIf { getConfiguredTimeLineSubChartCount() >= 1 } ?: 0)
        mIndexLabelConfig2.setHeight(visibleLabelHeight.takeIf { getConfiguredTimeLineSubChartCount() >= 2 } ?: 0)
        mIndexLabelConfig3.setHeight(visibleLabelHeight.takeIf { getConfiguredTimeLineSubChartCount() >= 3 } ?: 0)
        mKChartConfig.setHeight(mainChartHeight)
        listOf(mVolChartConfig, mMACDChartConfig, mKDChartConfig, mRSIChartConfig).forEach {
            it.setHeight(targetBarHeight)
        }
    }

    /**
     * 启动编辑状态
     */
    fun enterDrawModel(hollow: Boolean = false) {
        if (hollow) {
            mChartConfig.setDrawEnabled(doEnabled = true)
            mChartConfig.setSelectable(doSelectable = false)
        } else {
            mChartConfig.setDrawEnabled(doEnabled = false)
            mChartConfig.setSelectable(doSelectable = true)
        }
        mChartConfig.setEditable(doEditable = true)
        mStockChart.redraw()
    }

    /**
     * 退出绘制模式
     */
    fun exitDrawModel() {
        isCreateBroken = false
        mChartConfig.setEditable(doEditable = true)
        mChartConfig.setSelectable(doSelectable = false)
        mChartConfig.setDrawTag(tag = "")
        if (mChartConfig.isDrawMode()) {
            mChartConfig.setDrawEnabled(doEnabled = false)
            //绘制的线条如果有改动，保存
            val lines = ArrayList<CustomLineEntity>()
            lines.addAll(mKChartConfig.analysisLines())
            mKChartConfig.analysisLine()?.let { if (!it.isInProgress) lines.add(it) }
            var save = false
            for (k in lines) {
                if (k.isModified && !k.isInProgress) {
                    k.isModified = false
                    AnalysisCache.putTimeline(viewTag, k.id, k)
                    save = true
                }
            }
            if (save) {
                AnalysisCache.saveTimelines()
            }
            mKChartConfig.setAnalysisLine(k = null)
            onCustomCallback?.updateAnalysis()
        } else {
            //交易选线结束，刷新展示
            mKChartConfig.setAnalysisLine(k = null)
            mStockChart.refresh()
        }
    }

    /**
     * 交易选线结束
     */
    fun resetLimit(isReset: Boolean = true) {
        if (isReset) {
            mChartConfig.setSelectable(doSelectable = false)
        }
        mKChartConfig.addOrder(null)
        mStockChart.refresh()
    }

    /**
     * 获取完整k线组
     */
    private val kEntities: List<KEntity>
        get() = mChartConfig.kEntities()

    /**
     * 初始化交易所精度
     */
    fun initConfig(precision: Int = 2, dayBack: Int = 0) {
        var flag = false
        if (mPrecision != precision) {
            mPrecision = precision
            mChartConfig.setPrecision(mPrecision)
            flag = true
        }
        if (mDayBack != dayBack) {
            mDayBack = dayBack
            if (dayBack > 0) {
                mTimeBarConfig.setType(TimeBarType.TimeBarTypeA())
            } else {
                mTimeBarConfig.setType(TimeBarType.TimeBarTypeB())
            }
            flag = true
        }
        if (flag) {
            // The left axis formatter is rebuilt so it reads the new precision; the right axis
            // stays percentage based.
            mLeftLabelConfig.setFormatter {
                PriceFormatter.formatPriceWithScale(
                    it,
                    mPrecision
                )
            }
            mKChartConfig.setLeftLabels(mLeftLabelConfig)
            mStockChart.setConfig(mChartConfig)
        }
    }

    /**
     * 处理指标变动
     */
    fun loadBarIndexData(type: Int = 2) {
        // Nothing happens while no slot is visible or when the position lies past the last child
        // chart.
        if (getTimeLineSubChartCount() == 0 || type > mStockChart.childCharts.lastIndex) {
            return
        }
        val currentStyle = barTypeByChildIndex(type)
        var currentIndex = -1
        for (index in barStyles.indices) {
            if (barStyles[index] == currentStyle) {
                currentIndex = index
                break
            }
        }
        if (barStyles.isEmpty()) {
            return
        }
        val nextStyle = if (currentIndex == -1) {
            barStyles.first()
        } else {
            barStyles.getOrElse(currentIndex + 1) { barStyles.first() }
        }
        setBarTypeByChildIndex(type, nextStyle)
        mChartConfig.replaceChildChart(type, timeLineBarChartFactory(nextStyle))
        indexLabelConfigByChildIndex(type)?.setFormatter(barIndex(nextStyle))
        mStockChart.refresh()
    }

    /**
     * 更新最新报价-k线
     */
    fun updateLatest(quote: QuoteBean, dotVolume: Double, dotAvgPrice: Double) {
        if (mChartConfig.kEntities().isEmpty()) {
            return
        }
        //取最后一个标识不为1的k线
        val lastIndex = mChartConfig.kEntities().indexOfLast { it.flag != 1 }
        if (lastIndex in 0 until mChartConfig.kEntities().size) {
            val kEntity = mChartConfig.kEntities()[lastIndex]
            val kHigh = max(quote.lp, (kEntity.high ?: 0.0))
            val kLow = if (((kEntity.low ?: 0.0) > 0)) min(quote.lp, (kEntity.low ?: 0.0)) else quote.lp
            val kOpen = if (((kEntity.open ?: 0.0) == 0.0)) quote.lp else kEntity.open ?: 0.0
            kEntity.highPrice = kHigh
            kEntity.openPrice = kOpen
            kEntity.lowPrice = kLow
            kEntity.dotVolume = dotVolume.toFloat()
            kEntity.setClosePrice(quote.lp)
            kEntity.dotCount = kEntity.dotCount + 1
            if (dotAvgPrice > 0) {
                kEntity.dotAvgPrice = dotAvgPrice.toFloat()
            }
            // The entity and its dot count are updated on every call, even when the price has not
            // changed; only the order profit step below is skipped.
            mChartConfig.updateEntity(lastIndex, kEntity)
            //检查当前报价是否和上次相同,不同才计算
            if (mLatestPrice == quote.lp) {
                mStockChart.refresh()
                return
            }
            mLatestPrice = quote.lp
            update3001LatestPrice()
        }
    }

    /**
     * 设置最新报价数据
     */
    private fun update3001LatestPrice() {
        if (!mKChartConfig.orders().isNullOrEmpty()) {
            for (order in mKChartConfig.orders()!!) {
                if ("3001" == order.tag) {
                    if ("B" == order.direction) {
                        val chg = mLatestPrice - order.price
                        order.chg = chg
                    } else if ("S" == order.direction) {
                        val chg = order.price - mLatestPrice
                        order.chg = chg
                    }
                }
            }
        }
        mStockChart.refresh()
    }

    /**
     * 预加载上一日k线组-左向滑动
     */
    fun removeLeftTimeEntities() {
        var clearIndex = -1
        if (kEntities.isNotEmpty()) {
            var count = 0
            //需清理的索引的下标
            var nIndex = 0
            for (kEntity in kEntities) {
                if (kEntity.flag == 2) {
                    count++
                    if (count == 2) {
                        clearIndex = nIndex
                        break
                    }
                }
                nIndex++
            }
            if (clearIndex > 0) {
                mChartConfig.removeEntities(0, clearIndex)
                mMinPrice = Float.MAX_VALUE
                mMaxPrice = Float.MIN_VALUE
                for (kEntity in mChartConfig.kEntities()) {
                    if (kEntity.closePrice > 0f) {
                        mMinPrice = min(kEntity.closePrice, mMinPrice)
                        mMaxPrice = max(kEntity.closePrice, mMaxPrice)
                    }
                }
                mKChartConfig.setMaxPrice(mRangeMax) //设置此绘图的分度间隔
                mKChartConfig.setMinPrice(mRangeMin) //设置此绘图的分度间隔
                // backCount is the number of flag-2 entities minus one; more than one switches the
                // time bar to TimeBarTypeA. The right offset for 600 entities with 240 in the
                // current day is (600-240)/600 = 0.6.
                val backCount: Int = kEntities.filter { it.flag == 2 }.size - 1
                mChartConfig.setRightOffset((kEntities.size - mNowDateMinutes).toFloat() / kEntities.size)
                if (backCount > 0) {
                    mTimeBarConfig.setType(TimeBarType.TimeBarTypeA())
                } else {
                    mTimeBarConfig.setType(TimeBarType.TimeBarTypeB())
                }
                mStockChart.refresh() //主动刷新
            }
        }
    }

    /**
     * 设置右侧k线
     */
    fun appendRightKEntities(d: Long, price: Double, avgPrice: Double) {
        val kEntity = KEntity(d)
        kEntity.dotAvgPrice = avgPrice.toFloat()
        kEntity.dotVolume = 0f
        kEntity.openPrice = price
        kEntity.highPrice = price
        kEntity.lowPrice = price
        kEntity.setClosePrice(price) //收盘价
        mChartConfig.appendEntities(listOf(kEntity), mNowDateMinutes, false)
        syncTimeLineBarStylesForSubChartCount()
        mStockChart.refresh()
    }

    /**
     * 预加载上一日k线组-加载左侧
     */
    fun appendLeftTimeEntities(kEntity: List<KEntity>?, t: TradeCalendarBean?) {
        if (kEntity.isNullOrEmpty()) {
            return
        }
        val kHead = kEntity[0]
        kHead.dotFlag = 2 //上一交易日分时标识
        kHead.tradeTime = DateUtils.parseToMillis(t?.nowDate, "yyyy-MM-dd", Locale.CHINA)
        mChartConfig.addLeftEntities(kEntity)
        var lastClose = 0f
        // A non-positive close takes the last positive close before it and a leading gap becomes
        // 0, so closes 0, 10.2, 0, 10.4 become 0, 10.2, 10.2, 10.4.
        for (k in kEntity) {
            if (k.closePrice > 0) {
                lastClose = k.closePrice
                mMinPrice = min(lastClose, mMinPrice)
                mMaxPrice = max(lastClose, mMaxPrice)
            } else {
                k.setClosePrice(lastClose.toDouble()) //填补null的收盘价
            }
        }
        mKChartConfig.setMaxPrice(mRangeMax) //设置此绘图的分度间隔
        mKChartConfig.setMinPrice(mRangeMin) //设置此绘图的分度间隔
        val backCount: Int = kEntities.filter { it.flag == 2 }.size - 1
        mChartConfig.setRightOffset((kEntities.size - mNowDateMinutes).toFloat() / kEntities.size)
        if (backCount > 0) {
            mTimeBarConfig.setType(TimeBarType.TimeBarTypeA())
        } else {
            mTimeBarConfig.setType(TimeBarType.TimeBarTypeB())
        }
        mStockChart.refresh() //主动刷新
    }

    /**
     * 设置分时k线数据
     */
    fun setKEntities(kEntity: List<KEntity>?, calendar: TradeCalendarBean?, close: Double, contractCode: String) {
        mClose = close
        mNowDateMinutes = 0
        mMinPrice = Float.MAX_VALUE
        // The maximum restarts at 0, which any positive close exceeds.
        mMaxPrice = 0f
        if (this.contractCode != contractCode) {
            this.contractCode = contractCode
            mKChartConfig.addOrder(null)
            mKChartConfig.setOrders(null)
            mKChartConfig.setStopPrice(null)
            mKChartConfig.setAnalysisLine(k = null)
            mKChartConfig.analysisLines().clear()
        }
        val fillEntities = TradeCalendarUtils.fillFrameGaps(kEntity, calendar)
        // The count used for right offsets is the size after gap filling, not the raw input size.
        mNowDateMinutes = fillEntities.size

        if (fillEntities.isNotEmpty()) {
            var lastClose = 0f
            for (k in fillEntities) {
                if (k.closePrice > 0) {
                    lastClose = k.closePrice
                    mMinPrice = min(lastClose, mMinPrice)
                    mMaxPrice = max(lastClose, mMaxPrice)
                } else {
                    k.setClosePrice(lastClose.toDouble()) //填补null的收盘价
                }
            }
            mChartConfig.setClosePrice(mClose) //昨收为参考线
            mKChartConfig.setMaxPrice(mRangeMax) //设置此绘图的分度间隔
            mKChartConfig.setMinPrice(mRangeMin) //设置此绘图的分度间隔
            mChartConfig.setRightOffset(0f)
            if (dotHollow.parent == null) {
                addView(dotHollow)
                // The marker is 10 dp wide and 5 dp tall, pinned to the end edge; coordinate sets
                // its vertical position.
                val w = DensityUtil.toPx(context, 5f)
                (dotHollow.layoutParams as FrameLayout.LayoutParams).let {
                    it.width = w * 2
                    it.height = w
                    it.gravity = Gravity.END
                    dotHollow.layoutParams = it
                }
            }
        } else if (dotHollow.parent != null) {
            removeView(dotHollow)
        }
        // With an empty list the range calls above are skipped, but the empty list is still
        // installed, replacing the old entities.
        mChartConfig.setEntities(fillEntities)
        mStockChart.refresh() //主动刷新
        updateExpandButton()
        isLoadData = true
    }

    /**
     * 设置当前交易日分时点数据
     */
    fun updateTodayEntities(kEntity: List<KEntity>?, calendar: TradeCalendarBean?) {
        if (!kEntity.isNullOrEmpty()) {
            val fillEntities = TradeCalendarUtils.fillFrameGaps(kEntity, calendar)
            mChartConfig.setTodayEntities(fillEntities, 2)
            mNowDateMinutes = fillEntities.size
            var lastClose = 0f
            for (k in fillEntities) {
                if (k.closePrice > 0) {
                    lastClose = k.closePrice
                    mMinPrice = min(lastClose, mMinPrice)
                    mMaxPrice = max(lastClose, mMaxPrice)
                } else {
                    k.setClosePrice(lastClose.toDouble()) //填补null的收盘价
                }
            }
            mKChartConfig.setMaxPrice(mRangeMax) //设置此绘图的分度间隔
            mKChartConfig.setMinPrice(mRangeMin) //设置此绘图的分度间隔
            val backCount: Int = kEntities.filter { it.flag == 2 }.size - 1
            mChartConfig.setRightOffset((kEntities.size - mNowDateMinutes).toFloat() / kEntities.size)
            if (backCount > 0) {
                mTimeBarConfig.setType(TimeBarType.TimeBarTypeA())
            } else {
                mTimeBarConfig.setType(TimeBarType.TimeBarTypeB())
            }
            mStockChart.refresh() //主动刷新
        }
    }

    /**
     * 处理3000订单数据
     */
    fun draw3000Data(data: List<Trade3000Bean>?) {
        val list3000 = ArrayList<OrderEntity>()
        if (!data.isNullOrEmpty()) {
            //先处理当前选中的订单数据
            if (mKChartConfig.selectedOrder() != null && !mKChartConfig.selectedOrder()!!.id.isNullOrBlank()) {
                var value: Trade3000Bean? = null
                for (c in data) {
                    if (c.delegateId == mKChartConfig.selectedOrder()!!.id) {
                        value = c
                        break
                    }
                }
                if (value == null) {
                    mKChartConfig.addOrder(null)
                    onCustomCallback?.modifyLine(null, "3000", contractCode)
                }
            }
        }
        if (data != null) {
            for (c in data) {
                // Records for other contracts or with a blank price are skipped.
                if (contractCode != c.contractCode || c.price.isBlank()) {
                    continue
                }
                val isSelected = mKChartConfig.selectedOrder() != null && mKChartConfig.selectedOrder()!!.id == c.delegateId
                if (isSelected) {
                    continue
                }
                val entity = OrderEntity()
                entity.tag = "3000" //标识类型
                entity.id = c.delegateId
                entity.direction = c.direction //买卖标识
                // Remaining volume is volume minus effectVolume with blanks read as 0, so "5" and
                // "2" give 3.
                entity.volume = (if (c.volume.isBlank()) "0" else c.volume).toDouble() -
                    (if (c.effectVolume.isBlank()) "0" else c.effectVolume).toDouble()
                entity.price = c.price.toDouble()
                entity.isSelect = false
                list3000.add(entity)
            }
        }
        // An existing list has its old lines of this tag replaced in place; a null or empty one is
        // replaced by the new list.
        if (!mKChartConfig.orders().isNullOrEmpty()) {
            mKChartConfig.orders()?.removeIf { it.tag == "3000" }
            mKChartConfig.orders()?.addAll(list3000)
        } else {
            mKChartConfig.setOrders(list3000)
        }
        mStockChart.refresh()
    }

    /**
     * 处理持仓盈亏的订单数据
     */
    fun drawPositionData(data: List<Trade3001Bean>?, contractPrice: Double) {
        // contractPrice is also stored as the main chart's stop price.
        mKChartConfig.setStopPrice(contractPrice)
        //计算买卖成本价
        var buyCount = 0.0
        var buyMulti = 0.0
        var buyCost = 0.0
        var buyPrice = 0.0

        var sellCount = 0.0
        var sellMulti = 0.0
        var sellCost = 0.0
        var sellPrice = 0.0
        if (!data.isNullOrEmpty()) {
            for (c in data) {
                if (contractCode == c.contractCode) {
                    if ("B" == c.direction) {
                        buyCount += c.volume.toDouble()
                        buyCost += c.tradePrice * c.volume.toDouble()
                        buyMulti = c.contractMultiple
                    } else if ("S" == c.direction) {
                        sellCount += c.volume.toDouble()
                        sellCost += c.tradePrice * c.volume.toDouble()
                        sellMulti = c.contractMultiple
                    }
                }
            }
        }

        val list3001 = ArrayList<OrderEntity>()
        if (buyCount > 0) {
            buyPrice = buyCost / buyCount
            // The contract is looked up by the code with a 0 appended; a missing contract leaves
            // the currency empty.
            val code = ContractCache.getContract("${contractCode}0")
            val entity = OrderEntity()
            entity.tag = "3001" //标识类型
            entity.id = ""
            entity.direction = "B" //买卖标识
            entity.price = buyPrice
            entity.volume = buyCount
            entity.chg = contractPrice - buyPrice
            entity.multiple = buyMulti
            entity.currency = code?.currencyId ?: ""
            entity.isSelect = false
            list3001.add(entity)
        }
        if (sellCount > 0) {
            sellPrice = sellCost / sellCount
            val code = ContractCache.getContract("${contractCode}0")
            val entity = OrderEntity()
            entity.tag = "3001" //标识类型
            entity.id = ""
            entity.direction = "S" //买卖标识
            entity.price = sellPrice
            entity.volume = sellCount
            entity.chg = sellPrice - contractPrice
            entity.multiple = sellMulti
            entity.currency = code?.currencyId ?: ""
            entity.isSelect = false
            list3001.add(entity)
        }
        if (!mKChartConfig.orders().isNullOrEmpty()) {
            mKChartConfig.orders()?.removeIf { it.tag == "3001" }
            mKChartConfig.orders()?.addAll(list3001)
        } else {
            mKChartConfig.setOrders(list3001)
        }
        mStockChart.refresh()
    }

    /**
     * 处理盈损止损的订单数据
     */
    fun drawStopData(data: List<Trade3004Bean>?, contractPrice: Double) {
        mKChartConfig.setStopPrice(contractPrice)
        val orders = ArrayList<OrderEntity>()
        if (!data.isNullOrEmpty()) {
            //先处理当前选中的订单数据
            if (mKChartConfig.selectedOrder()?.tag == "3004" && !mKChartConfig.selectedOrder()!!.id.isNullOrBlank()) {
                var value: Trade3004Bean? = null
                for (c in data) {
                    if (c.orderId == mKChartConfig.selectedOrder()!!.id) {
                        value = c
                        break
                    }
                }
                if (value == null) {
                    mKChartConfig.addOrder(null)
                    onCustomCallback?.modifyLine(mKChartConfig.selectedOrder(), "3004", contractCode)
                }
            }
            for (c in data) {
                if (contractCode != c.contractCode || c.volume <= 0) {
                    continue
                }

                var price = c.triggerProfitPrice
                val profitEntity = OrderEntity()
                profitEntity.tag = "3004" //标识类型
                profitEntity.id = c.orderId
                val profitDirection = c.direction
                profitEntity.direction = profitDirection ?: "" //买卖标识
                profitEntity.volume = c.volume
                profitEntity.price = price
                profitEntity.priceTag = context.getString(R.string.nb)
                profitEntity.priceTagColor = Color.parseColor("#80CC0000")
                profitEntity.isSelect = false
                orders.add(profitEntity)
                price = c.triggerLossPrice
                val lossEntity = OrderEntity()
                lossEntity.tag = "3004" //标识类型
                lossEntity.id = c.orderId
                val lossDirection = c.direction
                lossEntity.direction = lossDirection ?: "" //买卖标识
                lossEntity.volume = c.volume
                lossEntity.price = price
                lossEntity.priceTag = context.getString(R.string.Ha)
                lossEntity.priceTagColor = Color.parseColor("#80009900")
                lossEntity.isSelect = false
                orders.add(lossEntity)
            }
        }
        if (!mKChartConfig.orders().isNullOrEmpty()) {
            mKChartConfig.orders()?.removeIf { it.tag == "3004" }
            mKChartConfig.orders()?.addAll(orders)
        } else {
            mKChartConfig.setOrders(orders)
        }
        mStockChart.refresh()
    }

    /**
     * 处理委托挂单的订单数据
     */
    fun drawEntrustData(data: List<Trade3003Bean>?) {
        val list3003 = ArrayList<OrderEntity>()
        if (data.isNullOrEmpty()) {
            //无挂单数据清理数据
            if (mKChartConfig.orders() != null && mKChartConfig.orders()!!.isNotEmpty()) {
                mKChartConfig.orders()?.removeIf { it.tag == "3003" }
            }
            //无订单数据处理选中订单
            if (mKChartConfig.selectedOrder() != null && !mKChartConfig.selectedOrder()!!.id.isNullOrBlank()) {
                mKChartConfig.addOrder(null)
                onCustomCallback?.modifyLine(null, "3003", contractCode)
            }
        } else {
            //先处理当前选中的订单数据
            if (mKChartConfig.selectedOrder() != null && !mKChartConfig.selectedOrder()!!.id.isNullOrBlank()) {
                var value: Trade3003Bean? = null
                for (c in data) {
                    if (c.orderId == mKChartConfig.selectedOrder()!!.id) {
                        value = c
                        break
                    }
                }
                if (value == null) {
                    mKChartConfig.addOrder(null)
                    onCustomCallback?.modifyLine(null, "3003", contractCode)
                }
            }
            for (c in data) {
                if (contractCode != c.contractCode) {
                    continue
                }
                val isSelected = mKChartConfig.selectedOrder() != null && mKChartConfig.selectedOrder()!!.id == c.orderId
                val price: Double = c.triggerPrice?.toDoubleOrNull() ?: 0.0
                if (price > 0 && !isSelected) {
                    val entity = OrderEntity()
                    entity.tag = "3003" //标识类型
                    entity.id = c.orderId
                    val direction = c.direction
                    entity.direction = direction ?: "" //买卖标识
                    entity.volume = c.volume
                    entity.price = price
                    entity.isSelect = false
                    list3003.add(entity)
                }
            }
            if (!mKChartConfig.orders().isNullOrEmpty()) {
                mKChartConfig.orders()?.removeIf { it.tag == "3003" }
                mKChartConfig.orders()?.addAll(list3003)
            } else {
                mKChartConfig.setOrders(list3003)
            }
        }
        mStockChart.refresh()
    }

    /**
     * 处理预警的数据
     */
    fun drawWarningData(data: List<WarningBean>?) {
        val entities = ArrayList<OrderEntity>()
        if (!data.isNullOrEmpty()) {
            if (mKChartConfig.selectedOrder()?.tag == "Warning" && !mKChartConfig.selectedOrder()!!.id.isNullOrBlank()) {
                var value: WarningBean? = null
                for (c in data) {
                    if (c.warnId == mKChartConfig.selectedOrder()!!.id) {
                        value = c
                        break
                    }
                }
                if (value == null) {
                    mKChartConfig.addOrder(null)
                    onCustomCallback?.modifyLine(mKChartConfig.selectedOrder(), "Warning", contractCode)
                }
            }
        }
        if (data != null) {
            for (c in data) {
                if (c.contractCode != contractCode) {
                    continue
                }
                val isSelected = mKChartConfig.selectedOrder() != null && mKChartConfig.selectedOrder()!!.id == c.warnId
                if (isSelected) {
                    continue
                }
                if (c.warningUpPrice > 0) {
                    val entity = OrderEntity()
                    entity.tag = "Warning" //标识类型
                    entity.id = c.warnId
                    entity.price = c.warningUpPrice
                    entity.priceTag = context.getString(R.string.W6)
                    entity.isSelect = false
                    entities.add(entity)
                }
                if (c.warningDownPrice > 0) {
                    val entity = OrderEntity()
                    entity.tag = "Warning" //标识类型
                    entity.id = c.warnId
                    entity.price = c.warningDownPrice
                    entity.priceTag = context.getString(R.string.l9)
                    entity.isSelect = false
                    entities.add(entity)
                }
            }
        }
        if (!mKChartConfig.orders().isNullOrEmpty()) {
            mKChartConfig.orders()?.removeIf { it.tag == "Warning" }
            mKChartConfig.orders()?.addAll(entities)
        } else {
            mKChartConfig.setOrders(entities)
        }
        mStockChart.refresh()
    }

    /**
     * The button is rotated only once attached: 0 degrees when expanded, 180 when collapsed.
     */
    private fun setSubChartExpanded(expanded: Boolean) {
        isSubChartExpanded = expanded
        if (expandBtn.parent != null) {
            expandBtn.rotation = if (isSubChartExpanded) 0f else 180f
        }
    }

    /**
     * When no slot is configured or the config has no child charts, the button is hidden and the
     * collapsed state forced. Otherwise it is attached once and sized 24 by 12 dp; its position
     * comes from layoutExpandButton rather than from these params.
     */
    private fun updateExpandButton() {
        if (getConfiguredTimeLineSubChartCount() <= 0 || mChartConfig.childChartCount() <= 0) {
            setSubChartExpanded(expanded = false)
            expandBtn.visibility = GONE
            return
        }

        if (expandBtn.parent == null) {
            addView(expandBtn)
        }
        val size = DensityUtil.toPx(context, 12f)
        val params = (expandBtn.layoutParams as? LayoutParams) ?: LayoutParams(size * 2, size)
        params.width = size * 2
        params.height = size
        params.bottomMargin = size
        expandBtn.layoutParams = params
        expandBtn.visibility = VISIBLE
    }

    /**
     * Centres the button horizontally with its bottom on the main chart's bottom edge, clamped to
     * the top of the view, measuring it first if it has no size yet. It runs from onLayout and on
     * each animation frame, so it follows the main chart height.
     */
    internal fun layoutExpandButton() {
        if (expandBtn.visibility != VISIBLE) return
        if (expandBtn.measuredWidth <= 0 || expandBtn.measuredHeight <= 0) {
            measureChild(
                expandBtn,
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
            )
        }
        val left = (width - expandBtn.measuredWidth) / 2
        val top = (mKChartConfig.getHeight() - expandBtn.measuredHeight)
            .coerceAtLeast(0)
        expandBtn.layout(left, top, left + expandBtn.measuredWidth, top + expandBtn.measuredHeight)
    }

    /**
     * Does nothing without a configured slot or before the view has a height. Start heights are
     * captured before the state flips. When collapsing, the child list is rebuilt and the start
     * heights reapplied at once, so the sub-charts reappear at the expanded sizes and grow; when
     * expanding they stay in the list and shrink to 0.
     */
    private fun toggleSubChartExpanded() {
        if (getConfiguredTimeLineSubChartCount() <= 0 || height <= 0) return
        val startMainHeight = mKChartConfig.getHeight()
        val startBarHeight = barChartVisibleHeight()
        val expanding = !isSubChartExpanded
        // expanding == true means "expand current panel", so hide all sub-charts.
        // expanding == false means restore the previous panel, so rebuild the
        // configured sub-chart layout.
        setSubChartExpanded(expanding)
        updateExpandButton()
        if (!expanding) {
            rebuildChildCharts()
            mStockChart.setConfig(mChartConfig)
            applyAnimatedChildHeights(startMainHeight, startBarHeight)
        }
        // Example: a 1000 px view with a 40 px time bar and label row and one slot has main
        // 920/3×2.4 = 736 and bar 184 collapsed; expanding targets main 960 and bar 0, so halfway
        // the heights are 848 and 92.
        val endMainHeight = kChartHeight
        val endBarHeight = barChartVisibleHeight()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 220L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                val currentMainHeight = startMainHeight + (endMainHeight - startMainHeight) * progress
                val currentBarHeight = startBarHeight + (endBarHeight - startBarHeight) * progress
                applyAnimatedChildHeights(currentMainHeight.toInt(), currentBarHeight.toInt())
                mStockChart.refresh()
                layoutExpandButton()
            }
            // The end listener receives the direction flag and this view.
            addListener(DayLineViewToggleSubChartExpandedClosure1x2(expanding, this@DayLineView))
            start()
        }
    }

    /**
     * Restores the static layout: all three label rows get full height whether shown or not, and
     * every bar config gets barChartHeight, since only the factories picked for visible slots are
     * drawn.
     */
    internal fun updateChildChartHeights() {
        mTimeBarConfig.setHeight(timeBarHeight.toInt())
        mIndexLabelConfig.setHeight(timeBarHeight.toInt())
        mIndexLabelConfig2.setHeight(timeBarHeight.toInt())
        mIndexLabelConfig3.setHeight(timeBarHeight.toInt())
        mKChartConfig.setHeight(kChartHeight)
        listOf(
            mVolChartConfig,
            mMACDChartConfig,
            mKDChartConfig,
            mRSIChartConfig
        ).forEach { it.setHeight(barChartHeight) }
    }

    /**
     * 窗口变动
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Zero sizes are ignored; the first real size or any change rebuilds the child list,
        // because every chart height derives from the view height.
        super.onSizeChanged(w, h, oldw, oldh)
        if (w <= 0 || h <= 0) return
        if (w != oldw || h != oldh || !hasMeasuredSize) {
            hasMeasuredSize = true
            refreshSubChartConfigIfNeeded()
        }
    }

    private var hasMeasuredSize = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // After FrameLayout places its children, the expand button is moved to its computed spot.
        layoutExpandButton()
    }

    /**
     * Rebuilds the child charts and reapplies the config; skipped until the view has a height,
     * because all heights derive from it.
     */
    fun refreshSubChartConfigIfNeeded() {
        if (height <= 0) return
        rebuildChildCharts()
        mStockChart.setConfig(mChartConfig)
    }

    /**
     * 暂停回收
     */
    fun onPause() {
        mStockChart.onPauseChart()
    }

    /***************************************************根布局自定义手势******************************************************************* */

    /**
     * 单击
     */
    override fun onTap(x: Float, y: Float, type: Int) {
        // type is the tapped child position: the main chart and the four bar chart kinds are
        // forwarded, while label rows and the time bar are ignored.
        val chart = mStockChart.childCharts[type]
        if (chart is KChart) {
            onChartCustomGestureListener?.lineChartClick(type)
        } else if (chart is VolumeChart || chart is MacdChart || chart is RsiChart || chart is KdChart) {
            onChartCustomGestureListener?.barChartClick(type)
        }
    }

    /**
     * 双击
     */
    override fun doubleTap(type: Int) {
        onChartCustomGestureListener?.doubleClick(type)
    }

    /***************************************************k线自定义手势******************************************************************* */

    /**
     * 最新报价坐标回调
     */
    override fun coordinate(x: Float, y: Float) {
        // Centres the marker vertically on y; x is not used, so the marker stays on the end edge.
        if (dotHollow.parent != null) {
            dotHollow.y = (y - (dotHollow.height / 2f))
            dotHollow.visibility = VISIBLE
        }
    }

    internal var highlightCallback: HighlightCallback? = null

    /**
     * 十字光标回调
     */
    override fun onHighlight(h: Highlight) {
        // Clamps the highlighted index into the visible start..end range and passes that entity
        // and the one before it (null at index 0). With visible 100..339, index 50 reports entity
        // 100 and index 400 reports entity 339; with no start index the highlight is cancelled.
        if (highlightCallback == null) return
        val entities = mChartConfig.kEntities()
        var kStartIndex = mStockChart.startIndex ?: -1
        var kEndIndex = mStockChart.endIndex ?: -1
        val currentIndex = h.idx
        if (kStartIndex > -1) {
            kStartIndex = if (currentIndex >= kStartIndex) currentIndex else kStartIndex
            kEndIndex = if (kStartIndex <= kEndIndex) kStartIndex else kEndIndex
            highlightCallback?.move(h, entities[kEndIndex], if (kEndIndex > 0) entities[kEndIndex - 1] else null)
        } else {
            highlightCallback?.cancel()
        }
    }

    /**
     * 开始选中
     */
    override fun onHighlightBegin() {
    }

    /**
     * 空选中
     */
    override fun onHighlightEnd() {
        highlightCallback?.cancel()
    }

    /**
     * 破线创建
     */
    fun onBrokenLineCreate() {
        isCreateBroken = true
    }

    /**
     * 选中订单线
     */
    fun setSelect(k: OrderEntity) {
        // Marks every order with the same id as selected and all others as not, then opens the
        // editor for the tag: Warning goes to addWarn, 3001 and 3004 to addStop, 3003 to addOrder.
        // Any other tag, 3000 included, only changes selection.
        if (mKChartConfig.orders() != null) {
            for (order in mKChartConfig.orders()!!) {
                order.isSelect = order.id == k.id
            }
        }
        when(k.tag){
            "Warning"->{addWarn(k)}
            "3001"->{addStop(k)}
            "3003"->{addOrder(k)}
            "3004"->{addStop(k)}
        }
        mStockChart.refresh()
    }

    /**
     * 加载指定类型分析数据
     */
    fun drawAnalysisData(isTrade: Boolean, period: String = context.getString(R.string.C9), bean: ExchangeBean?) {
        // Replaces the committed analysis lines. When trading with a bean, cached lines for
        // contractCode_isMainConnection whose period matches are loaded with select and modified
        // cleared; otherwise the list stays empty.
        mKChartConfig.analysisLines().clear()
        if (isTrade && bean != null) {
            //交易连线数据
            val symbolId = "${contractCode}_${bean.isMainConnection}"
            val cacheLines = AnalysisCache.getTimelines(viewTag, symbolId)
            for (k in cacheLines) {
                if (k.period == period) {
                    k.isSelect = false
                    k.isModified = false
                    mKChartConfig.analysisLines().add(k)
                }
            }
        }
        mStockChart.refresh()
    }

    /**
     * 切换修改分析工具
     */
    fun enterAnalysis(
        tag: String,
        period: String = context.getString(R.string.C9),
        bean: ExchangeBean? = null,
        position: Double? = null
    ) {
        // Switches to drawing with the given tool tag, then calls addAnalysisLine without
        // coordinates, which commits a finished current line and starts a new one when a bean is
        // given.
        mChartConfig.setEditable(doEditable = true)
        mChartConfig.setDrawTag(tag = tag)
        mChartConfig.setDrawEnabled(doEnabled = true)
        mChartConfig.setSelectable(doSelectable = false)
        bean?.let {
            mKChartConfig.setLimitPrice(StringUtils.parseTickSize(it.contractCode))
        }
        position?.let {
            mKChartConfig.setStopPrice(position)
        }
        addAnalysisLine(tag, period, bean)
    }

    /**
     * 创建分析工具
     */
    fun addAnalysisLine(tag: String, period: String, bean: ExchangeBean? = null, newLtd: Float? = null, newDtd: Float? = null) {
        // With both coordinates it adds a point to the current line by tag; without them it
        // commits the current line and starts a new one. Either way the callback then receives the
        // current line.
        if (newLtd != null && newDtd != null) {
            // Point limits per tag: broken has none, route takes 3, trend and gold take 2,
            // horizontal stores one x and y; a tap past the limit clears the draw tag instead of
            // adding. Each new point gets a key of tag plus current time, and only the last point
            // stays selected.
            when (tag) {
                "analysis_broken" -> {
                    //破线段
                    mKChartConfig.analysisLine()?.let {
                        it.isModified = true
                        val key = "${tag}_${System.currentTimeMillis()}"
                        it.points.add(PointEntity(it.id, key, newLtd, newDtd))
                        var isLast: Boolean
                        for (i in it.points.withIndex()) {
                            isLast = i.index == it.points.lastIndex
                            i.value.isSelect = isLast
                        }
                    }
                }
                "analysis_route" -> {
                    //宽幅/通道
                    mKChartConfig.analysisLine()?.let {
                        if (it.points.size < 3) {
                            it.isModified = true
                            val key = "${tag}_${System.currentTimeMillis()}"
                            it.points.add(PointEntity(it.id, key, newLtd, newDtd))
                            var isLast: Boolean
                            for (i in it.points.withIndex()) {
                                isLast = i.index == it.points.lastIndex
                                i.value.isSelect = isLast
                            }
                        } else {
                            //暂停编辑
                            mChartConfig.setDrawTag(tag = "")
                        }
                    }
                }
                "analysis_trend" -> {
                    //趋势线
                    mKChartConfig.analysisLine()?.let {
                        if (it.points.size < 2) {
                            it.isModified = true
                            val key = "${tag}_${System.currentTimeMillis()}"
                            it.points.add(PointEntity(it.id, key, newLtd, newDtd))
                            var isLast: Boolean
                            for (i in it.points.withIndex()) {
                                isLast = i.index == it.points.lastIndex
                                i.value.isSelect = isLast
                            }
                        } else {
                            //暂停编辑
                            mChartConfig.setDrawTag(tag = "")
                        }
                    }
                }
                "analysis_horizontal" -> {
                    //水平线
                    mKChartConfig.analysisLine()?.let {
                        it.isModified = true
                        it.x = newLtd
                        it.y = newDtd
                        mChartConfig.setDrawTag(tag = "")
                    }
                }
                "analysis_gold" -> {
                    //黄金线
                    mKChartConfig.analysisLine()?.let {
                        it.isModified = true
                        if (it.points.size < 2) {
                            val key = "${tag}_${System.currentTimeMillis()}"
                            it.points.add(PointEntity(it.id, key, newLtd, newDtd))
                        } else {
                            //暂停编辑
                            mChartConfig.setDrawTag(tag = "")
                        }
                        var isLast: Boolean
                        for (i in it.points.withIndex()) {
                            isLast = i.index == it.points.lastIndex
                            i.value.isSelect = isLast
                        }
                        //更新黄金分割线比率数据
                        if (it.ratios.isEmpty()) {
                            // Ratios are filled only once from the cache; updateGoldRatio replaces
                            // them later.
                            it.ratios.addAll(AnalysisCache.getRatios())
                        }
                    }
                }
            }
        } else {
            //切换修改--修改前先保存最后一组数据
            mKChartConfig.analysisLine()?.let {
                // A finished line is deselected, moved into the committed list and saved before it
                // is replaced; a line still in progress is simply replaced when a bean is given.
                if (!it.isInProgress) {
                    //取消编辑状态
                    it.isModified = false
                    it.isSelect = false
                    mKChartConfig.analysisLines().add(it)
                    mStockChart.refresh()
                    //保存分析线
                    AnalysisCache.putTimeline(viewTag, it.id, it)
                    AnalysisCache.saveTimelines()
                }
            }
            //曲线表示是否在修改中
            bean?.let {
                val symbolId = "${contractCode}_${bean.isMainConnection}"
                val line = CustomLineEntity(symbolId)
                // New lines take their id from the symbol id and the current time, and their
                // colour, width, dash, extension and price type from AnalysisCache defaults.
                line.id = StringUtils.makeKey(symbolId, System.currentTimeMillis())
                // Lines with isMainConnection 1 are named after the product plus a string
                // resource, others after the contract name or an empty string.
                line.name = if (bean.isMainConnection == 1) "${bean.productName}${CommonUtils.getResString(context, R.string.za)}" else (bean.contractName ?: "")
                line.tag = tag
                line.period = period
                line.isSelect = true
                line.pathColor = AnalysisCache.getColor()
                line.pathWidth = AnalysisCache.getWidth()
                line.pathEffectTag = AnalysisCache.getEffectTag()
                line.pathEx = AnalysisCache.getExtend()
                line.priceType = AnalysisCache.getPrice()
                mKChartConfig.setAnalysisLine(k = line)
            }
        }
        mStockChart.refresh()
        onCustomCallback?.modifyAnalysisLine(mKChartConfig.analysisLine(), isCreateBroken)
    }

    /**
     * 删除分析线
     */
    fun deleteAnalysisLine(id: String) {
        // Drops the current line and ends drawing, notifies with the cleared line, and removes the
        // cached copy only when the id is not blank.
        isCreateBroken = false
        mKChartConfig.setAnalysisLine(k = null)
        mChartConfig.setDrawTag(tag = "")
        mStockChart.refresh()
        onCustomCallback?.modifyAnalysisLine(mKChartConfig.analysisLine(), isCreateBroken)
        if (id.isNotBlank()) {
            AnalysisCache.removeTimeline(viewTag, id)
        }
    }

    /**
     * 删除分析线上的节点
     */
    fun deleteAnalysisLinePoint(cId: String) {
        // Removes every point with that cId and marks the line modified so a later save or exit
        // persists it.
        mKChartConfig.analysisLine()?.let {
            it.isModified = true
            it.points.removeIf { point -> point.cId == cId }
            mStockChart.refresh()
        }
    }

    /**
     * 保存分析线
     */
    fun saveAnalysisLine() {
        // Ends drawing and writes the current line to the cache only if it is finished; unlike
        // addAnalysisLine, it does not move the line into the committed list.
        isCreateBroken = false
        mChartConfig.setDrawTag(tag = "")
        mKChartConfig.analysisLine()?.let {
            if (!it.isInProgress) {
                it.isModified = false
                AnalysisCache.putTimeline(viewTag, it.id, it)
                AnalysisCache.saveTimelines()
            }
        }
        mStockChart.refresh()
        onCustomCallback?.modifyAnalysisLine(mKChartConfig.analysisLine(), isCreateBroken)
    }

    /**
     * This and the style setters below mark the current line modified, so exitDrawModel and
     * saveAnalysisLine persist the change; with no current line they only refresh.
     */
    fun updatePricePosition(position: Int) {
        //更新游标位置
        mKChartConfig.analysisLine()?.priceType = position
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    /**
     * 更新分析线数据
     */
    fun lockAnalysisLine(isLock: Boolean) {
        mKChartConfig.analysisLine()?.isLock = isLock
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    /**
     * 更新趋势线显示数据
     */
    fun updateAnalysisColor(color: String) {
        mKChartConfig.analysisLine()?.pathColor = color
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    /**
     * 更新趋势线显示数据
     */
    fun updateAnalysisPathType(type: Int) {
        mKChartConfig.analysisLine()?.pathEx = type
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    /**
     * 更新趋势线显示数据
     */
    fun updateAnalysisPathEffectTag(path: Int) {
        mKChartConfig.analysisLine()?.pathEffectTag = path
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    fun updateAnalysisWidth(width: Int) {
        mKChartConfig.analysisLine()?.pathWidth = width
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    /**
     * 更新分析工具黄金比率
     */
    fun updateGoldRatio() {
        // Replaces the current line's ratios with the cached set.
        mKChartConfig.analysisLine()?.ratios?.clear()
        mKChartConfig.analysisLine()?.ratios?.addAll(AnalysisCache.getRatios())
        mKChartConfig.analysisLine()?.isModified = true
        mStockChart.refresh()
    }

    /**
     * 修改限价单
     */
    fun modifyLimit(direction: String? = null, volume: Double? = null, price: Double? = null) {
        // Enters 3003 order editing with selection on; direction and volume are written to the
        // selected order only when one exists, and a given price becomes the limit price.
        mChartConfig.setDrawTag(tag = "3003") //设置绘图类型
        mChartConfig.setEditable(doEditable = true)
        mChartConfig.setDrawEnabled(doEnabled = false)
        mChartConfig.setSelectable(doSelectable = true)
        price?.let { mKChartConfig.setLimitPrice(it) }
        if (mKChartConfig.selectedOrder() != null) {
            direction?.let {
                mKChartConfig.selectedOrder()?.direction = it
            }
            volume?.let {
                mKChartConfig.selectedOrder()?.volume = it
            }
        }
        mStockChart.refresh()
    }

    fun modifyWarn(warn: Double) {
        // Same mode switch for the Warning tag, with warn as the limit price.
        mChartConfig.setDrawTag(tag = "Warning") //设置绘图类型
        mChartConfig.setEditable(doEditable = true)
        mChartConfig.setDrawEnabled(doEnabled = false)
        mChartConfig.setSelectable(doSelectable = true)
        mKChartConfig.setLimitPrice(warn)
        mStockChart.refresh()
    }

    /**
     * 修改盈损止损
     */
    fun modifyStop(limit: Double, stop: Double? = null) {
        // Enters 3004 editing; stop, when given, becomes the limit price and limit is written into
        // the selected order's volume.
        mChartConfig.setDrawTag(tag = "3004") //设置绘图类型
        mChartConfig.setEditable(doEditable = true)
        mChartConfig.setDrawEnabled(doEnabled = false)
        mChartConfig.setSelectable(doSelectable = true)
        stop?.let { mKChartConfig.setLimitPrice(it) }
        mKChartConfig.selectedOrder()?.volume = limit
        mStockChart.refresh()
    }

    /**
     * 新增限价单
     */
    fun addOrder(entity: OrderEntity? = null, buy: String? = null, volume: Double? = null, limit: Double? = null) {
        // Selects a copy of an existing line, or creates a new 3003 order at the latest quote
        // price, with volume 1 when none is given, then reports the selected order to the
        // callback.
        mChartConfig.setDrawTag(tag = "3003") //设置绘图类型
        mChartConfig.setEditable(doEditable = true)
        mChartConfig.setDrawEnabled(doEnabled = false)
        mChartConfig.setSelectable(doSelectable = true)
        limit?.let { mKChartConfig.setLimitPrice(it) }
        if (entity != null) {
            //存在数据
            val item = entity.copyLine()
            item.isSelect = true
            mKChartConfig.addOrder(item)
        } else {
            //新增模式
            val order = OrderEntity()
            order.tag = "3003"
            order.direction = buy ?: ""
            order.volume = volume ?: 1.0
            order.price = mLatestPrice
            order.isSelect = true
            mKChartConfig.addOrder(order)
        }
        mStockChart.refresh()
        onCustomCallback?.modifyLine(mKChartConfig.selectedOrder(), "3003", contractCode)
    }

    /**
     * Works like addOrder for the Warning tag; a new warning starts at the latest quote price.
     */
    fun addWarn(entity: OrderEntity? = null, warn: Double? = null) {
        mChartConfig.setDrawTag(tag = "Warning") //设置绘图类型
        mChartConfig.setEditable(doEditable = true)
        mChartConfig.setDrawEnabled(doEnabled = false)
        mChartConfig.setSelectable(doSelectable = true)
        warn?.let { mKChartConfig.setLimitPrice(it) }
        if (entity != null) {
            //存在数据
            val item = entity.copyLine()
            item.isSelect = true
            mKChartConfig.addOrder(item)
        } else {
            //新增模式
            val order = OrderEntity()
            order.tag = "Warning"
            order.price = mLatestPrice
            order.isSelect = true
            mKChartConfig.addOrder(order)
        }
        mStockChart.refresh()
        onCustomCallback?.modifyLine(mKChartConfig.selectedOrder(), "Warning", contractCode)
    }

    /**
     * 新增盈损止损
     */
    fun addStop(entity: OrderEntity? = null, limit: Double? = null, stop: Double? = null) {
        mChartConfig.setDrawTag(tag = "3004") //设置绘图类型
        mChartConfig.setEditable(doEditable = true)
        mChartConfig.setDrawEnabled(doEnabled = false)
        mChartConfig.setSelectable(doSelectable = true)
        limit?.let { mKChartConfig.setLimitPrice(it) }
        stop?.let { mKChartConfig.setStopPrice(it) }
        if (entity != null) {
            if (entity.tag == "3001") {
                val order = OrderEntity()
                order.tag = "3004"
                order.x = entity.x
                order.y = entity.y
                order.price = entity.price
                order.direction = entity.direction //买卖标识
                order.currency = entity.currency
                order.volume = entity.volume
                order.multiple = entity.multiple
                order.isSelect = true
                mKChartConfig.addOrder(order)
            } else {
                val item = entity.copyLine("3004")
                item.isSelect = true
                mKChartConfig.addOrder(item)
            }
        }
        mStockChart.refresh()
    }

    fun setHighlightCallback(highlightCallback: HighlightCallback) {
        this.highlightCallback = highlightCallback
    }

    fun setOnCustomCallback(onCustomCallback: OnCustomCallback) {
        this.onCustomCallback = onCustomCallback
    }

    fun setOnCustomScaleListener(onCustomScaleListener: OnCustomScaleListener) {
        this.onCustomScaleListener = onCustomScaleListener
    }

    /**
     * move receives the clamped highlighted entity and the one before it; cancel is sent when the
     * highlight ends or there is no visible range.
     */
    interface HighlightCallback {
        fun move(
            highlight: Highlight,
            currentEntity: KEntity,
            lastEntity: KEntity?
        )

        fun cancel()
    }

    fun setOnChartCustomGestureListener(callback: OnChartCustomGestureListener) {
        onChartCustomGestureListener = callback
    }

    /**
     * barChartClick and lineChartClick receive the tapped child position from onTap.
     */
    interface OnChartCustomGestureListener {
        fun doubleClick(type: Int)
        fun barChartClick(type: Int)
        fun lineChartClick(type: Int)
    }

    /**
     * modifyLine reports order-line selection changes with their tag and contract,
     * modifyAnalysisLine reports the current analysis line, and updateAnalysis follows the save in
     * exitDrawModel.
     */
    interface OnCustomCallback {
        fun modifyLine(order: OrderEntity?, tag: String = "", contractCode: String)
        fun modifyAnalysisLine(k: CustomLineEntity?, isCreateBroken: Boolean)
        fun saveTip(order: OrderEntity?, k: OrderEntity)
        fun updateAnalysis()
    }

    interface OnCustomScaleListener {
        fun addDay()
        fun subDay()
    }
}
