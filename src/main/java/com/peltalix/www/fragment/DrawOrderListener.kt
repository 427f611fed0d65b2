/*
 * Routes order-popup actions. Submit and edit are passed to fragment order methods. Cancel and
 * direction or volume changes redraw the pending order on the chart, with the limit taken from the
 * contract's tick size.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.DrawOrderPopWindow
import com.peltalix.www.utils.StringUtils

class DrawOrderListener(private val fragment: FuturesDayLineFragment) : DrawOrderPopWindow.OnOrderActionListener {
    override fun onSubmit(entity: OrderEntity) {
        fragment.handleOrderSubmit(entity)
    }

    override fun onEdit(entity: OrderEntity) {
        fragment.cancelOrder(entity)
    }

    override fun onCancel() {
        // Cancel re-adds an order with an empty side, volume 1.0 and the parsed tick size as
        // limit; a null exchange passes a null contract code to the parser.
        fragment.binding.chart.addOrder(
            buy = "",
            volume = 1.0,
            limit = StringUtils.parseTickSize(fragment.exchange?.contractCode)
        )
    }

    override fun onDirectionChanged(entity: OrderEntity) {
        fragment.binding.chart.modifyLimit(
            entity.direction,
            entity.volume,
            StringUtils.parseTickSize(fragment.exchange?.contractCode)
        )
    }

    /**
     * A volume change takes the same path as a direction change, so both fields are always sent
     * together.
     */
    override fun onVolumeChanged(entity: OrderEntity) {
        fragment.binding.chart.modifyLimit(
            entity.direction,
            entity.volume,
            StringUtils.parseTickSize(fragment.exchange?.contractCode)
        )
    }
}
