/*
 * Coroutine block that submits a request built from an order entity and its pending cached
 * conditional order. It returns early, sending nothing, when the cache holds no state-0
 * conditional order with this order's id. The parameter map mixes the conditional order's deal
 * settings, the entity's price, direction and volume, and a trigger condition taken from the
 * fragment's latest price. The map goes to ApiCallCoroutine on the IO dispatcher. An errorCode of
 * 0 then runs TradeSaveCoroutine on the main dispatcher, and any other code runs only
 * HideLoadingCoroutine.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.fragment.FuturesDayLineFragment.ApiCallCoroutine
import com.peltalix.www.fragment.FuturesDayLineFragment.HideLoadingCoroutine
import com.peltalix.www.fragment.FuturesDayLineFragment.TradeSaveCoroutine
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SubmitStopOrder(
    private val entity: OrderEntity,
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = HashMap<String, Any>()
        params["orderId"] = entity.id

        // Pending conditional order (state 0) that belongs to this order
        val conditionalOrder = ConditionalOrderCache.orders.filter { it.state == 0 }.firstOrNull { it.orderId == entity.id }
            ?: return

        params["dealControlCondition"] = conditionalOrder.dealControlCondition
        params["dealLossPoint"] = conditionalOrder.dealLossPoint
        // A null loss trigger price is sent as 0.0.
        params["dealLossTriggerPrice"] = conditionalOrder.dealLossTriggerPrice ?: 0.0
        // A null or blank deal order type is sent as "L".
        params["dealOrderType"] = conditionalOrder.dealOrderType?.takeIf { it.isNotBlank() } ?: "L"
        // Both this volume and the order's own volume below go through CommonUtils.formatInteger
        // and are not sent raw.
        params["dealOrderVolume"] = CommonUtils.formatInteger(conditionalOrder.dealOrderVolume)
        params["dealProfitPoint"] = conditionalOrder.dealProfitPoint
        params["dealProfitTriggerPrice"] = conditionalOrder.dealProfitTriggerPrice
        params["dealTimeConditionType"] = conditionalOrder.dealTimeConditionType
        params["dealTriggerConditionType"] = "N"
        params["direction"] = entity.direction
        params["orderPrice"] = entity.price
        params["orderType"] = "M"
        params["timeConditionType"] = conditionalOrder.timeConditionType
        val lastPrice = fragment.lastPrice
        // 1 when the order price is at or above the latest price, otherwise 2
        params["triggerCondition"] = if (entity.price >= lastPrice) 1 else 2
        // A null or blank trigger condition type is sent as "N".
        params["triggerConditionType"] = conditionalOrder.triggerConditionType?.takeIf { it.isNotBlank() } ?: "N"
        params["triggerPrice"] = entity.price
        params["volume"] = CommonUtils.formatInteger(entity.volume)

        val context = fragment.getHostContext()
        // Suspends until the API call on the IO dispatcher returns its result.
        val result = withContext(Dispatchers.IO, ApiCallCoroutine(context, fragment, params))
        if (result.errorCode == 0){
            withContext(Dispatchers.Main, TradeSaveCoroutine(fragment, result))
        } else {
            withContext(Dispatchers.Main, HideLoadingCoroutine(fragment))
        }
    }
}
