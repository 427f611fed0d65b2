package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.WarningDrawPopWindow
import com.peltalix.www.utils.StringUtils

class WarningDrawCallback(private val fragment: KLineFragment) : WarningDrawPopWindow.OrderListener {

    override fun addWarning() {
        fragment.binding.chart.addWarn(tickSize = StringUtils.parseTickSize(fragment.exchange?.contractCode))
    }

    override fun modifyWarning(entity: OrderEntity) {
        fragment.addWarningOf(entity)
    }

    override fun deleteWarning(entity: OrderEntity) {
        fragment.submitEntrustOrderOf(entity)
    }
}
