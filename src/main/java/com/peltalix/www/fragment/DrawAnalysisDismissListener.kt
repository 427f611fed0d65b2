/*
 * On popup dismissal, notifies the fragment's line-modify callback if one exists, then exits chart
 * draw mode.
 */
package com.peltalix.www.fragment

import razerdp.basepopup.BasePopupWindow

class DrawAnalysisDismissListener(private val fragment: FuturesDayLineFragment) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.getLineModifyCallback()?.onDrawAdjust()
        fragment.binding.chart.exitDrawModel()
    }
}
