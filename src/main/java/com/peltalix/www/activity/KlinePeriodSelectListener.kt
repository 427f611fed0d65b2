/*
 * Applies a period chosen in KlinePeriodPopup by storing it on the activity, pushing that stored
 * value into the settings popup and setting klineMode to 2.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.popwindow.KlinePeriodPopup

class KlinePeriodSelectListener(
    private val activity: FuturesDetailActivity
) : KlinePeriodPopup.OnPeriodSelectListener {
        override fun onSelect(item: KlinePeriodBean) {
            activity.klinePeriodParams = item
            activity.settingPopup.updateKlinePeriod(activity.klinePeriodParams)
            activity.klineMode = 2
        }
    }
