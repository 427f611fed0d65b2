/*
 * Builds a KD sub-chart; each call to create makes a new view sharing this factory's one config.
 */
package com.github.brivelio.childchart.kdchart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * KD 副图工厂
 */
class KdChartFactory(stockChart: StockChart2, childChartConfig: KdChartConfig) :
    BaseChildChartFactory<KdChartConfig>(stockChart, childChartConfig) {

    override fun create() = KdChart(stockChart, childChartConfig)
}
