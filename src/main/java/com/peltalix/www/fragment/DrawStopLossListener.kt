/*
 * Relays stop-loss popup actions. Applying a stop-loss goes to the fragment with the order,
 * changing the stop only moves the chart marker, and cancelling cancels the order.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.DrawStopLossPopWindow

class DrawStopLossListener(private val fragment: FuturesDayLineFragment) : DrawStopLossPopWindow.StopLossListener {
    override fun modifyStopLoss(entity: OrderEntity, stopLoss: Double) {
        fragment.applyStopLoss(entity, stopLoss)
    }

    override fun modifyStop(stop: Double) {
        fragment.binding.chart.modifyStop(stop)
    }

    override fun cancelStopLoss(entity: OrderEntity) {
        fragment.cancelOrder(entity)
    }
}
