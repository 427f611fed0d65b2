package com.peltalix.www.fragment

import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.utils.StringUtils

fun UpdateChartOrderLines(
    orders: List<Trade3003Bean>,
    fragment: FuturesDayLineFragment
) {
    val view = fragment.chartBinding.chart
    val catalog = fragment.exchange
    val tickSize = StringUtils.parseTickSize(catalog?.contractCode)
    if (orders.isNotEmpty()) {
        view.modifyLimit(tickSize = tickSize)
    } else {
        view.addOrder(text = "", price = 1.0, tickSize = tickSize)
    }
}
