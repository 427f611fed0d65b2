/*
 * Builds a new CrChart from the stock chart and config held by the base factory each time create
 * is called.
 */
package com.github.brivelio.childchart.crchart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

class CrChartFactory(stockChart: StockChart2,
                     childChartConfig: CrChartConfig) : BaseChildChartFactory<CrChartConfig>(stockChart, childChartConfig) {

    override fun create(): CrChart {
        return CrChart(stockChart, childChartConfig)
    }
}
