/*
 * Supplies TianYan2Chart instances, giving each the factory's StockChart2 and TianYan2ChartConfig.
 */
package com.github.brivelio.childchart.ty2chart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

class TianYan2ChartFactory(stockChart: StockChart2, childChartConfig: TianYan2ChartConfig) :
    BaseChildChartFactory<TianYan2ChartConfig>(stockChart, childChartConfig) {

    /**
     * Each call returns a new chart.
     */
    override fun create(): TianYan2Chart {
        return TianYan2Chart(stockChart, childChartConfig)
    }

}
