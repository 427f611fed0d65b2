package com.github.brivelio.childchart.obvchart

import android.annotation.SuppressLint
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.IndicatorLineChart

/**
 * 能量潮 OBV 副图
 */
@SuppressLint("ViewConstructor")
class ObvChart(stockChart: StockChart2, chartConfig: ObvChartConfig) :
    IndicatorLineChart<ObvChartConfig>(stockChart, chartConfig)
