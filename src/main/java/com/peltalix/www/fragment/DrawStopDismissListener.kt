/*
 * On stop-popup dismissal, signals draw confirm, resets drawings tagged "3004", cancels the
 * refresh job only if it is active, then leaves draw mode.
 */
package com.peltalix.www.fragment

import razerdp.basepopup.BasePopupWindow

class DrawStopDismissListener(private val fragment: FuturesDayLineFragment) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.getLineModifyCallback()?.onDrawConfirm()
        fragment.resetDrawByTag(true, "3004")
        fragment.refreshJob?.apply { if (isActive) cancel() }
        fragment.binding.chart.exitDrawModel()
    }
}
