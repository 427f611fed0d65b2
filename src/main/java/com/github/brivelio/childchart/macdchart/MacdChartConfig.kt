/*
 * Configures the MACD sub-chart with a MacdIndicator and a baseline (default 0). MacdChart uses
 * the baseline both as the bars' zero axis and as a value forced into the y range.
 */
package com.github.brivelio.childchart.macdchart

import com.github.brivelio.childchart.base.IndicatorChartConfig
import indicator.Indicator

/**
 * MACD 副图配置
 */
class MacdChartConfig : IndicatorChartConfig(Indicator.MacdIndicator()) {

    internal var mBaseline = 0f

    /** MACD 柱的零轴 */
    fun setBaseline(baseline: Float) {
        mBaseline = baseline
    }
}
