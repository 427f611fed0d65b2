/*
 * Builds a new RsiChart for the given stock chart on each create call, handing every chart the
 * same config instance.
 */
package com.github.brivelio.childchart.rsichart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * RSI 副图工厂
 */
class RsiChartFactory(stockChart: StockChart2, childChartConfig: RsiChartConfig) :
    BaseChildChartFactory<RsiChartConfig>(stockChart, childChartConfig) {

    override fun create() = RsiChart(stockChart, childChartConfig)
}
