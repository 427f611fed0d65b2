/*
 * Builds and sends a condition-order request from the fields of a ConditionOrderActivity popup.
 * Before sending, it appends a trade log entry to the local cache. Both the log entry and the
 * request derive the order price from the activity's quantity mode and the popup's buy/sell
 * toggle. A blank orderId places a new order and a non-blank one modifies that order. Any thrown
 * exception becomes an error HttpResult, and non-zero error codes trigger main-thread feedback or
 * logging before the result is returned.
 */
package com.peltalix.www.activity

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ProductIndexCache
import com.peltalix.www.app.TradeLogCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.bean.TradeLogBean
import com.peltalix.www.http.apiService
import com.peltalix.www.utils.DateUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes a trade log entry for the condition order, then places it (blank [orderId])
 * or modifies the existing one, and reports any error code on the main thread.
 */
class SubmitOrderCoroutine(
    private val context: Context,
    private val activity: ConditionOrderActivity,
    private val orderId: String
) : suspend (CoroutineScope) -> HttpResult<Trade3003Bean> {

    /**
     * Runs in two phases. The try block returns the API call's HttpResult, and the catch block
     * returns a converted error result. The error-code dispatch below then runs on whichever
     * result was produced.
     */
    override suspend fun invoke(scope: CoroutineScope): HttpResult<Trade3003Bean> {
        val result: HttpResult<Trade3003Bean> = try {
            val map = HashMap<String, Any>()
            val logBean = TradeLogBean.LogBean(6)
            logBean.productType = "ML_COMMODITY_TYPE_FUTURES"
            logBean.account = UserPrefs.loginAccount
            // activity.quantity picks how the logged trade price is formed: modes 0 and 1 log the
            // typed price as entered, and mode 2 shifts it by ticks. Any other value leaves
            // tradePrice unset in the log.
            when (activity.quantity) {
                0 -> {
                    logBean.tradePrice =
                        activity.conditionPopWindow.binding.passwordEdit.text.toString()
                }

                1 -> {
                    logBean.tradePrice =
                        activity.conditionPopWindow.binding.passwordEdit.text.toString()
                }

                2 -> {
                    // Contracts are cached under the contract code with a trailing "0"
                    val contractId = activity.contractCode + "0"
                    // If no contract is cached, productCode falls back to "" and the index is
                    // still looked up. Both let blocks below are then skipped, so tradePrice stays
                    // unset.
                    val contract = ContractCache.getContract(contractId)
                    val productCode = contract?.productCode ?: ""
                    val productIndex = ProductIndexCache.getIndex(productCode)
                    // Toggle state 1 is the buy side ("B" in the request below) and adds overPrice
                    // ticks, while the sell side subtracts them. For example, a price of 100.5
                    // with tickSize 0.5 and overPrice 3 gives 102.0 for a buy and 99.0 for a sell.
                    if (activity.conditionPopWindow.toggleState == 1) {
                        ContractCache.getContract(activity.contractCode + "0")?.let {
                            val price =
                                BigDecimal(activity.conditionPopWindow.binding.passwordEdit.text.toString())
                            val tickSize = BigDecimal(it.tickSize)
                            val overPrice = BigDecimal.valueOf(productIndex.overPrice.toLong())
                            val finalPriceBig = price.add(tickSize.multiply(overPrice))
                            logBean.tradePrice = finalPriceBig.toDouble().toString()
                        }
                    } else {
                        ContractCache.getContract(activity.contractCode + "0")?.let {
                            val price =
                                BigDecimal(activity.conditionPopWindow.binding.passwordEdit.text.toString())
                            val tickSize = BigDecimal(it.tickSize)
                            val overPrice = BigDecimal.valueOf(productIndex.overPrice.toLong())
                            val finalPriceBig = price.subtract(tickSize.multiply(overPrice))
                            logBean.tradePrice = finalPriceBig.toDouble().toString()
                        }
                    }
                }
            }
            logBean.priceType = activity.getString(R.string.x6)
            // The trigger price is the raw typed text, even when the trade price above was shifted
            // by ticks.
            logBean.triggerPrice = activity.conditionPopWindow.binding.passwordEdit.text.toString()
            logBean.direction = activity
                .getString(if (activity.conditionPopWindow.toggleState == 1) R.string.Z3 else R.string.I3)
            logBean.contractCode = activity.contractCode
            logBean.volume = activity.conditionPopWindow.binding.errorText.text.toString()
            logBean.conditionType = activity
                .getString(if (activity.conditionPopWindow.getRadioMode() == 0) R.string.d1 else R.string.K9)
            logBean.stopProfit = activity.conditionPopWindow.binding.footerText.text.toString()
            logBean.stopLoss = activity.conditionPopWindow.binding.optionTwo.text.toString()
            logBean.time = DateUtils.getNowTime()

            // The same orderId test later chooses between modifyOrder and placeOrder. The map
            // therefore carries either orderId or contractId, never both.
            if (orderId.isNotBlank()) {
                logBean.content = activity.getString(R.string.Q8) + ":"
                map["orderId"] = orderId
            } else {
                logBean.content = activity.getString(R.string.D7) + ":"
                map["contractId"] = activity.contractCode
            }
            val tradeLogBean = TradeLogBean(DateUtils.today, logBean)
            // The entry is appended before the request is sent, so it stays in the log even if the
            // request fails or throws.
            TradeLogCache.appendLog(UserPrefs.loginAccount, tradeLogBean)

            // The fixed deal-control values and the two zero point values are sent unchanged for
            // every order.
            map["dealControlCondition"] = 2
            map["dealLossPoint"] = 0
            map["dealLossTriggerPrice"] = activity.conditionPopWindow.binding.optionTwo.text.toString()
            map["dealOrderType"] = "M"
            map["dealOrderVolume"] = activity.conditionPopWindow.binding.errorText.text.toString()
            map["dealProfitPoint"] = 0
            map["dealProfitTriggerPrice"] = activity.conditionPopWindow.binding.footerText.text.toString()
            // Radio mode 0 maps to 0 and any other mode maps to 2. timeConditionType below uses
            // the same mapping.
            map["dealTimeConditionType"] = if (activity.conditionPopWindow.getRadioMode() == 0) 0 else 2
            map["dealTriggerConditionType"] = activity.conditionPopWindow.conditionCode
            map["direction"] =
                if (activity.conditionPopWindow.toggleState == 1) "B" else "S"
            // The orderPrice value differs in type by mode: Int 0 for mode 0, String for modes 1
            // and other values, and Double for mode 2. When mode 2 finds no cached contract, the
            // key is left out entirely.
            when (activity.quantity) {
                0 -> {
                    map["orderPrice"] = 0
                }

                1 -> {
                    map["orderPrice"] = activity.conditionPopWindow.binding.passwordEdit.text.toString()
                }

                2 -> {
                    val contractId = activity.contractCode + "0"
                    val contract = ContractCache.getContract(contractId)
                    val productCode = contract?.productCode ?: ""
                    val productIndex = ProductIndexCache.getIndex(productCode)
                    if (activity.conditionPopWindow.toggleState == 1) {
                        ContractCache.getContract(activity.contractCode + "0")?.let {
                            val price =
                                BigDecimal(activity.conditionPopWindow.binding.passwordEdit.text.toString())
                            val tickSize = BigDecimal(it.tickSize)
                            val overPrice = BigDecimal.valueOf(productIndex.overPrice.toLong())
                            val finalPriceBig = price.add(tickSize.multiply(overPrice))
                            map["orderPrice"] = finalPriceBig.toDouble()
                        }
                    } else {
                        ContractCache.getContract(activity.contractCode + "0")?.let {
                            val price =
                                BigDecimal(activity.conditionPopWindow.binding.passwordEdit.text.toString())
                            val tickSize = BigDecimal(it.tickSize)
                            val overPrice = BigDecimal.valueOf(productIndex.overPrice.toLong())
                            val finalPriceBig = price.subtract(tickSize.multiply(overPrice))
                            map["orderPrice"] = finalPriceBig.toDouble()
                        }
                    }
                }

                else -> {
                    // Modes outside 0 to 2 take their price from inputEdit rather than
                    // passwordEdit.
                    map["orderPrice"] = activity.conditionPopWindow.binding.inputEdit.text.toString()
                }
            }
            // Only mode 0, which sends orderPrice 0, is typed "M". Every other mode is "L".
            map["orderType"] = if (activity.quantity != 0)
                "L"
            else
                "M"
            map["timeConditionType"] = if (activity.conditionPopWindow.getRadioMode() == 0) 0 else 2
            map["triggerCondition"] = activity.conditionPopWindow.comparison
            map["triggerConditionType"] = "N"
            map["triggerPrice"] = activity.conditionPopWindow.binding.passwordEdit.text.toString()
            map["volume"] = activity.conditionPopWindow.binding.errorText.text.toString()
            // The response from the chosen call becomes the function's result.
            if (orderId.isNotBlank()) {
                apiService(activity).modifyOrder(map)
            } else {
                apiService(activity).placeOrder(map)
            }
        } catch (e: Throwable) {
            // Any throwable, including parse errors from the fields, is turned into an HttpResult
            // by ApiException.handleException, so callers always receive a result instead of an
            // exception.
            val errorResult: HttpResult<Trade3003Bean> = ApiException.handleException(context, e)
            LogUtils.logTag("ApiCaller", e.message)
            errorResult
        }

        // A successful result is returned with no UI work.
        if (result.errorCode == 0) {
            return result
        }
        // UI feedback for failures has to run on the main thread
        when (result.errorCode) {
            -1 -> {
                // Error code -1 runs the login redirect on the main thread and returns
                // immediately.
                withContext(Dispatchers.Main, LoginRedirectAction(context))
                return result
            }

            400 -> withContext(Dispatchers.Main, ParamErrorToastAction())
            500 -> withContext(Dispatchers.Main, ServerErrorToastAction())
            // Codes 504, 4001 and 4002 are only logged and show nothing to the user.
            504 -> LogUtils.logInfo("断网中，没有网络缓存")
            4000 -> {
                // When no networkStatus value has been stored, the default of 1 applies. The toast
                // is therefore suppressed only when a value other than 1 has been saved.
                val networkStatus: Int? = Hawk.get("networkStatus", 1)
                if (networkStatus == 1) {
                    withContext(Dispatchers.Main, ResultMessageToastAction(result))
                }
            }

            4001 -> LogUtils.logInfo("网络连接超时或者网络连接不可达")
            4002 -> LogUtils.logWarn("IO异常")
            else -> if (result.errorCode != 0) {
                // Other codes show a toast only if the result carries a non-null message.
                result.message?.let { message ->
                    withContext(Dispatchers.Main, MessageToastAction(message))
                }
            }
        }
        // Every error result is returned to the caller after its feedback has run.
        return result
    }
}
