/*
 * A full-width popup at content height showing pop_login. No data, gravity or listeners are set
 * here, so those keep the base popup's defaults.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.ViewGroup
import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

/**
 * 登录历史账号下拉列表
 */
class LoginPopWindow(context: Context) :
    BasePopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    init {
        setContentView(R.layout.pop_login)
    }
}
