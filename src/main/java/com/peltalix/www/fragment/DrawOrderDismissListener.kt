/*
 * On order-popup dismissal, signals draw start, resets drawings tagged "3003", cancels the refresh
 * job only if it is active, then leaves draw mode.
 */
package com.peltalix.www.fragment

import razerdp.basepopup.BasePopupWindow

class DrawOrderDismissListener(private val fragment: FuturesDayLineFragment) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.getLineModifyCallback()?.onDrawStart()
        fragment.resetDrawByTag(true, "3003")
        fragment.refreshJob?.apply { if (isActive) cancel() }
        fragment.binding.chart.exitDrawModel()
    }
}
