/*
 * Handles the condition pop window's callbacks for a conditional order screen, using state stored
 * on the activity. Each field callback records a triggerType and loads a hint into the activity's
 * keyboard pop window, which it shows if needed, and then highlights that field's frame; the
 * dismiss handler later reads the same triggerType to clear the frame. onConfirm checks the
 * entered prices and lots against the cached contract's tick size and against the activity's
 * lastPrice, then rebuilds the activity's priceBuffer into a summary shown in the default pop
 * window. dismiss closes the keyboard, clears the contract selection and calls unsubscribeMarket.
 */
package com.peltalix.www.activity

import android.content.Intent
import android.os.Bundle
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.popwindow.ConditionPopWindow
import com.peltalix.www.utils.CommonUtils
import java.math.BigDecimal

class ConditionOrderPopHandler(private val activity: ConditionOrderActivity, private val window: ConditionPopWindow) : ConditionPopWindow.OnConditionListener {
    override fun onReset() {
        // triggerType 0 ties this selection to eighthFrame, which shows the lots hint below, so
        // the dismiss handler knows which frame to clear.
        activity.triggerType = 0
        activity.keyboardPopWindow.updateButtonVisibility(1)
        activity.keyboardPopWindow.setContent(activity.getString(R.string.keyboard_lots_hint))

        // If the keyboard is hidden, showing it is enough. If it is already open, another field
        // may still be highlighted, so the other four frames are reset. Every field callback below
        // uses this same pattern.
        if (!activity.keyboardPopWindow.isShowing()) {
            activity.keyboardPopWindow.showPopupWindow()
        } else {
            activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.bg_input_normal)
        }

        // Set last, so it overrides any reset done above.
        activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.bg_input_selected)
    }

    override fun onHelp() {
        activity.triggerType = 2
        // With orderType 0 the tick size comes from the typed-in contractCode, and with no code
        // the no-contract hint is shown instead. Otherwise it comes from the selected order's
        // contract. The cache key is the code followed by "0", the same key onConfirm uses.
        if (activity.orderType == 0) {
            if (activity.contractCode.isEmpty()) {
                activity.keyboardPopWindow.setContent(activity.getString(R.string.keyboard_no_contract_hint))
            } else {
                val exchange = ContractCache.getContract(activity.contractCode + "0")
                activity.keyboardPopWindow.setContent(activity.getString(R.string.keyboard_tick_hint, exchange?.tickSize))
            }
        } else {
            val exchange2 = ContractCache.getContract(activity.selectedOrder?.contractCode + "0")
            activity.keyboardPopWindow.setContent(activity.getString(R.string.keyboard_tick_hint, exchange2?.tickSize))
        }

        // The value passed differs per field: 4 here, 1 for lots and 2 for the other price fields.
        activity.keyboardPopWindow.updateButtonVisibility(4)

        if (!activity.keyboardPopWindow.isShowing()) {
            activity.keyboardPopWindow.showPopupWindow()
        } else {
            activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.bg_input_normal)
        }

        activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.bg_input_selected)
    }

    override fun onNextField() {
        // Bound to tenthFrame with the stop-price hint; triggerType 3 lets the dismiss handler
        // clear that frame.
        activity.triggerType = 3
        activity.keyboardPopWindow.setContent(activity.getString(R.string.keyboard_stop_price_hint))
        activity.keyboardPopWindow.updateButtonVisibility(2)
        if (!activity.keyboardPopWindow.isShowing()) {
            activity.keyboardPopWindow.showPopupWindow()
        } else {
            activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.bg_input_normal)
        }

        activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.bg_input_selected)
    }

    override fun onPrevField() {
        // Same as onNextField, but for ninthFrame with triggerType 4.
        activity.triggerType = 4
        activity.keyboardPopWindow.setContent(activity.getString(R.string.keyboard_stop_price_hint))
        activity.keyboardPopWindow.updateButtonVisibility(2)

        if (!activity.keyboardPopWindow.isShowing()) {
            activity.keyboardPopWindow.showPopupWindow()
        } else {
            activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.bg_input_normal)
        }

        activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.bg_input_selected)
    }

    override fun onRadioClick() {
        // Uses the same tick-size hint logic as onHelp, bound to sixthFrame with triggerType 1.
        activity.triggerType = 1
        if (activity.orderType == 0) {
            if (activity.contractCode.isEmpty()) {
                activity.keyboardPopWindow.setContent(activity.getString(R.string.keyboard_no_contract_hint))
            } else {
                val exchange = ContractCache.getContract(activity.contractCode + "0")
                activity.keyboardPopWindow.setContent(activity.getString(R.string.keyboard_tick_hint, exchange?.tickSize))
            }
        } else {
            val exchange2 = ContractCache.getContract(activity.selectedOrder?.contractCode + "0")
            activity.keyboardPopWindow.setContent(activity.getString(R.string.keyboard_tick_hint, exchange2?.tickSize))
        }

        activity.keyboardPopWindow.updateButtonVisibility(2)

        if (!activity.keyboardPopWindow.isShowing()) {
            activity.keyboardPopWindow.showPopupWindow()
        } else {
            activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.bg_input_normal)
        }

        activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.bg_input_selected)
    }

    override fun onSave() {
        // Closes the keyboard if it is open. It then opens SearchActivity with type 2 and request
        // code 333, so the result comes back to the activity's onActivityResult under that code.
        if (activity.keyboardPopWindow.isShowing()) {
            activity.keyboardPopWindow.dismiss()
        }
        val bundle = Bundle()
        bundle.putInt("type", 2)
        activity.startActivityForResult(Intent(activity, SearchActivity::class.java).putExtras(bundle), 333)
    }

    override fun onConfirm() {
        // A contract must be selected first, because every tick-size check below reads its cache
        // entry.
        if (activity.contractCode.isEmpty()) {
            CommonUtils.showToast(activity.getString(R.string.select_contract_first))
            return
        }
        // If this lookup returns null, tickSize is null and every tick-multiple check below is
        // skipped; the other checks still run.
        val exchange = ContractCache.getContract(activity.contractCode + "0")
        // 第一个拦截框
        if (activity.conditionPopWindow.binding.passwordEdit.text.toString().toBigDecimalOrNull() == null) {
            CommonUtils.showToast(activity.getString(R.string.input_trigger_price))
            return
        } else {
            // The trigger price must parse as a BigDecimal and be an exact multiple of the tick
            // size. With tick 0.2, 3500.4 leaves remainder 0 and passes, while 3500.5 leaves 0.1
            // and is rejected. compareTo is used because BigDecimal equals would treat 0.0 and 0
            // as different.
            val price = BigDecimal(activity.conditionPopWindow.binding.passwordEdit.text.toString())
            val tickSize = exchange?.tickSize?.toBigDecimalOrNull()
            if (tickSize != null && price.remainder(tickSize).compareTo(BigDecimal.ZERO) != 0) {
                CommonUtils.showToast(activity.getString(R.string.price_tick_prefix) + exchange?.tickSize + activity.getString(R.string.price_tick_suffix))
                return
            }
        }

        // 第二个拦截框
        if (activity.conditionPopWindow.binding.inputEdit.text.toString().isEmpty()) {
            CommonUtils.showToast(activity.getString(R.string.input_order_price))
            return
        } else {
            // The order price must not be empty. The tick check runs only when the text parses as
            // a double.
            if (activity.conditionPopWindow.binding.inputEdit.text.toString().toDoubleOrNull() != null) {
                val price = BigDecimal(activity.conditionPopWindow.binding.inputEdit.text.toString())
                val tickSize = exchange?.tickSize?.toBigDecimalOrNull()
                if (tickSize != null && price.remainder(tickSize).compareTo(BigDecimal.ZERO) != 0) {
                    CommonUtils.showToast(activity.getString(R.string.price_tick_prefix) + exchange?.tickSize + activity.getString(R.string.price_tick_suffix))
                    return
                }
            }
        }
        // 第三个拦截框
        if (activity.conditionPopWindow.binding.errorText.text.toString().isEmpty()
            || activity.conditionPopWindow.binding.errorText.text.toString() == "0"
        ) {
            // Reached when the lots text is empty or exactly "0"; any other text passes this step.
            CommonUtils.showToast(activity.getString(R.string.input_lots))
            return
        }

        // The stop-loss and take-profit fields are checked only when the window is expanded. When
        // it is collapsed, their values are ignored here and in the summary.
        if (activity.conditionPopWindow.isExpanded()) {
            val stopLossPrice = activity.conditionPopWindow.binding.optionTwo
            val stopProfitPrice = activity.conditionPopWindow.binding.footerText

            // 价格为空或为0时不校验
            if (stopLossPrice.text.isNotEmpty() && (stopLossPrice.text.toString().toDoubleOrNull() ?: 0.0) != 0.0) {
                // An empty or zero stop-loss is treated as unset and skipped. Once it is set, it
                // must sit on the tick grid and on the correct side of lastPrice.
                if (stopLossPrice.text.toString().toDoubleOrNull() != null) {
                    val price = BigDecimal(stopLossPrice.text.toString())
                    val tickSize = exchange?.tickSize?.toBigDecimalOrNull()
                    if (tickSize != null && price.remainder(tickSize).compareTo(BigDecimal.ZERO) != 0) {
                        CommonUtils.showToast(activity.getString(R.string.price_tick_prefix) + exchange?.tickSize + activity.getString(R.string.price_tick_suffix))
                        return
                    }
                }

                // With toggleState 1 the stop-loss must be below lastPrice, and otherwise above
                // it. With lastPrice 100 and toggleState 1, 99 passes while 100 or 101 is
                // rejected. A price equal to lastPrice is rejected on both sides.
                if (activity.conditionPopWindow.toggleState == 1) {
                    if (stopLossPrice.text.toString().toDouble() >= activity.lastPrice) {
                        CommonUtils.showToast(activity.getString(R.string.stop_loss_above_price))
                        return
                    }
                } else {
                    if (stopLossPrice.text.toString().toDouble() <= activity.lastPrice) {
                        CommonUtils.showToast(activity.getString(R.string.stop_loss_below_price))
                        return
                    }
                }
            }

            if (stopProfitPrice.text.isNotEmpty() && (stopProfitPrice.text.toString().toDoubleOrNull() ?: 0.0) != 0.0) {
                if (stopProfitPrice.text.toString().toDoubleOrNull() != null) {
                    val price = BigDecimal(stopProfitPrice.text.toString())
                    val tickSize = exchange?.tickSize?.toBigDecimalOrNull()
                    if (tickSize != null && price.remainder(tickSize).compareTo(BigDecimal.ZERO) != 0) {
                        CommonUtils.showToast(activity.getString(R.string.price_tick_prefix) + exchange?.tickSize + activity.getString(R.string.price_tick_suffix))
                        return
                    }
                }
                // Take-profit uses the opposite sides: with toggleState 1 it must exceed
                // lastPrice, so with lastPrice 100, 100 is rejected and 101 passes.
                if (activity.conditionPopWindow.toggleState == 1) {
                    if (stopProfitPrice.text.toString().toDouble() <= activity.lastPrice) {
                        CommonUtils.showToast(activity.getString(R.string.take_profit_below_price))
                        return
                    }
                } else {
                    if (stopProfitPrice.text.toString().toDouble() >= activity.lastPrice) {
                        CommonUtils.showToast(activity.getString(R.string.take_profit_above_price))
                        return
                    }
                }
            }
        }

        // priceBuffer lives on the activity, so it is cleared before each rebuild. Without this, a
        // second confirm would repeat the earlier text.
        activity.priceBuffer.setLength(0)
        activity.priceBuffer.append(activity.getString(R.string.condition_order_header) + ":\n")

        activity.priceBuffer.append(activity.getString(R.string.trigger_condition))
        // comparison 1 shows the trigger as greater-or-equal; any other value shows less-or-equal.
        val operator = if (window.comparison == 1) "> =" else "< ="
        activity.priceBuffer.append(operator)
        activity.priceBuffer.append(activity.conditionPopWindow.binding.passwordEdit.text.toString())
        activity.priceBuffer.append(activity.getString(R.string.trigger_price_suffix))

        // quantity 0 is labeled as opening a position; any other value is labeled as closing.
        if (activity.quantity == 0) {
            activity.priceBuffer.append(activity.getString(R.string.open_position))
        } else {
            activity.priceBuffer.append(activity.getString(R.string.close_position))
        }
        // toggleState 1 is labeled buy and any other value sell. The same flag picks the stop
        // operators below.
        if (window.toggleState == 1) {
            activity.priceBuffer.append(activity.getString(R.string.buy))
        } else {
            activity.priceBuffer.append(activity.getString(R.string.sell))
        }
        activity.priceBuffer.append("${activity.conditionPopWindow.binding.errorText.text}${activity.getString(R.string.lots_unit)}")
        // Looked up again with the same key as the validation lookup, to get the contract name.
        val contractExchange = ContractCache.getContract(activity.contractCode + "0")
        activity.priceBuffer.append("${contractExchange?.contractName},")
        activity.priceBuffer.append(activity.getString(R.string.price_type_prefix))
        // getRadioMode 0 is labeled market price; any other value is labeled limit price.
        activity.priceBuffer.append(if (activity.conditionPopWindow.getRadioMode() == 0) activity.getString(R.string.market_price) else activity.getString(R.string.limit_price))

        if (activity.conditionPopWindow.isExpanded()) {
            val stopLossPrice = activity.conditionPopWindow.binding.optionTwo
            val stopProfitPrice = activity.conditionPopWindow.binding.footerText
            val lots = activity.conditionPopWindow.binding.errorText

            // At most one of three stop clauses is appended: both, stop-loss only, or take-profit
            // only. It uses the same empty-or-zero test as the validation above.
            if (stopLossPrice.text.isNotEmpty() && (stopLossPrice.text.toString().toDoubleOrNull() ?: 0.0) != 0.0) {
                if (stopProfitPrice.text.isNotEmpty() && (stopProfitPrice.text.toString().toDoubleOrNull() ?: 0.0) != 0.0) {
                    // 止盈，止损都填入价格
                    activity.priceBuffer.append(activity.getString(R.string.stop_both_set))
                    activity.priceBuffer.append(activity.getString(R.string.stop_loss_title))
                    // For toggleState 1, stop-loss reads <= and take-profit reads >=, matching the
                    // sides checked above. titleText's text is placed before the operator.
                    activity.priceBuffer.append(
                        activity.getString(R.string.stop_trigger_prefix) +
                                activity.conditionPopWindow.binding.titleText.text +
                                (if (window.toggleState == 1) "< =" else "> =") +
                                "${stopLossPrice.text}${activity.getString(R.string.stop_close_suffix)}${lots.text}${activity.getString(R.string.lots_unit)}"
                    )
                    activity.priceBuffer.append(
                        activity.getString(R.string.take_profit_title)
                    )

                    activity.priceBuffer.append(
                        activity.getString(R.string.stop_trigger_prefix) +
                                activity.conditionPopWindow.binding.titleText.text +
                                (if (window.toggleState == 1) "> =" else "< =") +
                                "${stopProfitPrice.text}${activity.getString(R.string.stop_close_suffix)}${lots.text}${activity.getString(R.string.lots_unit)}"
                    )
                    // This branch shows the dialog itself and returns, so the shared show call at
                    // the end is not run a second time.
                    activity.defaultPopWindow.alignMessageStart()
                    activity.defaultPopWindow.setTitleAndMessage(activity.getString(R.string.confirm_order_title), activity.priceBuffer.toString())
                    activity.defaultPopWindow.showPopupWindow()
                    return
                }

                activity.priceBuffer.append(activity.getString(R.string.stop_loss_set))
                activity.priceBuffer.append(activity.getString(R.string.stop_loss_title))
                // The inverted test gives the same operator as the both-set branch: <= when
                // toggleState is 1, >= otherwise.
                activity.priceBuffer.append(
                    activity.getString(R.string.stop_trigger_prefix) +
                            activity.conditionPopWindow.binding.titleText.text +
                            (if (window.toggleState != 1) "> =" else "< =") +
                            "${stopLossPrice.text}${activity.getString(R.string.stop_close_suffix)}${lots.text}${activity.getString(R.string.lots_unit)}"
                )
            } else if (stopProfitPrice.text.isNotEmpty() && (stopProfitPrice.text.toString().toDoubleOrNull() ?: 0.0) != 0.0) {
                activity.priceBuffer.append(activity.getString(R.string.take_profit_set))
                activity.priceBuffer.append(activity.getString(R.string.take_profit_only_title))

                activity.priceBuffer.append(
                    activity.getString(R.string.stop_trigger_prefix) +
                            activity.conditionPopWindow.binding.titleText.text +
                            (if (window.toggleState == 1) "> =" else "< =") +
                            "${stopProfitPrice.text}${activity.getString(R.string.stop_close_suffix)}${lots.text}${activity.getString(R.string.lots_unit)}"
                )
            }
        }
        // Reached when the window is collapsed, when no stop price is set, or when only one is
        // set.
        activity.defaultPopWindow.alignMessageStart()
        activity.defaultPopWindow.setTitleAndMessage(activity.getString(R.string.confirm_order_title), activity.priceBuffer.toString())
        activity.defaultPopWindow.showPopupWindow()
    }

    override fun onToggle(checked: Int) {
    }

    override fun dismiss() {
        if (activity.keyboardPopWindow.isShowing()) {
            activity.keyboardPopWindow.dismiss()
        }

        // With contractCode cleared, onConfirm refuses until a contract is chosen again.
        // lastContractCode is cleared as well before unsubscribeMarket is called.
        activity.contractCode = ""
        activity.lastContractCode = ""
        activity.unsubscribeMarket()
    }
}
