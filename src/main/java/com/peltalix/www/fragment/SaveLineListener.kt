package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.SaveLinePopWindow

class SaveLineListener(private val fragment: FuturesDayLineFragment) : SaveLinePopWindow.OrderActionListener {
    override fun selectOrder(entity: OrderEntity) {
        entity.apply {
            fragment.invokeRefreshChartData(tag)
            fragment.chartBinding.chart.setSelect(this)
        }
    }

    override fun dispatchOrderAction(entity: OrderEntity) {
        entity.apply {
            when (tag) {
                "3003" -> fragment.invokeHandleOrderSubmit(this)
                "3004" -> fragment.invokeModifyStopOrder(this)
                "Warning" -> fragment.invokeSaveWarning(this)
            }
        }
    }
}
