package com.github.brivelio.childchart.rsichart

import com.github.brivelio.childchart.base.IndicatorChartConfig
import indicator.Indicator

/**
 * RSI 副图配置
 */
class RsiChartConfig : IndicatorChartConfig(Indicator.RsiIndicator(), listOf(20f, 50f, 80f))
