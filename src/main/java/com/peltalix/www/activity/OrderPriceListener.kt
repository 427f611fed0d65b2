/*
 * Passes the settings popup's show and hide callbacks back to it as setSwitchState with true or
 * false, handing a null index through unchanged.
 */
package com.peltalix.www.activity

import com.peltalix.www.popwindow.SettingPopup

class OrderPriceListener(
    private val activity: FuturesDetailActivity
) : SettingPopup.SwitchListener {
        override fun show(index: Int?) {
            activity.settingPopup.setSwitchState(true, index)
        }

        override fun hide(index: Int?) {
            activity.settingPopup.setSwitchState(false, index)
        }
    }
