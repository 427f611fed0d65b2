/*
 * Configures the volume sub-chart with a CjlIndicator by default. It also holds the bar width as a
 * fraction of a point (0.7) and the headroom above the tallest bar (0.1) that VolumeChart reads.
 */
package com.github.brivelio.childchart.volumechart

import com.github.brivelio.childchart.base.IndicatorChartConfig
import indicator.Indicator

/**
 * 成交量副图配置
 */
class VolChartConfig : IndicatorChartConfig(Indicator.CjlIndicator()) {

    internal var mScale = 0.7f
    internal var mRatio = 0.1f

    /** 成交量指标（第一条为柱，其余为线） */
    fun setLabelIndicator(indicator: Indicator) {
        // Replaces the indicator through IndicatorChartConfig.setIndicator. The first series is
        // drawn as bars and any others as lines.
        setIndicator(indicator)
    }

    /** 柱宽占一个点宽度的比例 */
    fun setScale(scale: Float) {
        mScale = scale
    }

    /** 最高柱上方留白占纵向范围的比例 */
    fun setRatio(ratio: Float) {
        mRatio = ratio
    }
}
