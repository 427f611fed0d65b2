package com.github.brivelio.childchart.kdjchart

import com.github.brivelio.childchart.base.IndicatorChartConfig
import indicator.Indicator

/**
 * KDJ 副图配置
 */
class KdjChartConfig : IndicatorChartConfig(Indicator.KdjIndicator(), listOf(20f, 80f))
