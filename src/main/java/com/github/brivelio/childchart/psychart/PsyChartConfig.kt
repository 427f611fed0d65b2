package com.github.brivelio.childchart.psychart

import com.github.brivelio.childchart.base.IndicatorChartConfig
import indicator.Indicator

/**
 * 心理线 PSY 副图配置
 */
class PsyChartConfig : IndicatorChartConfig(Indicator.PsyIndicator(), listOf(25f, 75f))
