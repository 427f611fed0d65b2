package com.github.brivelio.childchart.psychart

import android.annotation.SuppressLint
import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.IndicatorLineChart

/**
 * 心理线 PSY 副图
 */
@SuppressLint("ViewConstructor")
class PsyChart(stockChart: StockChart2, chartConfig: PsyChartConfig) :
    IndicatorLineChart<PsyChartConfig>(stockChart, chartConfig)
