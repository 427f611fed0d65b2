/*
 * Holds what an indicator panel needs: the indicator, reference levels, an optional axis label
 * style, and a reference line colour resource where 0 selects the chart's text colour.
 */
package com.github.brivelio.childchart.base

import indicator.Indicator

/**
 * <P>指标副图配置：指标、坐标轴文字样式、参考线</P>
 *
 * @param referenceValues 画水平参考线的数值（如 RSI 的 20、50、80）
 */
open class IndicatorChartConfig(
    indicator: Indicator,
    internal val referenceValues: List<Float> = emptyList()
) : ChildChartConfig(height = 200) {

    /**
     * setIndicator only stores the indicator; values are recomputed at the next
     * onKEntitiesChanged.
     */
    internal var mIndicator: Indicator = indicator
    internal var mAxisStyle: ChartLabelStyle? = null
    internal var mLineColor: Int = 0

    /** 副图显示的指标 */
    fun setIndicator(indicator: Indicator) {
        mIndicator = indicator
    }

    /** 坐标轴文字（最大、最小值）与高亮数值的样式 */
    fun setAxisStyle(style: ChartLabelStyle?) {
        mAxisStyle = style
    }

    /** 参考线颜色（资源） */
    fun setLineColor(colorRes: Int) {
        mLineColor = colorRes
    }
}
