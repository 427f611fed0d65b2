package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.app.WarningCache
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.event.WarningEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Moves the warning's up or down price to the order line's price, depending on
 * where it lies against the last price, stores it and redraws the chart on the main thread.
 */
internal class SetPriceWarning(
    private val warning: OrderEntity,
    private val fragment: KLineFragment,
    private val warn: WarningBean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the side that matches the tag clears the opposite bound: under W6 a price below
        // last, otherwise a price at or above last. With last 100 and price 95 under W6, down
        // becomes 95 and up becomes 0.
        if (warning.priceTag == fragment.getString(R.string.W6)) {
            if (warning.price < fragment.lastPrice) {
                warn.warningDownPrice = warning.price
                warn.warningUpPrice = 0.0
            } else {
                warn.warningUpPrice = warning.price
            }
        } else {
            if (warning.price >= fragment.lastPrice) {
                warn.warningDownPrice = 0.0
                warn.warningUpPrice = warning.price
            } else {
                warn.warningDownPrice = warning.price
            }
        }
        WarningCache.putWarning(warn.warnId, warn)
        EventBus.getDefault().post(WarningEvent())
        // Storing and the event post run on the caller's dispatcher. Only the redraw switches to
        // Main.
        withContext(Dispatchers.Main) {
            fragment.resetDrawModelOf(false, warning.tag)
        }
    }
}
