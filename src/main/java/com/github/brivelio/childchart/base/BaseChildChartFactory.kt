package com.github.brivelio.childchart.base

import com.github.brivelio.StockChart2

/**
 * <P>子图工厂基类：持有图表与子图配置</P>
 */
abstract class BaseChildChartFactory<C : ChildChartConfig>(
    val stockChart: StockChart2,
    override val childChartConfig: C
) : ChildChartFactory<C>
