package com.peltalix.www.activity

import com.peltalix.www.popwindow.DefaultPopWindow

class ConditionOrderConfirmHandler(private val window: DefaultPopWindow, private val activity: ConditionOrderActivity) : DefaultPopWindow.ConfirmListener {
    override fun confirm() {
        if (activity.orderType == 0) {
            activity.callSubmitOrder("")
        } else {
            activity.callSubmitOrder(activity.inputPrice)
        }
    }

    override fun cancel() {
        window.dismiss()
    }
}
