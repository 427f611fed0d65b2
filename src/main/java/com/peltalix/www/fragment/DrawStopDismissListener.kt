package com.peltalix.www.fragment

import razerdp.basepopup.BasePopupWindow

class DrawStopDismissListener(private val fragment: FuturesDayLineFragment) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.onLineModifyCallback?.onDrawConfirm()
        fragment.invokeResetDraw(true, "3004")
        fragment.refreshJob?.apply { if (isActive) cancel() }
        fragment.chartBinding.chart.exitDrawModel()
    }
}
