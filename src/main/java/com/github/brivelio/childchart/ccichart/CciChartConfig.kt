package com.github.brivelio.childchart.ccichart

import com.github.brivelio.childchart.base.IndicatorChartConfig
import indicator.Indicator

/**
 * 顺势指标 CCI 副图配置
 */
class CciChartConfig : IndicatorChartConfig(Indicator.CciIndicator(), listOf(-100f, 100f))
