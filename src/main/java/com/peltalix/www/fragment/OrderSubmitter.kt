/*
 * Submits a pending conditional order for a chart entry. The deal settings come from the cached
 * order, and direction, price and volume come from the entity. The request runs on the IO
 * dispatcher, and its result goes to a follow-up block on the main dispatcher.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderSubmitter(private val entity: OrderEntity, private val owner: KLineFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params: MutableMap<String, Any> = HashMap()
        params["orderId"] = entity.id
        // Only a pending cached order with the same id can be submitted
        val order = ConditionalOrderCache.getOrders().filter { it.state == 0 }.firstOrNull { it.orderId == entity.id } ?: return
        params["dealControlCondition"] = order.dealControlCondition
        params["dealLossPoint"] = order.dealLossPoint
        // A null loss trigger price becomes 0.0, and a null or blank deal order type falls back to
        // "L", as the trigger condition type does to "N" below.
        params["dealLossTriggerPrice"] = order.dealLossTriggerPrice ?: 0.0
        params["dealOrderType"] = (order.dealOrderType ?: "").ifBlank { "L" }
        params["dealOrderVolume"] = CommonUtils.formatInteger(order.dealOrderVolume)
        params["dealProfitPoint"] = order.dealProfitPoint
        params["dealProfitTriggerPrice"] = order.dealProfitTriggerPrice
        params["dealTimeConditionType"] = order.dealTimeConditionType
        params["dealTriggerConditionType"] = "N"
        params["direction"] = entity.direction
        params["orderPrice"] = entity.price
        params["orderType"] = "M"
        params["timeConditionType"] = order.timeConditionType
        // 1 when the order price is at or above the last price, otherwise 2
        params["triggerCondition"] = if (entity.price >= owner.lastPrice) 1 else 2
        params["triggerConditionType"] = (order.triggerConditionType ?: "").ifBlank { "N" }
        params["triggerPrice"] = entity.price
        params["volume"] = CommonUtils.formatInteger(entity.volume)
        val context = owner.mContext
        val result = withContext(Dispatchers.IO, TradeRequestCoroutine(context, owner, params))
        // An error code of 0 leads to the delayed trade result block, and any other code leads to
        // the refresh block.
        if (result.errorCode == 0) {
            withContext(Dispatchers.Main, DelayedTradeResultCoroutine(owner, result))
        } else {
            withContext(Dispatchers.Main, RefreshTradeCoroutine(owner))
        }
    }
}
