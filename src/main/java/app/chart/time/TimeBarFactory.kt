/*
 * Builds TimeBar child charts for a StockChart2. The create override returns a new TimeBar from
 * the chart and the TimeBarConfig given to this factory.
 */
package app.chart.time

import com.github.brivelio.StockChart2
import com.github.brivelio.childchart.base.BaseChildChartFactory
import com.github.brivelio.childchart.timebar.TimeBar
import com.github.brivelio.childchart.timebar.TimeBarConfig

class TimeBarFactory(stockChart: StockChart2, childChartConfig: TimeBarConfig) :
BaseChildChartFactory<TimeBarConfig>(stockChart,childChartConfig){
    override fun create()=TimeBar(stockChart,childChartConfig)
}
