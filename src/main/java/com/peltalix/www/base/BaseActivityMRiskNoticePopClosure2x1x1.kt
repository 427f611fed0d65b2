/*
 * Confirm and cancel listener for a pop-up window: both close it, but only confirm also stores the
 * current date, formatted by the activity's getDateString, in Hawk under popupShownDate.
 */
package com.peltalix.www.base

import com.orhanobut.hawk.Hawk
import com.peltalix.www.popwindow.DefaultPopWindow
import java.util.Date

class BaseActivityMRiskNoticePopClosure2x1x1 internal constructor(private val window: DefaultPopWindow,private val activity: BaseActivity<*>) : DefaultPopWindow.ConfirmListener {
    override fun cancel() {
        window.dismiss()
    }

    override fun confirm() {
        window.dismiss()
        //存储每次风险提示弹窗显示的日期
        Hawk.put("popupShownDate", activity.getDateString(Date()))
    }
}
