/*
 * A centred popup sized to its content that shows only the pop_fdzstip layout over a dim mask. It
 * wires no clicks or data of its own.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

/**
 * 浮动止损说明
 */
class FdzsPopWindow(context: Context) :
    BasePopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    init {
        setContentView(R.layout.pop_fdzstip)
        setOverlayMask(true)
        setPopupGravity(Gravity.CENTER)
    }
}
