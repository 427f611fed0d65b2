package com.github.brivelio.childchart.rsichart

import android.annotation.SuppressLint
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.IndicatorLineChart

/**
 * RSI 副图
 */
@SuppressLint("ViewConstructor")
class RsiChart(stockChart: StockChart2, chartConfig: RsiChartConfig) :
    IndicatorLineChart<RsiChartConfig>(stockChart, chartConfig)
