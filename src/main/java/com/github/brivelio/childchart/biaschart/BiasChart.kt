package com.github.brivelio.childchart.biaschart

import android.annotation.SuppressLint
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.IndicatorLineChart

/**
 * 乖离率 BIAS 副图
 */
@SuppressLint("ViewConstructor")
class BiasChart(stockChart: StockChart2, chartConfig: BiasChartConfig) :
    IndicatorLineChart<BiasChartConfig>(stockChart, chartConfig)
