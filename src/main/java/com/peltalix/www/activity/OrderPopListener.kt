/*
 * Handles the two buttons of the order tab window. The primary button copies the selected trade
 * into the activity's fields and the condition window's inputs, then swaps the tab window for the
 * condition window. The secondary button queries the selected order by its id. Both read
 * selectedTrade from the activity, and a null trade does not throw.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.popwindow.TabPopWindow
import com.peltalix.www.utils.CommonUtils

class OrderPopListener(
    private val activity: ConditionTriggeredOrderActivity
) : TabPopWindow.ClickListener {
    override fun onPrimaryClick() {
        activity.selectedTrade?.let { bean ->
            activity.conditionPopWindow.reset()
            activity.contractCode = bean.contractCode ?: ""
            activity.name = bean.orderId
            activity.conditionPopWindow.binding.hintOne.text = bean.contractName
            // The quote is looked up three times. A missing quote puts the text "null" in
            // captionTwo and passwordEdit, while lastPrice falls back to 0.0.
            activity.conditionPopWindow.binding.captionTwo.text =
                QuoteCache.getQuote(bean.contractCode ?: "")?.data?.lp.toString()
            activity.lastPrice = QuoteCache.getQuote(bean.contractCode ?: "")?.data?.lp ?: 0.0
            activity.conditionPopWindow.binding.passwordEdit.setText(
                QuoteCache.getQuote(bean.contractCode ?: "")?.data?.lp.toString())
            // Direction "B" sets toggleState 2 with string G3 and colour O; any other value, null
            // included, sets 1 with F3 and L0.
            if (bean.direction == "B") {
                activity.conditionPopWindow.toggleState = 2
                activity.conditionPopWindow.binding.labelTwo.text =
                    activity.getString(R.string.G3)
                activity.conditionPopWindow.binding.labelTwo.setBackgroundColor(
                    activity.getColor(
                        R.color.O
                    )
                )
            } else {
                activity.conditionPopWindow.toggleState = 1
                activity.conditionPopWindow.binding.labelTwo.text =
                    activity.getString(R.string.F3)
                activity.conditionPopWindow.binding.labelTwo.setBackgroundColor(
                    activity.getColor(
                        R.color.L0
                    )
                )
            }
            activity.conditionPopWindow.setRadioMode(bean.timeConditionType)
            // Order type "L" sets volume 4 and shows the order price; any other type sets volume 0
            // and shows the x6 string.
            if (bean.orderType == "L") {
                activity.volume = 4
                activity.conditionPopWindow.binding.inputEdit.setText(
                    bean.orderPrice.toString())
            } else {
                activity.volume = 0
                activity.conditionPopWindow.binding.inputEdit.setText(
                    activity.getString(R.string.x6))
            }
            // The section expands when either trigger price is non-zero: loss 0.0 and profit 12.5
            // expands it and fills only footerText.
            if (bean.dealLossTriggerPrice == 0.0 && bean.dealProfitTriggerPrice == 0.0) {
                activity.conditionPopWindow.setExpanded(false)
            } else {
                activity.conditionPopWindow.setExpanded(true)
                if (bean.dealLossTriggerPrice != 0.0) {
                    activity.conditionPopWindow.binding.optionTwo.text =
                        bean.dealLossTriggerPrice.toString()
                }
                if (bean.dealProfitTriggerPrice != 0.0) {
                    activity.conditionPopWindow.binding.footerText.text =
                        bean.dealProfitTriggerPrice.toString()
                }
            }
            activity.conditionPopWindow.binding.errorText.text =
                CommonUtils.formatGroupedAdaptive(bean.volume)
        }
        // These steps run even with no selected trade, so the condition window then opens without
        // being reset or filled.
        activity.selectedMode = 1
        activity.tabPopWindow.dismiss()
        activity.conditionPopWindow.showPopupWindow()
    }

    override fun onSecondaryClick() {
        // With no selected trade, the query runs with an empty id.
        val orderId = activity.selectedTrade?.orderId ?: ""
        activity.queryOrder(orderId)
    }
}
