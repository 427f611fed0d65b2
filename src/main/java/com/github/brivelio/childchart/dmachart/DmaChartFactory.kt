/*
 * Produces DmaChart instances for the host chart; each create() call builds a new DmaChart from
 * the stored chart and config.
 */
package com.github.brivelio.childchart.dmachart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

class DmaChartFactory(stockChart: StockChart2, childChartConfig: DmaChartConfig) : BaseChildChartFactory<DmaChartConfig>(stockChart, childChartConfig) {

    override fun create(): DmaChart {
        return DmaChart(stockChart, childChartConfig)
    }
}
