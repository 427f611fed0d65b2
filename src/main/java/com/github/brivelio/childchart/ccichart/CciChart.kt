package com.github.brivelio.childchart.ccichart

import android.annotation.SuppressLint
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.IndicatorLineChart

/**
 * 顺势指标 CCI 副图
 */
@SuppressLint("ViewConstructor")
class CciChart(stockChart: StockChart2, chartConfig: CciChartConfig) :
    IndicatorLineChart<CciChartConfig>(stockChart, chartConfig)
