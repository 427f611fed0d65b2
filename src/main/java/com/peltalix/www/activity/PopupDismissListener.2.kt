/*
 * Undoes the input-button highlight when a popup closes, choosing the button from
 * activity.inputStage. Stages 0 and 1 reset the market and limit buttons to drawable f. Stages 2
 * to 5 reset the stop-loss, take-profit, trailing and trigger-price buttons to e, mirroring
 * LossUpPopListener, and any other stage changes nothing.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import razerdp.basepopup.BasePopupWindow

class DetailPopupDismissListener(
    private val activity: FuturesDetailActivity
) : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            when (activity.inputStage) {
                0 -> activity.binding.buttonMarket.setBackgroundResource(R.drawable.f)
                1 -> activity.binding.buttonLimit.setBackgroundResource(R.drawable.f)
                2 -> activity.lossUpPopWindow.binding.buttonStopLoss.setBackgroundResource(R.drawable.e)
                3 -> activity.lossUpPopWindow.binding.buttonTakeProfit.setBackgroundResource(R.drawable.e)
                4 -> activity.lossUpPopWindow.binding.buttonTrailing.setBackgroundResource(R.drawable.e)
                5 -> activity.lossUpPopWindow.binding.buttonTriggerPrice.setBackgroundResource(R.drawable.e)
            }
        }
    }
