/*
 * Both popup buttons dismiss the window; confirm then also calls the activity's
 * finishChangePassword, after the dismissal.
 */
package com.peltalix.www.activity

import com.peltalix.www.popwindow.DefaultPopWindow

class ChangePasswordConfirmListener (val window: DefaultPopWindow, val activity: ChangePasswordActivity): DefaultPopWindow.ConfirmListener {
    override fun confirm() {
        window.dismiss()
        activity.finishChangePassword()
    }

    override fun cancel() {
        window.dismiss()
    }
}
