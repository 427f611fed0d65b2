/*
 * On dismissal, notifies the fragment's callback and resets draw mode for the tag "3004". It then
 * cancels analysisJob if the job is still active and exits the chart's draw mode.
 */
package com.peltalix.www.fragment

import razerdp.basepopup.BasePopupWindow

class StopLossDismissListener(private val fragment: KLineFragment) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.callback?.onStopLossDismiss()
        fragment.resetDrawModelOf(true, "3004")
        fragment.analysisJob?.let {
            if (it.isActive) {
                fragment.analysisJob?.cancel()
            }
        }
        fragment.binding.chart.exitDrawModel()
    }
}
