/*
 * Builds a KDJ sub-chart; each call to create makes a new view sharing this factory's one config.
 */
package com.github.brivelio.childchart.kdjchart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * KDJ 副图工厂
 */
class KdjChartFactory(stockChart: StockChart2, childChartConfig: KdjChartConfig) :
    BaseChildChartFactory<KdjChartConfig>(stockChart, childChartConfig) {

    override fun create() = KdjChart(stockChart, childChartConfig)
}
