/*
 * Sets the chart's order line from the tick size parsed from the exchange's contract code, which
 * may be null.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.utils.StringUtils

fun UpdateChartOrderLines(
    orders: List<Trade3003Bean>,
    fragment: FuturesDayLineFragment
) {
    val view = fragment.binding.chart
    val catalog = fragment.exchange
    val tickSize = StringUtils.parseTickSize(catalog?.contractCode)
    // Existing orders get a new limit; with none, an order with an empty buy and volume 1.0 is
    // added.
    if (orders.isNotEmpty()) {
        view.modifyLimit(price = tickSize)
    } else {
        view.addOrder(buy = "", volume = 1.0, limit = tickSize)
    }
}
