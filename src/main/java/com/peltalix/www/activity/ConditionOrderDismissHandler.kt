/*
 * Puts back the normal background on the condition-window input frame that is highlighted, when
 * the popup this listener is attached to is dismissed. triggerType picks the frame with the same
 * mapping the pop handler uses when it selects one: 0 eighth, 1 sixth, 2 first, 3 tenth, 4 ninth.
 * Any other value changes nothing.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

class ConditionOrderDismissHandler(private val activity: ConditionOrderActivity) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        when (activity.triggerType) {
            0 -> activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            1 -> activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            2 -> activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.bg_input_normal)
            3 -> activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.bg_input_normal)
            4 -> activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.bg_input_normal)
        }
    }
}
