/*
 * Handles the two buttons of the activity's tab popup for the currently selected conditional
 * order. The primary button copies that order's fields into the condition popup and the activity's
 * text buffers, then shows that popup. The secondary button asks the activity for contract
 * information keyed by the order's id. The callback holds no state of its own and reads and writes
 * the activity's fields directly.
 */
package com.peltalix.www.activity

import android.view.View
import com.peltalix.www.R
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.popwindow.TabPopWindow
import com.peltalix.www.utils.CommonUtils

class OrderPickerCallback(
    private val activity: ConditionOrderActivity
) : TabPopWindow.ClickListener {

    override fun onPrimaryClick() {
        // When no order is selected the form filling is skipped, but orderType is still set to 1
        // and the popup still opens below.
        val order = activity.selectedOrder
        if (order != null) {
            activity.conditionPopWindow.reset()
            activity.conditionPopWindow.setContentText(activity.getString(R.string.Q8))
            // The four buffers are emptied first because later steps only append, so text from an
            // earlier order would otherwise stay in front.
            activity.quantityBuffer.setLength(0)
            activity.stopBuffer.setLength(0)
            activity.sizeBuffer.setLength(0)
            activity.limitBuffer.setLength(0)
            activity.conditionPopWindow.binding.arrowImage.visibility = View.GONE
            activity.conditionPopWindow.binding.seventhFrame.isEnabled = false
            activity.contractCode = order.contractCode ?: ""
            activity.inputPrice = order.orderId
            activity.triggerPrice = order.triggerPrice?.toDouble() ?: 0.0
            activity.conditionPopWindow.binding.hintOne.text = order.contractName
            activity.conditionPopWindow.binding.captionTwo.text =
                QuoteCache.getQuote(order.contractCode ?: "")
                    ?.data?.lp.toString()
            // With no cached quote for the contract, lastPrice falls back to 0.0.
            activity.lastPrice = QuoteCache.getQuote(order.contractCode ?: "")
                ?.data?.lp ?: 0.0
            activity.conditionPopWindow.binding.passwordEdit.setText(order.triggerPrice)
            activity.quantityBuffer.append(order.triggerPrice)
            // A direction of S selects toggle state 2; every other value, including null, selects
            // state 1.
            if (order.direction == "S") {
                activity.conditionPopWindow.toggleState = 2
                activity.conditionPopWindow.binding.labelTwo.text = activity.getString(R.string.G3)
                activity.conditionPopWindow.binding.labelTwo.setBackgroundColor(activity.getColor(R.color.O))
            } else {
                activity.conditionPopWindow.toggleState = 1
                activity.conditionPopWindow.binding.labelTwo.text = activity.getString(R.string.F3)
                activity.conditionPopWindow.binding.labelTwo.setBackgroundColor(activity.getColor(R.color.L0))
            }
            // A triggerCondition of 1 shows greater-or-equal; any other value shows less-or-equal.
            if (order.triggerCondition == 1) {
                activity.conditionPopWindow.binding.subtitleText.text = "> ="
            } else {
                activity.conditionPopWindow.binding.subtitleText.text = "< ="
            }
            activity.conditionPopWindow.comparison = order.triggerCondition
            activity.conditionPopWindow.setRadioMode(order.timeConditionType)
            // Order type L sets quantity to 4 and fills the price field and stopBuffer with
            // orderPrice; other types set quantity to 0 and show a fixed string.
            if (order.orderType == "L") {
                activity.quantity = 4
                activity.conditionPopWindow.binding.inputEdit.setText(order.orderPrice.toString())
                activity.stopBuffer.setLength(0)
                activity.stopBuffer.append(order.orderPrice.toString())
            } else {
                activity.quantity = 0
                activity.conditionPopWindow.binding.inputEdit.setText(
                    activity.getString(R.string.x6))
            }
            // The extra section stays collapsed only when both loss and profit triggers are 0.0;
            // otherwise each nonzero one is written to its buffer and label.
            if (order.dealLossTriggerPrice == 0.0 && order.dealProfitTriggerPrice == 0.0) {
                activity.conditionPopWindow.setExpanded(false)
            } else {
                activity.conditionPopWindow.setExpanded(true)
                if (order.dealLossTriggerPrice != 0.0) {
                    activity.limitBuffer.append(
                        order.dealLossTriggerPrice.toString()
                    )
                    activity.conditionPopWindow.binding.optionTwo.text =
                        order.dealLossTriggerPrice.toString()
                }
                if (order.dealProfitTriggerPrice != 0.0) {
                    activity.sizeBuffer.append(
                        order.dealProfitTriggerPrice.toString()
                    )
                    activity.conditionPopWindow.binding.footerText.text =
                        order.dealProfitTriggerPrice.toString()
                }
            }
            activity.conditionPopWindow.binding.errorText.text =
                CommonUtils.formatGroupedAdaptive(order.volume)
        }
        activity.orderType = 1
        activity.tabPopWindow.dismiss()
        activity.conditionPopWindow.showPopupWindow()
    }

    override fun onSecondaryClick() {
        // With no selected order an empty id is passed.
        activity.requestContractInfo(activity.selectedOrder?.orderId ?: "")
    }
}
