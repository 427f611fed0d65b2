/*
 * When the popup this listener is attached to closes, it sets the t1 colour on the HomeFragment
 * tabs that are not the one at currentTab, leaving the current tab's colour untouched.
 */
package com.peltalix.www.fragment

import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

class DismissListener(private val home: HomeFragment) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        // Reset the background of the tabs other than the current one
        when (home.currentTab) {
            0 -> {
                home.binding.secondTab.setBackgroundColor(home.mContext.getColor(R.color.t1))
                home.binding.thirdTab.setBackgroundColor(home.mContext.getColor(R.color.t1))
            }
            1 -> {
                home.binding.firstTab.setBackgroundColor(home.mContext.getColor(R.color.t1))
                home.binding.thirdTab.setBackgroundColor(home.mContext.getColor(R.color.t1))
            }
            else -> {
                // Any currentTab other than 0 or 1, including out-of-range values, is treated as
                // the third tab, so the first and second tabs are reset.
                home.binding.firstTab.setBackgroundColor(home.mContext.getColor(R.color.t1))
                home.binding.secondTab.setBackgroundColor(home.mContext.getColor(R.color.t1))
            }
        }
    }
}
