/*
 * When the warning pop window closes, tells the fragment's callback and resets draw mode for
 * "Warning". It then stops an active analysisJob and exits the chart's draw mode.
 */
package com.peltalix.www.fragment

import razerdp.basepopup.BasePopupWindow

class WarningDismissListener(private val fragment: KLineFragment) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.callback?.onWarningDismiss()
        fragment.resetDrawModelOf(true, "Warning")
        fragment.analysisJob?.let {
            if (it.isActive) {
                fragment.analysisJob?.cancel()
            }
        }
        fragment.binding.chart.exitDrawModel()
    }
}
