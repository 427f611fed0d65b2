package com.github.brivelio.childchart.kdchart

import com.github.brivelio.childchart.base.IndicatorChartConfig
import indicator.Indicator

/**
 * KD 副图配置
 */
class KdChartConfig : IndicatorChartConfig(Indicator.KdIndicator(), listOf(20f, 80f))
