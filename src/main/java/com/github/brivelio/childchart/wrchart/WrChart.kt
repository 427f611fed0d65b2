package com.github.brivelio.childchart.wrchart

import android.annotation.SuppressLint
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.IndicatorLineChart

/**
 * 威廉指标 WR 副图
 */
@SuppressLint("ViewConstructor")
class WrChart(stockChart: StockChart2, chartConfig: WrChartConfig) :
    IndicatorLineChart<WrChartConfig>(stockChart, chartConfig)
