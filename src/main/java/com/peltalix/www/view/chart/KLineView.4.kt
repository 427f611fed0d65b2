/*
 * Builds a candlestick chart view around one StockChart by assembling a main K-line pane, up to
 * three sub-chart panes, and a closing time bar into a single StockChartConfig. Every config and
 * factory is a lazy property, so nothing is created until mChartConfig is first read. That first
 * read cascades through the main-pane factory, its axis and label configs, the sub-chart label
 * strips and the time bar. The view registers itself as display, gesture, custom-gesture and
 * K-chart callback, so chart events come back into this class. Price labels read mPrecision each
 * time they format, so later precision changes affect every formatter that uses it.
 */
package com.peltalix.www.view.chart

import android.content.Context
import android.graphics.DashPathEffect
import android.widget.FrameLayout
import callback.ChartDisplayCallback
import com.github.brivelio.listener.ChartGestureListener
import com.peltalix.www.R as ChartR
import com.github.brivelio.StockChart
import com.github.brivelio.StockChartConfig
import com.github.brivelio.childchart.base.ChartLabelStyle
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
import com.github.brivelio.childchart.rsichart.RsiChartConfig
import com.github.brivelio.childchart.rsichart.RsiChartFactory
import com.github.brivelio.childchart.timebar.TimeBarConfig
import com.github.brivelio.childchart.ty1chart.TianYan1ChartConfig
import com.github.brivelio.childchart.ty1chart.TianYan1ChartFactory
import com.github.brivelio.childchart.ty2chart.TianYan2ChartConfig
import com.github.brivelio.childchart.ty2chart.TianYan2ChartFactory
import com.github.brivelio.childchart.volumechart.VolChartConfig
import com.github.brivelio.childchart.volumechart.VolChartFactory
import com.peltalix.www.R
import com.peltalix.www.utils.CommonUtils
import indicator.Indicator
import app.chart.time.TimeBarFactory
import app.chart.util.DensityUtil
import app.chart.util.PriceFormatter

/**
 * The view implements these five callback interfaces so it can pass itself to StockChart,
 * StockChartConfig and KChartAxis, as the setters further down do.
 */
class KLineView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context),
    ChartDisplayCallback,
    ChartGestureListener,
    StockChart.CustomGestureCallback,
    KChartAxis.KChartCallback,
    KChartAxis.KChartValueCallback {

    /** 垂直与水平高亮线的开关 */
    private var isShowHighlightHorizontalLine: Boolean = false

    /** 精度（保留小数位数） */
    private var mPrecision: Int = 2

    /** 股票图表视图 */
    val mStockChart: StockChart by lazy {
        // The chart is created on first access with this view's context, and that access can come
        // from mChartConfig's factories or from outside callers.
        StockChart(context).apply {
            // The custom gesture callback is attached as soon as the chart exists, so it is
            // already set before any factory is bound to this chart.
            setOnCustomGestureCallback(this@KLineView)
        }
    }

    /** 最大触摸距离 */
    private val mMaxDistanceTouchRange by lazy {
        // getDimension returns the resource already scaled to pixels as a Float, and the value is
        // read once on first use.
        context.resources.getDimension(ChartR.dimen.C1)
    }

    /** 图表总配置 */
    private val mChartConfig by lazy {
        // Everything in this block runs once. Settings such as the sub-chart count, bar styles and
        // highlight flag are read at that moment and are not re-read later.
        StockChartConfig().apply {
            // This runs before kLineSubChartCount and the mCurBarStyle fields are read below, so
            // the sub-charts chosen here reflect whatever state it leaves.
            this@KLineView.syncKLineBarStylesForSubChartCount()
            setBackgroundColor(context.getColor(R.color.t1))
            addFactory(mKChartFactory)
            // The thresholds are cumulative. A count of 2 adds pairs one and two and skips the
            // third, a count of 0 or less adds none, and any count above 3 still adds only three.
            if (kLineSubChartCount >= 1) {
                // Each sub-chart goes in with its label strip in one call. Arguments are evaluated
                // left to right, so the label config reads mCurBarStyle before barChartFactory
                // does, and both see the same value.
                addFactory(
                    mIndexLabelFactory,
                    barChartFactory(mCurBarStyle)
                )
            }
            if (kLineSubChartCount >= 2) {
                addFactory(
                    mIndexLabelFactory2,
                    barChartFactory(mCurBarStyle2)
                )
            }
            if (kLineSubChartCount >= 3) {
                addFactory(
                    mIndexLabelFactory3,
                    barChartFactory(mCurBarStyle3)
                )
            }
            // The time bar is added after the main pane and any sub-charts, whatever the sub-chart
            // count.
            addFactory(mTimeBarFactory)
            setCandleWidth(8f)// 设置蜡烛宽度
            setTopMargin(DensityUtil.dpToPx(context, 10f))// 顶部间距
            setLeftMargin(0)// 左边间距
            setShowCrosshair(true)
            setLineWidth(0.5f)  // 设置线条宽度
            setShowGridLines(true)    // 显示网格线
            setShowLabels(true)    // 显示坐标轴标签
            setShowHighlightPoint(true)
            setShowTimeLabels(true)
            // One flag drives both the horizontal and the vertical highlight line. It is copied
            // when the config is built, so changing the field afterwards does not update the
            // chart.
            setShowHighlightHorizontalLine(isShowHighlightHorizontalLine)
            setShowHighlightVerticalLine(isShowHighlightHorizontalLine)
            setGridColor(ChartR.color.l)
            setCrossLineColor(ChartR.color.l)
            setLabelColor(ChartR.color.e)
            setTimeColor(ChartR.color.c)
            setBorderColor(ChartR.color.l)
            setMarkerColor(R.color.D0)
            setGestureListener(this@KLineView)
            setMarkerWidth(2f)//标记线宽度
            // Both dash lengths come from dimension resources, so the pattern scales with screen
            // density.
            val dashPathLineHao: Float =
                context.resources.getDimension(ChartR.dimen.h5)
            val dashPathLineKong: Float =
                context.resources.getDimension(ChartR.dimen.y3)
            setDashPathEffect(
                DashPathEffect(
                    floatArrayOf(dashPathLineHao, dashPathLineKong),
                    0f
                )
            )  // 虚线：线长、间距，0f 偏移
            setShowDashedLine(true)
            // Inside apply, this is the StockChartConfig being built, so the callback object
            // receives the view, the config itself and the context.
            setChartCallback(KLineViewMChartConfigClosure2x1x1(this@KLineView, this, context))
        }
    }

    /** K 线主图配置 */
    private val mKChartFactory by lazy {
        // Reading this factory forces both mStockChart and mKChartConfig to initialise.
        KChartFactory(mStockChart, mKChartConfig)
    }

    /**
     * Unlike its private siblings, this axis config is public, so code outside the class can read
     * it. The highest and lowest price markers are switched on and styled by
     * mHighestAndLowestLabelConfig.
     */
    val mKChartConfig by lazy {
        KChartAxis(
            labelConfig = KChartAxis.HighestAndLowestLabel.Shown(mHighestAndLowestLabelConfig)
        ).apply {
            // The view serves as display callback, general callback and value callback for the
            // main pane.
            setDisplayCallback(this@KLineView)
            setCallback(this@KLineView)
            setValueCallback(this@KLineView)
            setHeight(kChartHeight)
            setLeftMargin(DensityUtil.dpToPx(context, 30f))
            setRightMargin(DensityUtil.dpToPx(context, 30f))
            // The line indicator is chosen from mCurKlineStyle once, when this config is first
            // built.
            setLineIndex(lineIndex(mCurKlineStyle))
            setLeftLabelConfig(mLeftLabelConfig)
            // The formatter lambda reads mPrecision each time it runs rather than capturing its
            // value, so axis labels follow the current precision.
            setLabelStyle(
                ChartLabelStyle(
                    color = context.getColor(R.color.n),
                    width = DensityUtil.dpToPx(context, 3f),
                    textSize = DensityUtil.dpToPx(context, 11f)
                ) { value ->
                    PriceFormatter.formatPriceWithScale(value, mPrecision)
                }
            )
            setBorderWidth(DensityUtil.dpToPx(context, 1f))
            setOffsetTop(0f)
            setPaddingRatio(0.2f)
        }
    }

    private val mLeftLabelConfig by lazy {
        // The left axis shows five price labels, each formatted with the current mPrecision at
        // draw time.
        KChartAxis.AxisLabelConfig(
            count = 5,
            formatter = { it ->
                PriceFormatter.formatPriceWithScale(it, precision = mPrecision)
            },
            textSize = DensityUtil.dpToPx(context, 11f),
            textColor = context.getColor(R.color.m1),
            strokeWidth = DensityUtil.dpToPx(context, 1f),
            paddingEnd = DensityUtil.dpToPx(context, 3f),
            marginStart = DensityUtil.dpToPx(context, 3f)
        )
    }

    /**
     * The text colour is resolved through the theme, while the marker background uses a plain
     * resource colour.
     */
    private val mHighestAndLowestLabelConfig by lazy {
        KChartAxis.HighestAndLowestLabelConfig(
            formatter = { it ->
                PriceFormatter.formatPriceWithScale(it, mPrecision)
            },
            textColor = CommonUtils.getThemeColor(context, R.color.u1),
            topMarkerBgColor = context.getColor(R.color.m1),
            textSize = DensityUtil.dpToPx(context, 11f),
            strokeWidth = DensityUtil.dpToPx(context, 1f),
            padding = DensityUtil.dpToPx(context, 8f)
        )
    }

    /** 时间栏配置 */
    private val mTimeBarFactory by lazy {
        // The time bar factory shares mStockChart with every other pane.
        TimeBarFactory(
            mStockChart,
            mTimeBarConfig
        )
    }

    private val mTimeBarConfig by lazy {
        TimeBarConfig().apply {
            setTextSize(DensityUtil.dpToPx(context, 11f))
            // timeBarHeight is truncated toward zero, so a height of 24.7 becomes 24.
            setHeight(timeBarHeight.toInt())
            setLabelColor(context.getColor(R.color.m1))
            setBackgroundColor(context.getColor(R.color.t1))
            setHighlightColor(ChartR.color.i)
            setHighlightLineColor(ChartR.color.k)
            setTextPadding(DensityUtil.dpToPx(context, 11f))
        }
    }

    /** 副图指标标签配置 1 */
    private val mIndexLabelFactory by lazy {
        LabelChartFactory(
            mStockChart,
            mIndexLabelConfig
        )
    }

    private val mIndexLabelConfig by lazy {
        LabelChartConfig().apply {
            // Each indicator label strip uses the same height as the time bar.
            setHeight(timeBarHeight.toInt())
            // The strip shows the indicator for mCurBarStyle, the same style that barChartFactory
            // receives alongside it in mChartConfig.
            setIndicator(barIndex(mCurBarStyle))
        }
    }

    /** 副图指标标签配置 2 */
    private val mIndexLabelFactory2 by lazy {
        LabelChartFactory(
            mStockChart,
            mIndexLabelConfig2
        )
    }

    private val mIndexLabelConfig2 by lazy {
        LabelChartConfig().apply {
            // The second strip follows mCurBarStyle2, matching the factory added with it as the
            // second pair.
            setHeight(timeBarHeight.toInt())
            setIndicator(barIndex(mCurBarStyle2))
        }
    }

    /** 副图指标标签配置 3 */
    private val mIndexLabelFactory3 by lazy {
        LabelChartFactory(
            mStockChart,
            mIndexLabelConfig3
        )
    }

    private val mIndexLabelConfig3 by lazy {
        LabelChartConfig().apply {
            // The third strip follows mCurBarStyle3 and is only built when at least three
            // sub-charts are requested.
            setHeight(timeBarHeight.toInt())
            setIndicator(barIndex(mCurBarStyle3))
        }
    }

    /** 成交量图配置 */
    private val mVolChartFactory by lazy {
        // Like the other indicator panes, this is only built when its factory is first read.
        VolChartFactory(mStockChart, mVolChartConfig)
    }

    private val mVolChartConfig by lazy {
        VolChartConfig().apply {
            setHeight(barChartHeight)
            // Volume labels always use scale 0 and ignore mPrecision.
            setLeftLabelConfig(
                ChartLabelStyle(
                    color = context.getColor(R.color.n),
                    width = DensityUtil.dpToPx(context, 2f),
                    textSize = DensityUtil.dpToPx(context, 11f)
                ) { value ->
                    PriceFormatter.formatPriceWithScale(value, 0)
                }
            )
            // The MA5 line and the single bar colour use the same theme colour. The stroke width
            // comes from a dimension resource in pixels.
            setIndicatorStyle(
                Indicator.CjlIndicator(
                    ma5Color = CommonUtils.getThemeColor(context, R.color.u1),
                    offset = 0f,
                    colors = listOf(
                        CommonUtils.getThemeColor(context, R.color.u1),
                    ),
                    textSize = DensityUtil.dpToPx(context, 11f),
                    strokeWidth = context.resources.getDimension(ChartR.dimen.r1),
                )
            )
            setPosition(VolChartConfig.Position.Inside)
            setAlignment(VolChartConfig.Alignment.Center)
            setBarWidth(1f)
            setBarSpacing(0.2f)
        }
    }

    /** MACD 图配置 */
    private val mMACDChartFactory by lazy {
        MacdChartFactory(mStockChart, mMACDChartConfig)
    }

    private val mMACDChartConfig by lazy {
        MacdChartConfig().apply {
            setHeight(barChartHeight)
            // This pane looks up its indicator by a fixed name instead of a current bar style.
            setIndicator(barIndex("MACD"))
            // MACD labels use the current price precision.
            setLeftLabelConfig(
                ChartLabelStyle(
                    color = context.getColor(R.color.n),
                    width = DensityUtil.dpToPx(context, 2f),
                    textSize = DensityUtil.dpToPx(context, 11f)
                ) { value ->
                    PriceFormatter.formatPriceWithScale(value, mPrecision)
                }
            )
        }
    }

    /** KDJ 图配置 */
    private val mKDJChartFactory by lazy {
        KdjChartFactory(mStockChart, mKDJChartConfig)
    }

    private val mKDJChartConfig by lazy {
        KdjChartConfig().apply {
            setHeight(barChartHeight)
            // KDJ takes its indicator by fixed name, and its labels use mPrecision.
            setIndicator(barIndex("KDJ"))
            setLeftLabelConfig(
                ChartLabelStyle(
                    color = context.getColor(R.color.n),
                    width = DensityUtil.dpToPx(context, 2f),
                    textSize = DensityUtil.dpToPx(context, 11f)
                ) { value ->
                    PriceFormatter.formatPriceWithScale(value, mPrecision)
                }
            )
        }
    }

    /** DMA 图配置 */
    private val mDMAChartFactory by lazy {
        DmaChartFactory(mStockChart, mDMAChartConfig)
    }

    private val mDMAChartConfig by lazy {
        DmaChartConfig().apply {
            setHeight(barChartHeight)
            // DMA takes its indicator by fixed name, and its labels use mPrecision.
            setIndicator(barIndex("DMA"))
            setLeftLabelConfig(
                ChartLabelStyle(
                    color = context.getColor(R.color.n),
                    width = DensityUtil.dpToPx(context, 2f),
                    textSize = DensityUtil.dpToPx(context, 11f)
                ) { value ->
                    PriceFormatter.formatPriceWithScale(value, mPrecision)
                })
        }
    }

    /** RSI 图配置 */
    private val mRSIChartFactory by lazy {
        RsiChartFactory(mStockChart, mRSIChartConfig)
    }

    private val mRSIChartConfig by lazy {
        RsiChartConfig().apply {
            setHeight(barChartHeight)
            // RSI takes its indicator by fixed name, and its line colour is passed as a resource
            // ID.
            setIndicator(barIndex("RSI"))
            setLineColor(ChartR.color.l)
            setLeftLabelConfig(
                ChartLabelStyle(
                    color = context.getColor(R.color.n),
                    width = DensityUtil.dpToPx(context, 2f),
                    textSize = DensityUtil.dpToPx(context, 11f)
                ) { value ->
                    PriceFormatter.formatPriceWithScale(value, mPrecision)
                })
        }
    }

    /** PSY 图配置 */
    private val mPSYChartFactory by lazy {
        PsyChartFactory(mStockChart, mPSYChartConfig)
    }

    private val mPSYChartConfig by lazy {
        PsyChartConfig().apply {
            setHeight(barChartHeight)
            // PSY takes its indicator by fixed name, and its labels use mPrecision.
            setIndicator(barIndex("PSY"))
            setLeftLabelConfig(
                ChartLabelStyle(
                    color = context.getColor(R.color.n),
                    width = DensityUtil.dpToPx(context, 2f),
                    textSize = DensityUtil.dpToPx(context, 11f)
                ) { value ->
                    PriceFormatter.formatPriceWithScale(value, mPrecision)
                })
        }
    }

    /** OBV 图配置 */
    private val mOBVChartFactory by lazy {
        ObvChartFactory(mStockChart, mOBVChartConfig)
    }

    private val mOBVChartConfig by lazy {
        ObvChartConfig().apply {
            setHeight(barChartHeight)
            // OBV takes its indicator by fixed name.
            setIndicator(barIndex("OBV"))
            // As with volume, OBV labels use scale 0 regardless of mPrecision.
            setLeftLabelConfig(
                ChartLabelStyle(
                    color = context.getColor(R.color.n),
                    width = DensityUtil.dpToPx(context, 2f),
                    textSize = DensityUtil.dpToPx(context, 11f)
                ) { value ->
                    PriceFormatter.formatPriceWithScale(value, 0)
                })
        }
    }

    /** 天眼1号图配置 */
    private val mTianYan1ChartFactory by lazy {
        TianYan1ChartFactory(mStockChart, mTianYan1ChartConfig)
    }

    private val mTianYan1ChartConfig by lazy {
        TianYan1ChartConfig().apply {
            setHeight(barChartHeight)
            // This config takes its indicator through setIndex rather than setIndicator.
            setIndex(barIndex("EYE1"))

            // This text is 12.5 dp, slightly larger than the 11 dp used by the other panes'
            // labels.
            val left1TextSize = DensityUtil.dpToPx(context, 12.5f)
            setTextSize(left1TextSize)

            //设置上轨
            val upperLine = ChartLabelStyle(
                color = context.getColor(R.color.n),
                width = DensityUtil.dpToPx(context, 2f),
                textSize = DensityUtil.dpToPx(context, 11f)
            ) { value ->
                PriceFormatter.formatPriceWithScale(value, mPrecision)
            }
            // The upper line uses the same label style as the other price panes and formats with
            // mPrecision.
            setUpperLine(upperLine)
        }
    }

    /** 天眼2号图配置 */
    private val mTianYan2ChartFactory by lazy {
        TianYan2ChartFactory(mStockChart, mTianYan2ChartConfig)
    }

    private val mTianYan2ChartConfig by lazy {
        TianYan2ChartConfig().apply {
            setHeight(barChartHeight)
            // The second chart mirrors the first, looking up its indicator under a different fixed
            // name.
            setIndex(barIndex("EYE2"))

            val left1TextSize = DensityUtil.dpToPx(context, 12.5f)
            setTextSize(left1TextSize)

            //设置上轨
            val upperLine = ChartLabelStyle(
                color = context.getColor(R.color.n),
                width = DensityUtil.dpToPx(context, 2f),
                textSize = DensityUtil.dpToPx(context, 11f)
            ) { value ->
                PriceFormatter.formatPriceWithScale(value, mPrecision)
            }
            // The upper line style is built separately here, so changes to the first chart's style
            // do not carry over.
            setUpperLine(upperLine)
        }
    }
}
