/*
 * On dismissal, notifies the fragment's callback and resets draw mode for the tag "3003". It then
 * cancels analysisJob while that job is active and exits the chart's draw mode.
 */
package com.peltalix.www.fragment

import razerdp.basepopup.BasePopupWindow

class OrderDrawDismissListener(
    private val fragment: KLineFragment,
) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.callback?.onOrderDrawDismiss()
        fragment.resetDrawModelOf(true, "3003")
        fragment.analysisJob?.let {
            if (it.isActive) {
                fragment.analysisJob?.cancel()
            }
        }
        fragment.binding.chart.exitDrawModel()
    }
}
