package com.github.brivelio.childchart.wrchart

import com.github.brivelio.childchart.base.IndicatorChartConfig
import indicator.Indicator

/**
 * 威廉指标 WR 副图配置
 */
class WrChartConfig : IndicatorChartConfig(Indicator.WrIndicator(), listOf(20f, 80f))
