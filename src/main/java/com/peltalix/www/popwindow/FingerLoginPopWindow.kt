/*
 * A full-width popup at content height showing pop_login, the same layout LoginPopWindow uses. It
 * binds no data or listeners itself.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.ViewGroup
import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

/**
 * 指纹登录的缓存账号选择列表
 */
class FingerLoginPopWindow(context: Context) :
    BasePopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    init {
        setContentView(R.layout.pop_login)
    }
}
