/*
 * Sets a WarningBean's up or down price by comparing the order entity's price with the fragment's
 * last price. It then stores the bean in WarningCache, posts a WarningEvent and redraws the
 * entity's tag on the main thread.
 */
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
 * 处理预警价格的协程
 */
class WarningPriceCoroutine(
    private val entity: OrderEntity,
    private val fragment: FuturesDayLineFragment,
    private val warning: WarningBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For the W6 tag, a lower price sets the down price and clears the up price. Otherwise
        // only the up price is set, and any down price is kept.
        if (entity.priceTag == fragment.getString(R.string.W6)) {
            if (entity.price < fragment.lastPrice) {
                warning.warningDownPrice = entity.price
                warning.warningUpPrice = 0.0
            } else {
                warning.warningUpPrice = entity.price
            }
        } else {
            // For other tags, an equal or higher price clears the down price and sets the up
            // price. For example, price 9 against a last price of 10 sets only the down price.
            if (entity.price >= fragment.lastPrice) {
                warning.warningDownPrice = 0.0
                warning.warningUpPrice = entity.price
            } else {
                warning.warningDownPrice = entity.price
            }
        }

        WarningCache.putWarning(warning.warnId, warning)
        EventBus.getDefault().post(WarningEvent())

        // Switches to Dispatchers.Main for the redraw, whatever dispatcher the caller's scope
        // uses.
        withContext(Dispatchers.Main) {
            fragment.resetDrawByTag(tag = entity.tag)
        }
    }
}
