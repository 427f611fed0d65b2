/*
 * When the drawing pop window is dismissed, notifies the fragment's optional callback, then takes
 * the chart out of draw mode.
 */
package com.peltalix.www.fragment

import razerdp.basepopup.BasePopupWindow

/**
 * 画图消失监听
 */
class DrawModelDismissListener(
    private val fragment: KLineFragment,
) : BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {
        fragment.callback?.onDrawModelDismiss()
        fragment.binding.chart.exitDrawModel()
    }
}
