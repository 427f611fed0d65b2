/*
 * Clears one side of the price alert tied to a cancelled order, then confirms the cancel on
 * screen. The alert is looked up by order id; if none matches, nothing happens, not even the
 * toast. An order whose priceTag equals W6 clears the up price; any other tag clears the down
 * price.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import com.peltalix.www.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearWarningOnCancel(
    private val order: OrderEntity,
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val list = WarningCache.getWarnings(UserPrefs.userId)
        val warning = list.find { it.warnId == order.id }
        warning?.run {
            if (order.priceTag == fragment.getString(R.string.W6)) {
                // If the other three thresholds are already zero, clearing this one would leave
                // nothing set, so the entry is removed; e.g. down price 0 and both gains 0 means
                // removal.
                if (warningDownPrice == 0.0 && warningUpGain == 0.0 && warningDownGain == 0.0) {
                    WarningCache.removeWarning(order.id)
                } else {
                    warningUpPrice = 0.0
                    WarningCache.putWarning(this.warnId, this)
                }
            } else {
                if (warningUpPrice == 0.0 && warningUpGain == 0.0 && warningDownGain == 0.0) {
                    WarningCache.removeWarning(order.id)
                } else {
                    warningDownPrice = 0.0
                    WarningCache.putWarning(this.warnId, this)
                }
            }
            withContext(Dispatchers.Main) { ShowOrderCanceledToast(fragment, order) }
        }
    }
}
