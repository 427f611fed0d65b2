/*
 * When a popup is dismissed, resets the background of the tab that matches AddWarningActivity's
 * tabIndex to R.drawable.e. An index outside 0 to 3 leaves every tab unchanged.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

class DismissListener(private val activity:AddWarningActivity) : BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {
        when (activity.tabIndex) {

            0 -> {
                activity.binding.firstTab.setBackgroundResource(R.drawable.e)
            }

            1 -> {
                activity.binding.secondTab.setBackgroundResource(R.drawable.e)
            }

            2 -> {
                activity.binding.thirdTab.setBackgroundResource(R.drawable.e)
            }
            3->{
                activity.binding.fourthTab.setBackgroundResource(R.drawable.e)
            }
        }
    }
}
