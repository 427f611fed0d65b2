/*
 * Holds the indicator whose label and line values the label chart prints, with a height of 50. A
 * null indicator makes LabelChart draw nothing.
 */
package com.github.brivelio.childchart.labelchart

import com.github.brivelio.childchart.base.ChildChartConfig
import indicator.Indicator

/**
 * <P>指标栏配置：显示哪个指标的名称与各线数值</P>
 */
class LabelChartConfig : ChildChartConfig(height = 50) {

    internal var mIndicator: Indicator? = null

    /** 指标栏显示的指标 */
    fun setFormatter(indicator: Indicator?) {
        mIndicator = indicator
    }
}
