/*
 * Message-start callback that closes the activity's message pop-up, then opens
 * MessageCenterActivity through baseStartActivity, passing false.
 */
package com.peltalix.www.base

import com.peltalix.www.activity.MessageCenterActivity
import com.peltalix.www.popwindow.MessagePopWindow

class BaseActivityMMessagePopWindowClosure2x1x1 internal constructor(private val activity: BaseActivity<*>): MessagePopWindow.MessageStartListener {
    override fun start() {
        activity.mMessagePopWindow.dismiss()
        activity.baseStartActivity(MessageCenterActivity::class.java, false)
    }
}
