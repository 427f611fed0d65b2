package com.peltalix.www.fragment

import razerdp.basepopup.BasePopupWindow

class DrawAnalysisDismissListener(private val fragment: FuturesDayLineFragment) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.onLineModifyCallback?.onDrawAdjust()
        fragment.chartBinding.chart.exitDrawModel()
    }
}
