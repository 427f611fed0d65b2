/*
 * Handles the save-line pop window. The current entity refreshes trade data for its tag and
 * becomes the chart selection, and the next entity is dispatched by its tag.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.SaveLinePopWindow

class SaveLineCallback(private val fragment: KLineFragment) : SaveLinePopWindow.OrderActionListener {

    override fun onCurrentEntity(entity: OrderEntity) {
        fragment.refreshTradeDataOf(entity.tag)
        fragment.binding.chart.setSelect(entity)
    }

    override fun onNextEntity(entity: OrderEntity) {
        // Any tag other than these three is ignored.
        when (entity.tag) {
            "Warning" -> {
                fragment.addWarningOf(entity)
            }
            "3003" -> {
                fragment.placeOrUpdateOrderOf(entity)
            }

            "3004" -> {
                fragment.modifyStopLoss(entity)
            }
        }
    }
}
