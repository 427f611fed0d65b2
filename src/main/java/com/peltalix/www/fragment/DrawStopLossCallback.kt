/*
 * Routes stop-loss pop window events. A stop price change only moves the chart's stop line, while
 * modify and cancel hand the entity on to the fragment.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.DrawStopLossPopWindow

class DrawStopLossCallback(
    private val fragment: KLineFragment,
) : DrawStopLossPopWindow.StopLossListener {
    override fun modifyStopLoss(entity: OrderEntity, stop: Double) {
        fragment.modifyStopLoss(entity, stop)
    }

    override fun updateStopPrice(stop: Double) {
        fragment.binding.chart.modifyStop(stop)
    }

    override fun cancelStopLoss(entity: OrderEntity) {
        fragment.cancelOrderOf(entity)
    }
}
