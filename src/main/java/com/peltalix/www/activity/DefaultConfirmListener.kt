/*
 * Confirming closes the popup and resets the activity's input state, while cancelling only closes
 * it.
 */
package com.peltalix.www.activity

import com.peltalix.www.popwindow.DefaultPopWindow

class DefaultConfirmListener(
    private val window: DefaultPopWindow,
    private val activity: FuturesDetailActivity
) : DefaultPopWindow.ConfirmListener {

        override fun confirm() {
            window.dismiss()
            activity.resetInputState()
        }

        override fun cancel() {
            window.dismiss()
        }
    }
