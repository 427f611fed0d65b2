package com.github.brivelio.childchart.base

/**
 * <P>子图工厂：图表按配置的工厂顺序创建子图</P>
 */
interface ChildChartFactory<C : ChildChartConfig> {

    /** 子图配置 */
    val childChartConfig: C

    /** 创建子图 */
    fun create(): BaseChildChart<C>
}
