/*
 * When a popup is dismissed, sets background e on the one condition-window frame that orderType
 * marks. Codes 0 to 4 match those set by ConditionSelectListener's field handlers.
 */
package com.peltalix.www.activity

import com.peltalix.www.R

import razerdp.basepopup.BasePopupWindow

class PopupDismissListener(private val activity:ConditionTriggeredOrderActivity): BasePopupWindow.OnDismissListener(){
    override fun onDismiss() {
        // Clear the highlight of the field that was being edited
        when (activity.orderType) {
            0 -> activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.e)
            1 -> activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.e)
            2 -> activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.e)
            3 -> activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.e)
            4 -> activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.e)
        }
    }
}
