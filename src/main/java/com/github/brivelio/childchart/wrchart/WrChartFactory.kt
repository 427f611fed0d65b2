/*
 * Builds a new WrChart for the given stock chart on each create call, handing every chart the same
 * config instance.
 */
package com.github.brivelio.childchart.wrchart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * 威廉指标 WR 副图工厂
 */
class WrChartFactory(stockChart: StockChart2, childChartConfig: WrChartConfig) :
    BaseChildChartFactory<WrChartConfig>(stockChart, childChartConfig) {

    override fun create() = WrChart(stockChart, childChartConfig)
}
