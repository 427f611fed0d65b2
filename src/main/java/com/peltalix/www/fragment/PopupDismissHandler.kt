package com.peltalix.www.fragment

import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

/**
 * 弹窗关闭监听器，弹窗关闭时重置 p3 控件的背景资源。
 * 
 * @property fragment 交易页面实例，用于访问 UI 组件
 */
class PopupDismissHandler(private val fragment: TradeFragment) : BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {
        // Runs on every dismissal and restores p3 to drawable e.
        fragment.binding.p3.setBackgroundResource(R.drawable.e)
    }
}
