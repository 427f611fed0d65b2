/*
 * Builds the K-line main chart from the StockChart2 and KChartAxis that the base factory keeps.
 */
package com.github.brivelio.childchart.kchart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * K线主图工厂
 */
class KChartFactory(stockChart: StockChart2, childChartConfig: KChartAxis) :
    BaseChildChartFactory<KChartAxis>(stockChart, childChartConfig) {

    /**
     * Each call makes a new chart, but all charts from one factory share the same KChartAxis.
     */
    override fun create() = KChart(stockChart, childChartConfig)
}
