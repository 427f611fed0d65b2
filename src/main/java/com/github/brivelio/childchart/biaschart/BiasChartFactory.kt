/*
 * Each create call builds a new BiasChart for the stored chart, sharing the factory's config
 * object.
 */
package com.github.brivelio.childchart.biaschart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * 乖离率 BIAS 副图工厂
 */
class BiasChartFactory(stockChart: StockChart2, childChartConfig: BiasChartConfig) :
    BaseChildChartFactory<BiasChartConfig>(stockChart, childChartConfig) {

    override fun create() = BiasChart(stockChart, childChartConfig)
}
