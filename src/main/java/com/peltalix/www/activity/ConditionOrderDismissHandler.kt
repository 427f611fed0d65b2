package com.peltalix.www.activity

import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

class ConditionOrderDismissHandler(private val activity: ConditionOrderActivity) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        when (activity.triggerType) {
            0 -> activity.conditionPopWindow.binding.shoushuLayout.setBackgroundResource(R.drawable.bg_input_normal)
            1 -> activity.conditionPopWindow.binding.triggerPriceLayout.setBackgroundResource(R.drawable.bg_input_normal)
            2 -> activity.conditionPopWindow.binding.orderPriceLayout.setBackgroundResource(R.drawable.bg_input_normal)
            3 -> activity.conditionPopWindow.binding.zyjLayout.setBackgroundResource(R.drawable.bg_input_normal)
            4 -> activity.conditionPopWindow.binding.zsjLayout.setBackgroundResource(R.drawable.bg_input_normal)
        }
    }
}
