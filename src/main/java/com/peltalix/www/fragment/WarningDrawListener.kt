package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.WarningDrawPopWindow
import com.peltalix.www.utils.StringUtils

class WarningDrawListener(private val fragment: FuturesDayLineFragment) : WarningDrawPopWindow.OrderListener {
    override fun addWarning() {
        fragment.chartBinding.chart.addWarn(tickSize = StringUtils.parseTickSize(fragment.exchange?.contractCode))
    }

    override fun removeWarning(entity: OrderEntity) {
        fragment.invokeSaveWarning(entity)
    }

    override fun modifyWarning(entity: OrderEntity) {
        fragment.invokeDeleteOrder(entity)
    }
}
