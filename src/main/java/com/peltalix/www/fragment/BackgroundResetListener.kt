/*
 * Resets a trade-screen view's background when a popup window is dismissed, choosing the view from
 * the fragment's keyboardTarget.
 */
package com.peltalix.www.fragment

import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

class BackgroundResetListener(private val fragment: TradeFragment) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        // Zero selects w3; any other value selects k3.
        if (fragment.keyboardTarget == 0) {
            fragment.viewBinding.w3.setBackgroundResource(R.drawable.e)
        } else {
            fragment.viewBinding.k3.setBackgroundResource(R.drawable.e)
        }
    }
}
