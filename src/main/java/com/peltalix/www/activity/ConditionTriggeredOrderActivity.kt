/*
 * Builds a request map for a condition order from the condition popup's fields and sends it to one
 * of two endpoints: a non-blank orderId modifies an existing order, and a blank one places a new
 * order. Any thrown error becomes a result through ApiException.factory, so the function always
 * returns an HttpResult. Each non-zero errorCode is then either logged or turned into UI feedback
 * on the Main dispatcher.
 */
package com.peltalix.www.activity

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ProductIndexCache
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Callers receive failed results too and must check errorCode themselves, because errors are
 * handled here rather than rethrown.
 */
internal suspend fun ConditionTriggeredOrderActivity.submitConditionOrder(context: Context, orderId: String): HttpResult<Trade3003Bean> {
    var result: HttpResult<Trade3003Bean>
    try {
        val map = HashMap<String, Any>()

        // An existing order is identified by orderId alone, and a new order by contractCode alone;
        // the map never carries both keys.
        if (orderId.isNotBlank()) {
            map["orderId"] = orderId
        } else {
            map["contractId"] = contractCode
        }

        map["dealControlCondition"] = 2
        map["dealLossPoint"] = 0
        map["dealLossTriggerPrice"] = conditionPopWindow.binding.optionTwo.text.toString()
        map["dealOrderType"] = "M"
        map["dealOrderVolume"] = conditionPopWindow.binding.errorText.text.toString()
        map["dealProfitPoint"] = 0
        map["dealProfitTriggerPrice"] = conditionPopWindow.binding.footerText.text.toString()
        // Radio mode 0 sends 0, and every other mode sends 2; timeConditionType below uses the
        // same rule.
        map["dealTimeConditionType"] = if (conditionPopWindow.getRadioMode() == 0) 0 else 2
        map["dealTriggerConditionType"] = conditionPopWindow.conditionCode
        map["direction"] = if (conditionPopWindow.toggleState == 1) "B" else "S"
        // The volume value selects the price source: 0 and 1 send the passwordEdit text unchanged,
        // and any value other than 0 to 2 sends the inputEdit text.
        when (volume) {
            0 -> {
                map["orderPrice"] = conditionPopWindow.binding.passwordEdit.text.toString()
            }
            1 -> {
                map["orderPrice"] = conditionPopWindow.binding.passwordEdit.text.toString()
            }
            // With passwordEdit 100.5, tickSize 0.5 and overPrice 2, a buy gives 100.5 + 0.5 × 2 =
            // 101.5 and a sell gives 99.5. This is the only branch that stores a Double, and
            // orderPrice is left unset if the contract lookup returns null. Blank text makes
            // toBigDecimal throw, and the catch below handles that.
            2 -> {
                val contract = ContractCache.getContract(contractCode + "0")
                val productCode = contract?.productCode ?: ""
                val pi = ProductIndexCache.getIndex(productCode)
                // Price is shifted by overPrice ticks in the order's direction
                if (conditionPopWindow.toggleState == 1) {
                    val entrusPrice = ContractCache.getContract(contractCode + "0")
                    entrusPrice?.let {
                        val orderPrice = conditionPopWindow.binding.passwordEdit.text.toString().toBigDecimal().add(BigDecimal(entrusPrice.tickSize).multiply(pi.overPrice.toBigDecimal()))
                        map["orderPrice"] = orderPrice.toDouble()
                    }
                } else {
                    val entrusPrice = ContractCache.getContract(contractCode + "0")
                    entrusPrice?.let {
                        val orderPrice = conditionPopWindow.binding.passwordEdit.text.toString().toBigDecimal().subtract(BigDecimal(entrusPrice.tickSize).multiply(pi.overPrice.toBigDecimal()))
                        map["orderPrice"] = orderPrice.toDouble()
                    }
                }
            }
            else -> {
                map["orderPrice"] = conditionPopWindow.binding.inputEdit.text.toString()
            }
        }
        // Only volume 0 produces a market-type "M" order; every other value produces "L".
        map["orderType"] = if (volume == 0) "M" else "L"
        map["timeConditionType"] = if (conditionPopWindow.getRadioMode() == 0) 0 else 2
        map["triggerCondition"] = conditionPopWindow.comparison
        map["triggerConditionType"] = "N"
        map["triggerPrice"] = conditionPopWindow.binding.passwordEdit.text.toString()
        map["volume"] = conditionPopWindow.binding.errorText.text.toString()

        if (orderId.isNotBlank()) {
            result = ApiClient.getService(this@submitConditionOrder).modifyConditionOrder(map)
        } else {
            result = ApiClient.getService(this@submitConditionOrder).placeConditionOrder(map)
        }
    } catch (throwable: Throwable) {
        // The factory turns the exception into an HttpResult, so the errorCode dispatch below
        // always has a value to inspect.
        result = ApiException.factory.handleException(context, throwable)
        LogUtils.logError("ApiCaller", throwable.message)
    }

    if (result.errorCode == 0) {
        return result
    }
    when (result.errorCode) {
        400 -> withContext(Dispatchers.Main, ParamErrorToast())
        4001 -> LogUtils.logInfo("网络连接超时或者网络连接不可达")
        4000 -> {
            // The message is shown only when the stored networkStatus is 1, and 1 is also the
            // default when the key is absent.
            val networkStatus = Hawk.get("networkStatus", 1)
            if (networkStatus == 1) {
                withContext(Dispatchers.Main, ShowResultMessage(result))
            }
        }

        4002 -> LogUtils.logWarn("IO异常")
        500 -> withContext(Dispatchers.Main, ServerErrorToast())
        504 -> LogUtils.logInfo("断网中，没有网络缓存")
        -1 -> withContext(Dispatchers.Main, LoginRedirectCoroutine(context))
        0 -> Unit
        else -> {
            // For codes not listed above, the server's message is shown only when it is non-null.
            result.message?.let {
                withContext(Dispatchers.Main, ShowMessage(it))
            }
        }
    }
    return result
}
