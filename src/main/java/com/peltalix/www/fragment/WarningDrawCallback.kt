/*
 * Bridges the warning pop window to the fragment. Closing calls the chart's addWarn with the
 * contract's tick size, submit adds the warning, and onCancelOrder passes the entity to
 * submitEntrustOrderOf.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.WarningDrawPopWindow
import com.peltalix.www.utils.StringUtils

class WarningDrawCallback(private val fragment: KLineFragment) : WarningDrawPopWindow.OrderListener {

    override fun onClose() {
        fragment.binding.chart.addWarn(tickSize = StringUtils.parseTickSize(fragment.exchange?.contractCode))
    }

    override fun onSubmit(entity: OrderEntity) {
        fragment.addWarningOf(entity)
    }

    override fun onCancelOrder(entity: OrderEntity) {
        fragment.submitEntrustOrderOf(entity)
    }
}
