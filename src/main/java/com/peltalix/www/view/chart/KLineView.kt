package com.peltalix.www.view.chart

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.github.brivelio.StockChart
import com.github.brivelio.childchart.base.BaseChildChartFactory
import com.github.brivelio.childchart.base.ChartLabelStyle
import com.github.brivelio.childchart.base.ChildChartConfig
import com.github.brivelio.childchart.base.IndexLabelFactory
import com.github.brivelio.childchart.base.TimeBarFactory
import com.github.brivelio.childchart.biaschart.BIASChartFactory
import com.github.brivelio.childchart.ccichart.CCIChartFactory
import com.github.brivelio.childchart.crchart.CRChartFactory
import com.github.brivelio.childchart.dmachart.DMAChartFactory
import com.github.brivelio.childchart.kchart.KChartFactory
import com.github.brivelio.childchart.kdjchart.KDJChartFactory
import com.github.brivelio.childchart.macdchart.MACDChartFactory
import com.github.brivelio.childchart.obvchart.OBVChartFactory
import com.github.brivelio.childchart.psychart.PSYChartFactory
import com.github.brivelio.childchart.rsichart.RSIChartFactory
import com.github.brivelio.childchart.tianyanchart.TianYan1ChartFactory
import com.github.brivelio.childchart.tianyanchart.TianYan2ChartFactory
import com.github.brivelio.childchart.volchart.VolChartFactory
import com.github.brivelio.childchart.wrchart.WRChartFactory
import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.Highlight
import com.github.brivelio.entities.KEntity
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.app.IndexParamsStore
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.ParamsFormatter
import indicator.Indicator
import listener.ChartDataListener
import listener.ChartGestureListener
import app.chart.util.DensityUtil
import app.chart.util.PriceFormatter
import java.util.UUID

class KLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ChartGestureListener, ChartDataListener, StockChart.ChartListener,
    KChartFactory.OrderLineListener, KChartFactory.AnalysisLineListener {
    interface OnChartCustomGestureListener {
        fun lineChartClick(x: Float, y: Float, index: Int, chartView: View)
        fun doubleClick(index: Int)
        fun barChartClick(index: Int, chartView: View)
    }

    interface HighlightCallback {
        fun move(view: Highlight, highlight: KEntity, kEntity: KEntity?)
        fun cancel()
    }

    interface LoadMoreCallback {
        fun load()
    }

    interface OnCustomCallback {
        fun modifyLine(order: OrderEntity?, type: String = "", closeReason: String)
        fun modifyAnalysisLine(line: CustomLineEntity?, isCreate: Boolean)
        fun saveTip(record: OrderEntity?, line: OrderEntity)
        fun updateAnalysis()
    }

    private var hasMeasuredSize = false
    private val viewTag by lazy { "KLineView_${UUID.randomUUID()}" }
    private val mStockChart: StockChart by lazy { StockChart(context) }
    private val dotHollow by lazy { resources.getDrawable(R.drawable.icon_dot_hollow) }
    private val expandBtn by lazy { resources.getDrawable(R.drawable.svg_chart_child_expand) }
    var onChartCustomGestureListener: OnChartCustomGestureListener? = null
    var loadMoreCallback: LoadMoreCallback? = null
    var highlightCallback: HighlightCallback? = null
    var onCustomCallback: OnCustomCallback? = null
    var isShowHighlightHorizontalLine = true
    var isAddSuppleMore = true
    private var mPrecision = 0
    private var mType = 1
    private val mMinSize = 2
    private var mCurLatestIndex = -1
    var contractCode = ""
    private var mCenterPrice = 0f
    private var mClose = 0.0
    private var mLatestPrice = 0.0

    private var isLoadData = false
    private var isCreateBroken = false

    private var isSubChartExpanded = false
    private var lastAppliedKLineSubChartCount = 3

    private val mChartConfig by lazy { ChildChartConfig(false, 0f, 0f, 200f, 0f, false) }
    private val mLeftLabelConfig by lazy {
        ChartLabelStyle().apply {
            textSize = 20f
            excursion = Paint.Align.LEFT
        }
    }
    private val mKChartFactory by lazy { KChartFactory(mChartConfig, mLeftLabelConfig) }
    private val mIndexLabelConfig by lazy { ChartLabelStyle.createLabelConfig1() }
    private val mIndexLabelFactory by lazy { IndexLabelFactory(mStockChart, mIndexLabelConfig) }
    private val mTimeBarConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, false) }
    private val mTimeBarFactory by lazy { TimeBarFactory(mStockChart, mTimeBarConfig) }
    private val mIndexLabelConfig2 by lazy { ChartLabelStyle.createLabelConfig1() }
    private val mIndexLabelFactory2 by lazy { IndexLabelFactory(mStockChart, mIndexLabelConfig2) }
    private val mIndexLabelConfig3 by lazy { ChartLabelStyle.createLabelConfig1() }
    private val mIndexLabelFactory3 by lazy { IndexLabelFactory(mStockChart, mIndexLabelConfig3) }
    private val mVolChartFactory by lazy { VolChartFactory(mStockChart, mVolChartConfig) }
    private val mMACDChartFactory by lazy { MACDChartFactory(mStockChart, mMACDChartConfig) }
    private val mTianYan1ChartFactory by lazy { TianYan1ChartFactory(mStockChart, mTianYan1ChartConfig) }
    private val mTianYan2ChartFactory by lazy { TianYan2ChartFactory(mStockChart, mTianYan2ChartConfig) }
    private val mRSIChartFactory by lazy { RSIChartFactory(mStockChart, mRSIChartConfig) }
    private val mKDJChartFactory by lazy { KDJChartFactory(mStockChart, mKDJChartConfig) }
    private val mBIASChartFactory by lazy { BIASChartFactory(mStockChart, mBIASChartConfig) }
    private val mPSYChartFactory by lazy { PSYChartFactory(mStockChart, mPSYChartConfig) }
    private val mWRChartFactory by lazy { WRChartFactory(mStockChart, mWRChartConfig) }
    private val mCCIChartFactory by lazy { CCIChartFactory(mStockChart, mCCIChartConfig) }
    private val mDMAChartFactory by lazy { DMAChartFactory(mStockChart, mDMAChartConfig) }
    private val mOBVChartFactory by lazy { OBVChartFactory(mStockChart, mOBVChartConfig) }
    private val mCRChartFactory by lazy { CRChartFactory(mStockChart, mCRChartConfig) }
    private val mHighestAndLowestLabelConfig by lazy {
        ChartLabelStyle().apply {
            textSize = 20f
            needRect = false
        }
    }
    private val mMaxDistanceTouchRange by lazy { ViewConfiguration.get(context).scaledTouchSlop.toFloat() }

    // All sub-charts share one animated height; the index label rows only take space while sub-charts are shown.
    private fun applyAnimatedChildHeights(kLineHeight: Int, childHeight: Int) {
        val animatedChildHeight = childHeight.takeIf { it > 0 }?.coerceAtLeast(minAnimatedBarHeight) ?: 0
        val visibleTimeBarHeight = if (animatedChildHeight > 0) timeBarHeight.toInt() else 0
        mTimeBarConfig.height = timeBarHeight.toInt()
        mIndexLabelConfig.height = if (configuredKLineSubChartCount >= 1) visibleTimeBarHeight else 0
        mIndexLabelConfig2.height = if (configuredKLineSubChartCount >= 2) visibleTimeBarHeight else 0
        mIndexLabelConfig3.height = if (configuredKLineSubChartCount >= 3) visibleTimeBarHeight else 0
        mKChartConfig.height = kLineHeight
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
            config.height = animatedChildHeight
        }
    }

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

    private fun barChartVisibleHeight(): Int {
        return if (kLineSubChartCount > 0) barChartHeight else 0
    }

    // Builds the label indicator drawn above the selected sub-chart.
    private fun barIndex(selected: String): Indicator {
        when (selected) {
            "EYE1" -> return Indicator.Eye1Indicator(
                params = ParamsFormatter.format(IndexParamsStore.ty1Params),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = CommonUtils.getStringRes(context, R.string.S7)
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
                params = ParamsFormatter.format(IndexParamsStore.ty2Params),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = CommonUtils.getStringRes(context, R.string.T7)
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
                params = ParamsFormatter.format(IndexParamsStore.macdParams),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = "MACD"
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
                params = ParamsFormatter.format(IndexParamsStore.kdjParams),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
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
                params = ParamsFormatter.format(IndexParamsStore.biasParams),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = "BIAS($params)"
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
                params = ParamsFormatter.format(IndexParamsStore.wrParams),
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
                params = ParamsFormatter.format(IndexParamsStore.cciParams),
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
                params = ParamsFormatter.format(IndexParamsStore.dmaParams),
                color = CommonUtils.getColorRes(context, R.color.u1),
                textSpacing = DensityUtil.dpToPx(context, 10f),
                textSize = context.resources.getDimension(com.peltalix.www.R.dimen.r1)
            ).apply {
                label = "DMA($params)"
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
                formatter = { _, value -> " OBV:" + (
                        value?.let { PriceFormatter.formatPrice(it, 0) } ?: "--"
                        ) }
            }

            "CR" -> return Indicator.CrIndicator(
                params = ParamsFormatter.format(IndexParamsStore.crParams),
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
                params = ParamsFormatter.format(IndexParamsStore.rsiParams),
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
                formatter = { _, value -> " VOL:" + (
                        value?.let { PriceFormatter.formatPrice(it, 0) } ?: "--"
                        ) }
            }
        }
    }
    private val mKChartConfig by lazy { ChildChartConfig(false, 0.5f, 0f, 200f, 0f, true) }
    private val mVolChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mMACDChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mTianYan1ChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mTianYan2ChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mKDJChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mBIASChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mPSYChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mWRChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mCCIChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mDMAChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mOBVChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mRSIChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
    private val mCRChartConfig by lazy { ChildChartConfig(true, 0.5f, 0f, 200f, 0f, true) }
}
