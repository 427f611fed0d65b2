/*
 * Dismiss listener that sets the global SessionFlag to true each time its pop-up closes.
 */
package com.peltalix.www.base

import com.peltalix.www.app.SessionFlag
import razerdp.basepopup.BasePopupWindow

class BaseActivityMRiskNoticePopClosure2x1x2 internal constructor() : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        //全局变量增加每次弹窗显示标记
        SessionFlag = true
    }
}
