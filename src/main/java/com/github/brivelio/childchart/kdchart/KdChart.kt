package com.github.brivelio.childchart.kdchart

import android.annotation.SuppressLint
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.IndicatorLineChart

/**
 * KD 副图
 */
@SuppressLint("ViewConstructor")
class KdChart(stockChart: StockChart2, chartConfig: KdChartConfig) :
    IndicatorLineChart<KdChartConfig>(stockChart, chartConfig)
