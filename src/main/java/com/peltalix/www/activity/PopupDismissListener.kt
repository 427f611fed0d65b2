package com.peltalix.www.activity

import com.peltalix.www.R

import razerdp.basepopup.BasePopupWindow

class PopupDismissListener(private val activity:ConditionTriggeredOrderActivity): BasePopupWindow.OnDismissListener(){
    override fun onDismiss() {
        // Clear the highlight of the field that was being edited
        when (activity.orderType) {
            0 -> activity.conditionWindow.binding.w3.setBackgroundResource(R.drawable.e)
            1 -> activity.conditionWindow.binding.s3.setBackgroundResource(R.drawable.e)
            2 -> activity.conditionWindow.binding.O2.setBackgroundResource(R.drawable.e)
            3 -> activity.conditionWindow.binding.D3.setBackgroundResource(R.drawable.e)
            4 -> activity.conditionWindow.binding.B3.setBackgroundResource(R.drawable.e)
        }
    }
}
