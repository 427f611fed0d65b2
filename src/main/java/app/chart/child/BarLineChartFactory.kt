/*
 * Builds BarLineChart instances for a StockChart2, handing each one the chart and the
 * BarLineChartConfig given to this factory.
 */
package app.chart.child

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory
import com.github.brivelio.childchart.cnchart.BarLineChart

class BarLineChartFactory(stockChart: StockChart2, childChartConfig: BarLineChartConfig) :
    BaseChildChartFactory<BarLineChartConfig>(stockChart, childChartConfig) {
    override fun create() = BarLineChart(stockChart, childChartConfig)
}
