/*
 * Passes the confirmation window's result on to the activity. Confirm submits the order with an
 * empty price when orderType is 0, and with the activity's inputPrice otherwise. Cancel only
 * dismisses the window.
 */
package com.peltalix.www.activity

import com.peltalix.www.popwindow.DefaultPopWindow

class ConditionOrderConfirmHandler(private val window: DefaultPopWindow, private val activity: ConditionOrderActivity) : DefaultPopWindow.ConfirmListener {
    override fun confirm() {
        if (activity.orderType == 0) {
            activity.submitOrder("")
        } else {
            activity.submitOrder(activity.inputPrice)
        }
    }

    override fun cancel() {
        window.dismiss()
    }
}
