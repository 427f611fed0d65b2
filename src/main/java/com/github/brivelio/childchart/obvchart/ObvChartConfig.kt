package com.github.brivelio.childchart.obvchart

import com.github.brivelio.childchart.base.IndicatorChartConfig
import indicator.Indicator

/**
 * 能量潮 OBV 副图配置
 */
class ObvChartConfig : IndicatorChartConfig(Indicator.ObvIndicator(), emptyList())
