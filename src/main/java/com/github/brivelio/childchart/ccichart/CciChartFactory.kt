/*
 * Each create call builds a new CciChart for the stored chart, sharing the factory's config
 * object.
 */
package com.github.brivelio.childchart.ccichart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * 顺势指标 CCI 副图工厂
 */
class CciChartFactory(stockChart: StockChart2, childChartConfig: CciChartConfig) :
    BaseChildChartFactory<CciChartConfig>(stockChart, childChartConfig) {

    override fun create() = CciChart(stockChart, childChartConfig)
}
