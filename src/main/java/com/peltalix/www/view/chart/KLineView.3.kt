/*
 * Builds a K-line stock chart view inside a FrameLayout from one StockChart plus a set of
 * child-chart configs and factories, each created lazily on first access. Each factory lambda
 * reads the StockChart and its configs through their delegated properties, so touching a factory
 * first creates whatever chart and configs it names, in argument order. The BIAS, CCI and CR
 * configs take their height and indicator from barChartHeight and barIndex, and format their
 * upper-line labels with the shared mPrecision. lineIndex turns an indicator key into a styled
 * Indicator whose legend formatter also reads mPrecision, isBarStyleChanged saves the style chosen
 * for the bar slots at child indexes 2, 4 and 6, and layoutExpandButton places the expand button
 * centred horizontally with its bottom edge on the K chart's height.
 */
package com.peltalix.www.view.chart

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import chartlistener.ChartEventListener
import com.github.brivelio.listener.ChartGestureListener
import app.chart.util.DensityUtil
import app.chart.util.PriceFormatter
import com.github.brivelio.StockChart
import com.github.brivelio.childchart.base.ChartLabelStyle
import com.github.brivelio.childchart.biaschart.BiasChartConfig
import com.github.brivelio.childchart.biaschart.BiasChartFactory
import com.github.brivelio.childchart.ccichart.CciChartConfig
import com.github.brivelio.childchart.ccichart.CciChartFactory
import com.github.brivelio.childchart.crchart.CrChartConfig
import com.github.brivelio.childchart.crchart.CrChartFactory
import com.github.brivelio.childchart.kchart.KChartAxis
import com.github.brivelio.childchart.rsichart.RsiChartConfig
import com.github.brivelio.childchart.rsichart.RsiChartFactory
import com.github.brivelio.childchart.timebar.TimeBarConfig
import com.github.brivelio.childchart.ty1chart.TianYan1ChartConfig
import com.github.brivelio.childchart.ty1chart.TianYan1ChartFactory
import com.github.brivelio.childchart.ty2chart.TianYan2ChartConfig
import com.github.brivelio.childchart.ty2chart.TianYan2ChartFactory
import com.github.brivelio.childchart.volumechart.VolChartConfig
import com.github.brivelio.childchart.volumechart.VolChartFactory
import com.github.brivelio.childchart.wrchart.WrChartConfig
import com.github.brivelio.childchart.wrchart.WrChartFactory
import com.peltalix.www.R
import com.peltalix.www.app.IndexParamsStore
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.ParamsFormatter
import indicator.Indicator
import app.chart.time.TimeBarFactory

/**
 * The view implements the chart, gesture, custom-gesture and K chart axis callback interfaces
 * itself, so one instance can serve as the listener for all of them.
 */
class KLineView(
    context: Context,
) : FrameLayout(context),
    ChartEventListener,
    ChartGestureListener,
    StockChart.CustomGestureCallback,
    KChartAxis.KChartCallback,
    KChartAxis.KChartAxisListener {

    /**
     * Holds the class's simple name, computed once on first read through viewTag.
     */
    private val viewTagLazy = lazy { KLineView::class.java.simpleName }
    /**
     * Each Lazy holder is a separate field from its delegated property below; Kotlin's
     * Lazy.isInitialized() can then be asked of a holder without forcing creation.
     */
    private val mStockChartLazy = lazy { StockChart(context) }
    private val mTimeBarConfigLazy = lazy { TimeBarConfig() }


    private val mVolChartConfigLazy = lazy { VolChartConfig() }

    private val mTianYan1ChartConfigLazy = lazy { TianYan1ChartConfig() }

    private val mTianYan2ChartConfigLazy = lazy { TianYan2ChartConfig() }

    private val mWRChartConfigLazy = lazy { WrChartConfig() }

    private val mRSIChartConfigLazy = lazy { RsiChartConfig() }
    /**
     * chartHeight and index are assigned once, when this config is first read, so later changes to
     * barChartHeight or barIndex do not reach an existing config.
     */
    private val mBIASChartConfigLazy = lazy {
        BiasChartConfig().apply {
            chartHeight = barChartHeight
            index = barIndex("BIAS")
            // Converts 11 dp to whole pixels and then to Float; under the usual dp conversion this
            // is 33 px at density 3.0.
            val size = DensityUtil.dpToPx(context, 11f).toFloat()
            // The labelFormatter lambda reads mPrecision each time a label is formatted, not when
            // the config is built, so a precision set after creation still applies.
            upperLine = ChartLabelStyle(
                context.getColor(R.color.n),
                padding = DensityUtil.dpToPx(context, 2f).toFloat(),
                textSize = size,
                labelFormatter = { value -> PriceFormatter.formatPriceWithScale(value, mPrecision) }
            )
        }
    }
    /**
     * Same construction as the BIAS config, keyed "CCI" for barIndex.
     */
    private val mCCIChartConfigLazy = lazy {
        CciChartConfig().apply {
            chartHeight = barChartHeight
            index = barIndex("CCI")
            val size = DensityUtil.dpToPx(context, 11f).toFloat()
            upperLine = ChartLabelStyle(
                context.getColor(R.color.n),
                padding = DensityUtil.dpToPx(context, 2f).toFloat(),
                textSize = size,
                labelFormatter = { value -> PriceFormatter.formatPriceWithScale(value, mPrecision) }
            )
        }
    }
    /**
     * Like the BIAS and CCI configs, but also sets lineColor from the theme colour u1.
     */
    private val mCRChartConfigLazy = lazy {
        CrChartConfig().apply {
            chartHeight = barChartHeight
            index = barIndex("CR")
            lineColor = CommonUtils.getThemeColor(context, R.color.u1)
            val size = DensityUtil.dpToPx(context, 11f).toFloat()
            upperLine = ChartLabelStyle(
                context.getColor(R.color.n),
                padding = DensityUtil.dpToPx(context, 2f).toFloat(),
                textSize = size,
                labelFormatter = { value -> PriceFormatter.formatPriceWithScale(value, mPrecision) }
            )
        }
    }
    /**
     * First access creates mTimeBarConfig and mStockChart if they do not exist yet, because the
     * arguments are read through their lazy delegates.
     */
    private val mTimeBarFactoryLazy = lazy {
        TimeBarFactory(
            mKChartConfig,
            mTimeBarConfig,
            mStockChart
        )
    }
    /**
     * The volume factory, like TimeBarFactory and TianYan1ChartFactory, also receives
     * mKChartConfig; the other indicator factories below get only the chart and their own config.
     */
    private val mVolChartFactoryLazy = lazy { VolChartFactory(mStockChart, mKChartConfig, mVolChartConfig) }
    private val mTianYan1ChartFactoryLazy = lazy {
        TianYan1ChartFactory(
            mStockChart,
            mKChartConfig,
            mTianYan1ChartConfig,
        )
    }
    /**
     * Each of these factories shares the single mStockChart instance with every other factory in
     * this class.
     */
    private val mTianYan2ChartFactoryLazy = lazy { TianYan2ChartFactory(mStockChart, mTianYan2ChartConfig) }
    private val mWRChartFactoryLazy = lazy { WrChartFactory(mStockChart, mWRChartConfig) }
    private val mRSIChartFactoryLazy = lazy { RsiChartFactory(mStockChart, mRSIChartConfig) }
    private val mBIASChartFactoryLazy = lazy { BiasChartFactory(mStockChart, mBIASChartConfig) }
    private val mCCIChartFactoryLazy = lazy { CciChartFactory(mStockChart, mCCIChartConfig) }
    private val mCRChartFactoryLazy = lazy { CrChartFactory(mStockChart, mCRChartConfig) }

    /**
     * Reading any of these properties runs its holder's initializer at most once; lazy {} defaults
     * to synchronized mode, so concurrent first reads still build one instance.
     */
    private val viewTag: String by viewTagLazy
    internal val mStockChart: StockChart by mStockChartLazy
    private val mTimeBarConfig: TimeBarConfig by mTimeBarConfigLazy

    private val mVolChartConfig: VolChartConfig by mVolChartConfigLazy

    private val mTianYan1ChartConfig: TianYan1ChartConfig by mTianYan1ChartConfigLazy

    private val mTianYan2ChartConfig: TianYan2ChartConfig by mTianYan2ChartConfigLazy

    private val mWRChartConfig: WrChartConfig by mWRChartConfigLazy

    private val mRSIChartConfig: RsiChartConfig by mRSIChartConfigLazy
    private val mBIASChartConfig: BiasChartConfig by mBIASChartConfigLazy
    private val mCCIChartConfig: CciChartConfig by mCCIChartConfigLazy
    private val mCRChartConfig: CrChartConfig by mCRChartConfigLazy
    private val mTimeBarFactory: TimeBarFactory by mTimeBarFactoryLazy

    private val mVolChartFactory: VolChartFactory by mVolChartFactoryLazy

    private val mTianYan1ChartFactory: TianYan1ChartFactory by mTianYan1ChartFactoryLazy

    private val mTianYan2ChartFactory: TianYan2ChartFactory by mTianYan2ChartFactoryLazy

    private val mWRChartFactory: WrChartFactory by mWRChartFactoryLazy

    private val mRSIChartFactory: RsiChartFactory by mRSIChartFactoryLazy
    private val mBIASChartFactory: BiasChartFactory by mBIASChartFactoryLazy
    private val mCCIChartFactory: CciChartFactory by mCCIChartFactoryLazy
    private val mCRChartFactory: CrChartFactory by mCRChartFactoryLazy

    /**
     * A getter, so the 28 dp to pixel conversion runs on every read and follows the current
     * context's display metrics.
     */
    private val minAnimatedBarHeight: Int
        get() = DensityUtil.dpToPx(context, 28f)

    /**
     * getDimension returns the dimension y0 in pixels as a Float; it is read again on each access
     * rather than cached.
     */
    private val timeBarHeight: Float
        get() = context.resources.getDimension(com.peltalix.www.R.dimen.y0)

    /**
     * Decimal scale passed to PriceFormatter.formatPriceWithScale by every label and legend
     * formatter in this file; it starts at 0.
     */
    private var mPrecision = 0

    /**
     * Compares the requested style with the one stored for that slot and saves it when it differs,
     * so the check also updates UserPrefs. For example, childIndex 4 with "CCI" while the second
     * slot holds "BIAS" saves "CCI" and returns true, and an immediate repeat returns false. Any
     * index other than 2, 4 or 6 returns false and saves nothing.
     */
    private fun isBarStyleChanged(childIndex: Int, barStyle: String): Boolean {
        return when (childIndex) {
            // Index 2 maps to the first stored bar style, 4 to the second and 6 to the third.
            2 -> {
                if (UserPrefs.getKLineBarStyleName() != barStyle) {
                    UserPrefs.setKLineBarStyleName(barStyle)
                    return true
                }
                false
            }

            4 -> {
                if (UserPrefs.getKLineBarStyleName2() != barStyle) {
                    UserPrefs.setKLineBarStyleName2(barStyle)
                    return true
                }
                false
            }

            6 -> {
                if (UserPrefs.getKLineBarStyleName3() != barStyle) {
                    UserPrefs.setKLineBarStyleName3(barStyle)
                    return true
                }
                false
            }

            else -> false
        }
    }

    /**
     * Accepts exactly the indexes that isBarStyleChanged handles; the two must change together if
     * the slots move.
     */
    private fun isKLineBarChildIndex(childIndex: Int): Boolean {
        return childIndex == 2 || childIndex == 4 || childIndex == 6
    }

    /**
     * Returns early unless the button is visible. If it has no measured size yet, it is measured
     * with AT_MOST specs bounded by this view. Example: width 1080 and a 96 px button give left
     * 492; chartHeight 600 and a 60 px button give top 540. If chartHeight is below the button's
     * height, top is clamped to 0.
     */
    internal fun layoutExpandButton() {
        if (expandBtn.visibility != View.VISIBLE) return
        if (expandBtn.measuredWidth <= 0 || expandBtn.measuredHeight <= 0) {
            measureChild(
                expandBtn,
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST),
            )
        }
        val left = (width - expandBtn.measuredWidth) / 2
        val top = (mKChartConfig.chartHeight - expandBtn.measuredHeight).coerceAtLeast(0)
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
        // An empty key returns null at once; any key not matched below falls through to the final
        // null.
        if (key.isEmpty()) return null
        when (key) {
            "MA" -> {
                // Parameters are read from IndexParamsStore on every call, so building the
                // indicator again picks up edited MA values.
                val textSize = DensityUtil.dpToPx(context, 11f).toFloat()
                val themeColor = CommonUtils.getThemeColor(context, R.color.u1)
                val params = ParamsFormatter.format(IndexParamsStore.getMaParams())
                val width = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
                return Indicator.MaIndicator(
                    params = params,
                    defaultColor = themeColor,
                    textSize = textSize,
                    lineWidth = width,
                ).also { index ->
                    index.label = "MA"
                    // i selects a line, and the same position in the comma-split params gives its
                    // period. For example, params "5,10,20" and i 1 give "MA10:" followed by the
                    // value at mPrecision, or "MA10:--" when the value is null. i must be below
                    // the number of params, or the list lookup throws.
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
                val width = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
                return Indicator.EmaIndicator(
                    params = ep,
                    defaultColor = color,
                    textSize = ts,
                    lineWidth = width,
                ).also { index ->
                    index.label = "EMA"
                    // Same scheme as the MA legend, prefixed "EMA" with the i-th EMA parameter.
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
                // Per-line colours for the three BOLL lines, passed alongside the theme default
                // colour.
                val colors =
                    listOf(Color.parseColor("#5198FA"), Color.parseColor("#E9967A"), Color.parseColor("#8d4BBB"))
                val width = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
                return Indicator.BollIndicator(
                    params = params,
                    defaultColor = color,
                    textSize = ts,
                    lineWidth = width,
                    colors = colors,
                ).also { index ->
                    index.label = "BOLL(" + index.params + ")"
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
                val width = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
                return Indicator.BbiIndicator(
                    params = params,
                    defaultColor = color,
                    rectTextSize = 0f,
                    textSize = ts,
                    lineWidth = width,
                ).also { index ->
                    index.label = "BBI(" + index.params + ")"
                    // Ignores i, so every BBI line shows the same "BBI:" prefix before its value
                    // or "--".
                    index.formatter = { i, value: Any? ->
                        "BBI:" + (value?.let { t -> PriceFormatter.formatPriceWithScale(t!!, mPrecision) } ?: "--")
                    }
                }
            }

            "SAR" -> {
                val ts = DensityUtil.dpToPx(context, 11f).toFloat()
                val params = ParamsFormatter.format(IndexParamsStore.getSarParams())
                val color = CommonUtils.getThemeColor(context, R.color.u1)
                val width = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
                // Two colours: one from the plain resource m1 and one from the theme lookup of s0.
                val colors = listOf(context.getColor(R.color.m1), CommonUtils.getThemeColor(context, R.color.s0))
                return Indicator.SarIndicator(
                    params = params,
                    defaultColor = color,
                    rectTextSize = 0f,
                    textSize = ts,
                    lineWidth = width,
                    colors = colors,
                ).also { index ->
                    index.label = "SAR(" + index.params + ")"
                    // Same scheme as the MA legend with a "SAR" prefix, so i must also stay below
                    // the number of SAR params.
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
                val width = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
                return Indicator.PubuIndicator(
                    params = params,
                    defaultColor = color,
                    rectTextSize = 0f,
                    textSize = ts,
                    lineWidth = width,
                ).also { index ->
                    index.label = "PUBU"
                    // Prefixes the i-th PUBU parameter with "PB", e.g. params "4,6" and i 0 give
                    // "PB4:" plus the formatted value.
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
                val width = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
                val colors = listOf(Color.RED, Color.MAGENTA, Color.GREEN)
                // No params argument is passed for this indicator; its label and line prefixes
                // come from string resources instead.
                return Indicator.EyeSmartIndicator(
                    defaultColor = color,
                    rectTextSize = 0f,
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
                val width = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
                val colors =
                    listOf(Color.parseColor("#FF00FF"), Color.parseColor("#00FFFF"), Color.parseColor("#FFFFFF"))
                return Indicator.EyeEnergyIndicator(
                    defaultColor = color,
                    rectTextSize = 0f,
                    textSize = ts,
                    lineWidth = width,
                    colors = colors,
                ).also { index ->
                    index.label = CommonUtils.loadString(context, R.string.U7)
                    // Index 0 is MAH, 1 is MAL and 3 uses string resource f4; index 2 and any
                    // other index fall to the empty prefix and show only the value.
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
        // Reached by every key that none of the branches above returns for.
        return null
    }
}
