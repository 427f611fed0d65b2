/*
 * Builds a TianYan1Chart from the StockChart2 and TianYan1ChartConfig that BaseChildChartFactory
 * holds.
 */
package com.github.brivelio.childchart.ty1chart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

class TianYan1ChartFactory(
    stockChart: StockChart2,
    childChartConfig: TianYan1ChartConfig
) : BaseChildChartFactory<TianYan1ChartConfig>(stockChart, childChartConfig) {

    /**
     * Each call constructs a new chart instance.
     */
    override fun create(): TianYan1Chart =
        TianYan1Chart(stockChart, childChartConfig)
}
