/*
 * Lazily builds the chart setup for a candlestick view: the overall chart config, the K-line axis,
 * one factory and config per indicator sub-chart, three label slots, and two image controls that
 * start hidden. Every indicator config is built on mKChartConfig, so reading any of them first
 * also builds the K-line axis. The height helpers take the view height, subtract the time bar and
 * one label row per drawn sub-chart, and split the rest into CHART_WEIGHT shares between the K
 * chart and each sub-chart. While isSubChartExpanded is true, the drawn sub-chart count is zero
 * and the K chart gets the whole remaining height.
 */
package com.peltalix.www.view.chart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.github.brivelio.StockChart
import com.github.brivelio.StockChartConfig
import com.github.brivelio.childchart.biaschart.BiasChartConfig
import com.github.brivelio.childchart.biaschart.BiasChartFactory
import com.github.brivelio.childchart.ccichart.CciChartConfig
import com.github.brivelio.childchart.ccichart.CciChartFactory
import com.github.brivelio.childchart.crchart.CrChartConfig
import com.github.brivelio.childchart.crchart.CrChartFactory
import com.github.brivelio.childchart.dmachart.DmaChartConfig
import com.github.brivelio.childchart.dmachart.DmaChartFactory
import com.github.brivelio.childchart.kchart.KChartAxis
import com.github.brivelio.childchart.kchart.KChartFactory
import com.github.brivelio.childchart.kdjchart.KdjChartConfig
import com.github.brivelio.childchart.kdjchart.KdjChartFactory
import com.github.brivelio.childchart.labelchart.LabelChartConfig
import com.github.brivelio.childchart.labelchart.LabelChartFactory
import com.github.brivelio.childchart.macdchart.MacdChartConfig
import com.github.brivelio.childchart.macdchart.MacdChartFactory
import com.github.brivelio.childchart.obvchart.ObvChartConfig
import com.github.brivelio.childchart.obvchart.ObvChartFactory
import com.github.brivelio.childchart.psychart.PsyChartConfig
import com.github.brivelio.childchart.psychart.PsyChartFactory
import com.peltalix.www.R
import com.peltalix.www.app.SubChartNumberCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.commonIndexes
import com.peltalix.www.bean.CommonIndexBean
import com.peltalix.www.utils.CommonUtils
import listener.ChartEventListener
import com.github.brivelio.listener.ChartGestureListener

// This excerpt holds the lazily built chart configs and factories of KLineView,
// the sub-chart expand control and the helpers that compute the chart heights.
// Used here, declared in other parts:
//   internal val mStockChart: StockChart
//   private val mTimeBarConfig: TimeBarConfig
//   private fun selectedBarStyle(s: String): String
//   private fun toggleSubChartExpanded()
class KLineView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : FrameLayout(context, attr), ChartEventListener, ChartGestureListener, StockChart.CustomGestureCallback
    , KChartAxis.KChartCallback, KChartAxis.AxisListener {


    // Each share is mChartHeight / CHART_WEIGHT times a weight. For one, two or three sub-charts,
    // the K weight plus the count times the bar weight equals 3. For example, 2.3 + 1×0.7, 2.0 +
    // 2×0.5 and 1.8 + 3×0.4 each give 3.
    companion object {
        private const val CHART_WEIGHT = 3f
        private const val CHART_K_LINE_WEIGHT = 0.7f
        private const val CHART_TOW_LINE_WEIGHT = 0.5f
        private const val CHART_MORE_LINE_WEIGHT = 0.4f
        private const val CHART_K_SINGLE_BAR_WEIGHT = 2.3f
        private const val CHART_K_TWO_BAR_WEIGHT = 2.0f
        private const val CHART_K_MORE_BAR_WEIGHT = 1.8f
    }

    // The animation preference is read once, on first access. Changing it later does not affect a
    // config that has already been built.
    internal val mChartConfig by lazy {
        StockChartConfig(context).apply {
            setGridXNum(4, 4)
            setGridYNum(4, 4)
            setRightRange(3.5f)
            setGridColor(CommonUtils.getColorById(context, R.color.S))
            setAnimDuration(if (UserPrefs.isAnimEnabled(context)) 350 else 0)
        }
    }

    // The axis below reuses this factory's mainTag, so the two must stay paired.
    private val mKChartFactory by lazy {
        KChartFactory(context = context, mainTag = "KLine")
    }

    // mPrecision is read when this lazy value is first evaluated. A later change to mPrecision is
    // not seen by setCandleMaPrecision here.
    internal val mKChartConfig by lazy {
        KChartAxis(mKChartFactory, mKChartFactory.mainTag).apply {
            space = 0f
            setVolVisible(true)
            setAxisEventListener(this@KLineView)
            setCallback(this@KLineView)
            setFullChartRange(4f)
            setCandleStyle(0)
            setCandleMaPrecision(mPrecision)
            setEqualDistance(context.resources.getDimension(R.dimen.kLineItemPadding))
            setOpenMaLabelBackground(true)
        }
    }

    private val mLeftLabelConfig by lazy {
        KChartAxis.AxisLabelConfig().apply {
            setGravity(KChartAxis.GRAVITY_BOTH)
        }
    }

    // There are three factory/config label pairs, one per sub-chart slot, picked by
    // barIndexLabelConfig. All three factories share the tag "BarLabel".
    private val mIndexLabelFactory by lazy {
        LabelChartFactory(context, "BarLabel")
    }
    private val mIndexLabelConfig by lazy {
        LabelChartConfig()
    }
    private val mIndexLabelConfig2 by lazy {
        LabelChartConfig()
    }
    private val mIndexLabelFactory2 by lazy {
        LabelChartFactory(context, "BarLabel")
    }
    private val mIndexLabelConfig3 by lazy {
        LabelChartConfig()
    }
    private val mIndexLabelFactory3 by lazy {
        LabelChartFactory(context, "BarLabel")
    }

    private val mMACDChartFactory by lazy {
        MacdChartFactory(context, "MACD")
    }

    // The first access to this config also forces mKChartConfig to be built.
    private val mMACDChartConfig by lazy {
        MacdChartConfig(mKChartConfig).apply {
            setShowChildLabel(true)

            setHasTag(true)
        }
    }

    private val mKDJChartFactory by lazy {
        KdjChartFactory(context, "KDJ")
    }

    private val mKDJChartConfig by lazy {
        KdjChartConfig(mKChartConfig).apply {
            setShowChildLabel(true)

            setHasTag(true)
        }
    }

    private val mBIASChartFactory by lazy {
        BiasChartFactory(context, "BIAS")
    }

    private val mBIASChartConfig by lazy {
        BiasChartConfig(mKChartConfig).apply {
            setShowChildLabel(true)

            setHasTag(true)
        }
    }

    private val mPSYChartFactory by lazy {
        PsyChartFactory(context, "PSY")
    }

    private val mPSYChartConfig by lazy {
        PsyChartConfig(mKChartConfig).apply {
            setShowChildLabel(true)

            setHasTag(true)
        }
    }

    private val mCCIChartFactory by lazy {
        CciChartFactory(context, "CCI")
    }

    private val mCCIChartConfig by lazy {
        CciChartConfig(mKChartConfig).apply {
            setShowChildLabel(true)

            setHasTag(true)
        }
    }

    private val mDMAChartFactory by lazy {
        DmaChartFactory(context, "DMA")
    }

    // DMA and OBV are the only indicators here that are built without a child label or tag.
    private val mDMAChartConfig by lazy {
        DmaChartConfig(mKChartConfig).apply {
            setShowChildLabel(false)
            setHasTag(false)
        }
    }

    private val mOBVChartFactory by lazy {
        ObvChartFactory(context, "OBV")
    }

    private val mOBVChartConfig by lazy {
        ObvChartConfig(mKChartConfig).apply {
            setShowChildLabel(false)
            setHasTag(false)
        }
    }

    private val mCRChartFactory by lazy {
        CrChartFactory(context, "CR")
    }

    private val mCRChartConfig by lazy {
        CrChartConfig(mKChartConfig).apply {
            setShowChildLabel(true)
            setHasTag(true)
        }
    }

    private val dotHollow: View by lazy {
        ImageView(context).apply {
            setBackgroundResource(R.drawable.A1)
            visibility = View.GONE
        }
    }

    // The button starts hidden, flipped 180 degrees and translucent. Each click toggles the
    // sub-chart expanded state through toggleSubChartExpanded.
    private val expandBtn: View by lazy {
        ImageView(context).apply {
            setBackgroundResource(R.drawable.p0)
            visibility = View.GONE
            rotation = 180f
            alpha = 0.6f
            setOnClickListener { toggleSubChartExpanded() }
        }
    }

    // 副图展开状态
    private var isSubChartExpanded = false

    // The highest/lowest price labels are built disabled. They stay off until something enables
    // them.
    private val mHighestAndLowestLabelConfig by lazy {
        KChartAxis.HighestLowestLabelConfig().apply {
            setMargin(CommonUtils.getDimens(context, R.dimen.t3))
            setTextColor(CommonUtils.getColorById(context, R.color.V))
            setTextSize(CommonUtils.getDimens(context, R.dimen.t1))
            setEnabled(false)
        }
    }

    private var mPrecision = 0

    // This flag decides whether the sub-chart count comes from SubChartNumberCache.maxChartNumber
    // or is fixed at 1.
    private var isAddSuppleMore = false

    internal val mMaxDistanceTouchRange: Float by lazy {
        CommonUtils.getDimens(context, R.dimen.t7)
    }


    // Recomputed on every read. It keeps the selected type-1 indexes and puts a default entry at
    // position 0, then returns the entry whose name equals UserPrefs.klineStyleName. If selected
    // is [A, B] and the preference is B, the list is [default, A, B], so index 2 gives B. If the
    // preference is C, -1 maps to 0 and the default's name is returned. If commonIndexes is null,
    // only the default remains.
    private val mCurKlineStyle: String
        get() {
            val klineStyle =
                (commonIndexes?.filter { it.select && it.type == 1 }?.toMutableList() ?: mutableListOf()).apply {
                    add(0, CommonIndexBean("", 1, true))
                }
            val specify = UserPrefs.klineStyleName
            return klineStyle[klineStyle.indexOfFirst { it.name == specify }
                .let { if (it == -1) 0 else it }].name
        }

    // Nothing is cached. Each read resolves the slot's stored preference again through
    // selectedBarStyle.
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

    // This can be null, as mStockChart reports it.
    private val lastNoEmptyIndex: Int? get() = mStockChart.lastNoEmptyIndex

    // One label row is reserved per drawn sub-chart, and every row uses mIndexLabelConfig's
    // height. For example, a height of 1000 with a time bar of 40, rows of 20 and two sub-charts
    // gives 1000 − 40 − 40 = 920.
    private val mChartHeight get() = height - mTimeBarConfig.height - mIndexLabelConfig.height * kLineSubChartCount
    // This is the height of one sub-chart. A count of 0 or 1 falls to the 0.7 weight. For example,
    // 920 / 3 × 0.5 = 153.33 is truncated to 153 for two sub-charts.
    private val barChartHeight get() = (mChartHeight / CHART_WEIGHT * when {
        kLineSubChartCount >= 3 -> CHART_MORE_LINE_WEIGHT
        kLineSubChartCount >= 2 -> CHART_TOW_LINE_WEIGHT
        else -> CHART_K_LINE_WEIGHT
    }).toInt()
    // With the same 920, two sub-charts give 920 / 3 × 2.0 = 613. Then 613 + 2 × 153 = 919, so
    // truncation can leave a pixel unassigned. A count of 0 returns mChartHeight untouched.
    private val kChartHeight get() = when (kLineSubChartCount) {
        0 -> mChartHeight
        1 -> (mChartHeight / CHART_WEIGHT * CHART_K_SINGLE_BAR_WEIGHT).toInt()
        2 -> (mChartHeight / CHART_WEIGHT * CHART_K_TWO_BAR_WEIGHT).toInt()
        else -> (mChartHeight / CHART_WEIGHT * CHART_K_MORE_BAR_WEIGHT).toInt()
    }

}
