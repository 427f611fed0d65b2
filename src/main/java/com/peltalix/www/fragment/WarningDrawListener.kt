/*
 * Relays warning-popup actions. Closing re-adds a chart warning using the tick size parsed from
 * the contract code, submitting saves the warning, and cancelling deletes the order.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.WarningDrawPopWindow
import com.peltalix.www.utils.StringUtils

class WarningDrawListener(private val fragment: FuturesDayLineFragment) : WarningDrawPopWindow.OrderListener {
    override fun onClose() {
        fragment.binding.chart.addWarn(warn = StringUtils.parseTickSize(fragment.exchange?.contractCode))
    }

    override fun onSubmit(entity: OrderEntity) {
        fragment.saveWarning(entity)
    }

    override fun onCancelOrder(entity: OrderEntity) {
        fragment.deleteOrder(entity)
    }
}
