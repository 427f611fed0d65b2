/*
 * Builds a new PsyChart for the given stock chart on each create call, handing every chart the
 * same config instance.
 */
package com.github.brivelio.childchart.psychart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * 心理线 PSY 副图工厂
 */
class PsyChartFactory(stockChart: StockChart2, childChartConfig: PsyChartConfig) :
    BaseChildChartFactory<PsyChartConfig>(stockChart, childChartConfig) {

    override fun create() = PsyChart(stockChart, childChartConfig)
}
