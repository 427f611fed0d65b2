/*
 * Builds a new LabelChart for the given stock chart on each create call, handing every chart the
 * same config instance.
 */
package com.github.brivelio.childchart.labelchart

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory

/**
 * 指标栏工厂
 */
class LabelChartFactory(stockChart: StockChart2, childChartConfig: LabelChartConfig) :
    BaseChildChartFactory<LabelChartConfig>(stockChart, childChartConfig) {

    override fun create() = LabelChart(stockChart, childChartConfig)
}
