/*
 * Confirming refreshes the order panel only when orderMode is 1, 2 or 3, and it leaves the window
 * open, since only cancel dismisses it.
 */
package com.peltalix.www.activity

import com.peltalix.www.popwindow.DefaultPopWindow

class ModeConfirmListener(
    private val window: DefaultPopWindow,
    private val activity: FuturesDetailActivity
) : DefaultPopWindow.ConfirmListener {
        override fun confirm() {
            when (activity.orderMode) {
                1, 2, 3 -> activity.refreshOrderPanel()
            }
        }

        override fun cancel() {
            window.dismiss()
        }
    }
