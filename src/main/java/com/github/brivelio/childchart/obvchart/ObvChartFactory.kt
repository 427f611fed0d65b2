/*
 * Builds a new ObvChart for the given stock chart on each create call, handing every chart the
 * same config instance.
 */
package com.github.brivelio.childchart.obvchart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * 能量潮 OBV 副图工厂
 */
class ObvChartFactory(stockChart: StockChart2, childChartConfig: ObvChartConfig) :
    BaseChildChartFactory<ObvChartConfig>(stockChart, childChartConfig) {

    override fun create() = ObvChart(stockChart, childChartConfig)
}
