package com.github.brivelio.childchart.biaschart

import com.github.brivelio.childchart.base.IndicatorChartConfig
import indicator.Indicator

/**
 * 乖离率 BIAS 副图配置
 */
class BiasChartConfig : IndicatorChartConfig(Indicator.BiasIndicator(), listOf(0f))
