/*
 * Handles save-line popup steps. Moving to the next entity refreshes chart data for its tag and
 * selects it. Confirming the current entity dispatches by tag to order submission, stop-order
 * change or warning save.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.SaveLinePopWindow

class SaveLineListener(private val fragment: FuturesDayLineFragment) : SaveLinePopWindow.OrderActionListener {
    override fun onNextEntity(entity: OrderEntity) {
        entity.apply {
            fragment.refreshChartData(tag)
            fragment.binding.chart.setSelect(this)
        }
    }

    override fun onCurrentEntity(entity: OrderEntity) {
        entity.apply {
            // Any tag other than these three is silently ignored.
            when (tag) {
                "3003" -> fragment.handleOrderSubmit(this)
                "3004" -> fragment.modifyStopOrder(this)
                "Warning" -> fragment.saveWarning(this)
            }
        }
    }
}
