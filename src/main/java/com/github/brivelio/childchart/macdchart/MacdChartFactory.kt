/*
 * Builds a new MacdChart for the given stock chart on each create call, handing every chart the
 * same config instance.
 */
package com.github.brivelio.childchart.macdchart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * MACD 副图工厂
 */
class MacdChartFactory(stockChart: StockChart2, childChartConfig: MacdChartConfig) :
    BaseChildChartFactory<MacdChartConfig>(stockChart, childChartConfig) {

    override fun create() = MacdChart(stockChart, childChartConfig)
}
