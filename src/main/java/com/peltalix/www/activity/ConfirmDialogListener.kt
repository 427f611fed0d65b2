/*
 * Answers a confirmation dialog: cancel closes the window, and confirm submits the order with
 * activity.name, or with an empty string when selectedMode is 0.
 */
package com.peltalix.www.activity

import com.peltalix.www.popwindow.DefaultPopWindow

class ConfirmDialogListener(private val window: DefaultPopWindow,val activity: ConditionTriggeredOrderActivity):DefaultPopWindow.ConfirmListener{
    override fun cancel() {
        window.dismiss()
    }

    override fun confirm() {
        if(activity.selectedMode==0)activity.submitOrder("") else activity.submitOrder(activity.name)
    }

}
