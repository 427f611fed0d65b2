/*
 * Confirm closes the popup and then calls MainActivity.logout; cancel only closes the popup.
 */
package com.peltalix.www.activity

import com.peltalix.www.popwindow.DefaultPopWindow

//退出登录确认
class ExitConfirmPopListener(
    private val window: DefaultPopWindow,
    private val activity: MainActivity
) : DefaultPopWindow.ConfirmListener {

    override fun confirm() {
        window.dismiss()
        activity.logout()
    }

    override fun cancel() {
        window.dismiss()
    }
}
