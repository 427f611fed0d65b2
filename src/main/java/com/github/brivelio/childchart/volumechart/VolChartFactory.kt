/*
 * Builds a new VolumeChart for the given stock chart on each create call, handing every chart the
 * same config instance.
 */
package com.github.brivelio.childchart.volumechart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * 成交量副图工厂
 */
class VolChartFactory(stockChart: StockChart2, childChartConfig: VolChartConfig) :
    BaseChildChartFactory<VolChartConfig>(stockChart, childChartConfig) {

    override fun create() = VolumeChart(stockChart, childChartConfig)
}
