package com.github.brivelio.childchart.kdjchart

import android.annotation.SuppressLint
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.IndicatorLineChart

/**
 * KDJ 副图
 */
@SuppressLint("ViewConstructor")
class KdjChart(stockChart: StockChart2, chartConfig: KdjChartConfig) :
    IndicatorLineChart<KdjChartConfig>(stockChart, chartConfig)
