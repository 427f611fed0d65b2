/*
 * Connects the order-drawing pop window to the fragment. Direction and volume edits redraw the
 * chart's limit order, while submit and edit hand the entity to the fragment's order calls.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.DrawOrderPopWindow
import com.peltalix.www.utils.StringUtils

class DrawOrderCallback(
    private val fragment: KLineFragment,
) : DrawOrderPopWindow.OnOrderActionListener {
    override fun onDirectionChanged(entity: OrderEntity) {
        // The tick size is parsed from the current exchange's contract code. Null is passed when
        // no exchange is set.
        fragment.binding.chart.modifyLimit(entity.direction, entity.volume, StringUtils.parseTickSize(fragment.exchange?.contractCode))
    }

    override fun onVolumeChanged(entity: OrderEntity) {
        fragment.binding.chart.modifyLimit(entity.direction, entity.volume, StringUtils.parseTickSize(fragment.exchange?.contractCode))
    }

    override fun onSubmit(entity: OrderEntity) {
        fragment.placeOrUpdateOrderOf(entity)
    }

    override fun onEdit(entity: OrderEntity) {
        fragment.cancelOrderOf(entity)
    }

    override fun onCancel() {
        fragment.binding.chart.addOrder(direction = "", volume = 1.0, tickSize = StringUtils.parseTickSize(fragment.exchange?.contractCode))
    }
}
