/*
 * Handles the condition-order popup's callbacks for ConditionTriggeredOrderActivity, reading the
 * inputs straight from the popup's view binding and from the activity's shared fields. onConfirm
 * checks the trigger, entrust, stop-loss and take-profit prices against the contract tick size and
 * the last price, then writes a summary into the activity's shared tradeTextBuilder and shows it
 * in defaultPopWindow; it submits nothing itself. Each field handler stores a code in
 * activity.orderType, sets up the keyboard popup and sets background S on one frame.
 * PopupDismissListener later resets that frame using the same code. onSave opens SearchActivity
 * for a result.
 */
package com.peltalix.www.activity

import android.content.Intent
import android.os.Bundle
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.popwindow.ConditionPopWindow
import com.peltalix.www.utils.CommonUtils
import java.math.BigDecimal

/**
 * Validation reads the popup through activity.conditionPopWindow, while the comparison sign and
 * the side written into the summary come from the window passed in here.
 */
class ConditionSelectListener(val activity:ConditionTriggeredOrderActivity,private val window: ConditionPopWindow): ConditionPopWindow.OnConditionListener {
    override fun onConfirm() {
        // Contracts are cached under the contract code with "0" appended. A missing contract, like
        // a non-numeric tickSize, leaves tick null below, and then every tick check is skipped.
        val contract = ContractCache.getContract("${activity.contractCode}0")
        // Every entered price must be a multiple of the contract's tick size
        val trigger = activity.conditionPopWindow.binding.passwordEdit.text.toString().toBigDecimalOrNull() ?: run {
            // An empty or non-numeric trigger price stops here with toast j5, before any other
            // check runs.
            CommonUtils.showToast(activity.getString(R.string.j5))
            return
        }
        val tick = contract?.tickSize?.toBigDecimalOrNull()
        // compareTo is used rather than equals, so a remainder that differs from zero only in
        // scale still counts as zero. For example, with tick 0.5 a trigger of 100.25 leaves 0.25
        // and is rejected, while 100.5 leaves 0 and passes.
        if(tick!=null&&trigger.remainder(tick).compareTo(BigDecimal.ZERO)!=0)
        {
            CommonUtils.showToast("${activity.getString(R.string.h5)}${contract?.tickSize}${activity.getString(R.string.J0)}")
            return
        }
        // The entrust price is optional: an empty or non-numeric entry skips its tick check
        // instead of stopping.
        if(activity.conditionPopWindow.binding.inputEdit.text.toString().toDoubleOrNull()!=null){
            val entrust = BigDecimal(activity.conditionPopWindow.binding.inputEdit.text.toString())
            if(tick!=null&&entrust.remainder(tick).compareTo(BigDecimal.ZERO)!=0)
            {
                CommonUtils.showToast("${activity.getString(R.string.h5)}${contract?.tickSize}${activity.getString(R.string.J0)}")
                return
            }
        }
        // Stop-loss and take-profit are checked only when the popup reports itself expanded. A
        // value that is empty, zero or non-numeric counts as unset and is skipped.
        if(activity.conditionPopWindow.isExpanded())
        {
            val stopLoss = activity.conditionPopWindow.binding.optionTwo
            val takeProfit = activity.conditionPopWindow.binding.footerText
            if(stopLoss.text.isNotEmpty()&&(stopLoss.text.toString().toDoubleOrNull()?:0.0)!=0.0)
            {
                if(stopLoss.text.toString().toDoubleOrNull()!=null){
                    val stop = BigDecimal(stopLoss.text.toString())
                    if(tick!=null&&stop.remainder(tick).compareTo(BigDecimal.ZERO)!=0)
                    {
                        CommonUtils.showToast("${activity.getString(R.string.h5)}${contract?.tickSize}${activity.getString(R.string.J0)}")
                        return
                    }
                }
                // Stop-loss must lie on the losing side of the last price
                if(activity.conditionPopWindow.toggleState==1){
                    // With toggleState 1 the stop must be strictly below lastPrice, and otherwise
                    // strictly above it. For example, with lastPrice 100 and toggleState 1, a stop
                    // of 100 is rejected with toast m0 and 99.5 is accepted.
                    if(stopLoss.text.toString().toDouble()>=activity.lastPrice)
                    {
                        CommonUtils.showToast(activity.getString(R.string.m0))
                        return
                    }
                }else{
                    if(stopLoss.text.toString().toDouble()<=activity.lastPrice)
                    {
                        CommonUtils.showToast(activity.getString(R.string.n0))
                        return
                    }
                }
            }
            if(takeProfit.text.isNotEmpty()&&(takeProfit.text.toString().toDoubleOrNull()?:0.0)!=0.0){
                if(takeProfit.text.toString().toDoubleOrNull()!=null){
                    val take = BigDecimal(takeProfit.text.toString())
                    if(tick!=null&&take.remainder(tick).compareTo(BigDecimal.ZERO)!=0)
                    {
                        CommonUtils.showToast("${activity.getString(R.string.h5)}${contract?.tickSize}${activity.getString(R.string.J0)}")
                        return
                    }
                }
                // Take-profit must lie on the winning side of the last price
                if(activity.conditionPopWindow.toggleState==1){
                    // With toggleState 1 the take-profit must be strictly above lastPrice, and
                    // otherwise strictly below it; a value equal to lastPrice is rejected in both
                    // cases.
                    if(takeProfit.text.toString().toDouble()<=activity.lastPrice)
                    {
                        CommonUtils.showToast(activity.getString(R.string.o0))
                        return
                    }
                }else{
                    if(takeProfit.text.toString().toDouble()>=activity.lastPrice)
                    {
                        CommonUtils.showToast(activity.getString(R.string.p0))
                        return
                    }
                }
            }
        }

        // Build the confirmation text shown before the order is placed
        activity.tradeTextBuilder.run {
            // The builder lives on the activity and is reused on every confirm, so it is emptied
            // first; without this the earlier summaries would stay in front of the new one.
            setLength(0)
            append(activity.getString(R.string.e7) + ":\n")
            append(activity.getString(R.string.o1))
            // A comparison of 1 writes the greater-or-equal sign; any other value writes
            // less-or-equal.
            append(if (window.comparison == 1) "> =" else "< =")
            append(activity.conditionPopWindow.binding.passwordEdit.text.toString())
            append(activity.getString(R.string.Y6))
            append(activity.getString(if (activity.volume == 0) R.string.x6 else R.string.V8))
            append(activity.getString(if (window.toggleState == 1) R.string.F3 else R.string.G3))
            // errorText holds the order volume; it is bound as volume further down and repeated in
            // each leg line.
            append(activity.conditionPopWindow.binding.errorText.text.toString()+activity.getString(R.string.V5))
            append("${ContractCache.getContract("${activity.contractCode}0")?.contractName},")
            append(activity.getString(R.string.c2))
            append(if (activity.conditionPopWindow.getRadioMode() == 0) activity.getString(R.string.e1) else activity.getString(R.string.K9))
            if(activity.conditionPopWindow.isExpanded())
            {
                val stop = activity.conditionPopWindow.binding.optionTwo
                val take = activity.conditionPopWindow.binding.footerText
                val volume = activity.conditionPopWindow.binding.errorText
                // A leg counts as set by the same test used in validation: non-empty and parsing
                // to a nonzero number.
                if (stop.text.isNotEmpty()&&(stop.text.toString().toDoubleOrNull()?:0.0)!=0.0 && take.text.isNotEmpty()&&(take.text.toString().toDoubleOrNull()?:0.0)!=0.0){
                    append(activity.getString(R.string.N9))
                    append(activity.getString(R.string.Ja))
                    // The stop and take-profit lines use opposite signs, matching the sides
                    // enforced above: with window.toggleState 1, the stop is written with
                    // less-or-equal and the take-profit with greater-or-equal.
                    append(activity.getString(R.string.q2)+(if (window.toggleState == 1) "< =" else "> =")+stop.text+activity.getString(R.string.b7)+volume.text+activity.getString(R.string.V5))
                    append(activity.getString(R.string.pb))
                    append(activity.getString(R.string.q2)+(if (window.toggleState == 1) "> =" else "< =")+take.text+activity.getString(R.string.b7)+volume.text+activity.getString(R.string.V5))
                    activity.defaultPopWindow.apply {
                        alignMessageStart()
                        setTitleAndMessage(activity.getString(R.string.x7), activity.tradeTextBuilder.toString())
                        showPopupWindow()
                    }
                    // Shows the dialog itself and returns, so the shared display at the end runs
                    // only when one leg or no leg is set.
                    return
                }else if(stop.text.isNotEmpty()&&(stop.text.toString().toDoubleOrNull()?:0.0)!=0.0){
                    append(activity.getString(R.string.O9))
                    append(activity.getString(R.string.qb))
                    append(activity.getString(R.string.q2)+(if (window.toggleState == 1) "< =" else "> =")+stop.text+activity.getString(R.string.b7)+volume.text+activity.getString(R.string.V5))
                }else if(take.text.isNotEmpty()&&(take.text.toString().toDoubleOrNull()?:0.0)!=0.0){
                    append(activity.getString(R.string.P9))
                    append(activity.getString(R.string.qb))
                    append(activity.getString(R.string.q2)+(if (window.toggleState == 1) "> =" else "< =")+take.text+activity.getString(R.string.b7)+volume.text+activity.getString(R.string.V5))
                }
            }
        }

        // Shows title x7 with the built text; nothing is submitted by this method.
        activity.defaultPopWindow.apply {
            alignMessageStart()
            setTitleAndMessage(activity.getString(R.string.x7), activity.tradeTextBuilder.toString())
            showPopupWindow()
        }
    }

    /**
     * Mode changes are ignored; nothing in this listener reacts to them.
     */
    override fun onToggle(mode: Int) {
    }

    override fun onSave() {
        // Starts the search screen with type 2 in its extras. Its result comes back to the
        // activity's onActivityResult under request code 333, so that code must match there.
        activity.startActivityForResult(Intent(activity, SearchActivity::class.java).putExtras(Bundle().apply {
            putInt("type", 2)
        }),333)
    }

    override fun onReset() {
        // orderType 0 pairs with eighthFrame; PopupDismissListener maps the same code back to that
        // frame.
        activity.orderType = 0
        activity.keyboardPopWindow.updateButtonVisibility(1)
        activity.keyboardPopWindow.setContent(activity.getString(R.string.K6))
        // If the keyboard is hidden it is only shown. When it is already open, the other four
        // frames are set back to background e, because a different field may still carry S.
        if(!activity.keyboardPopWindow.isShowing()) activity.keyboardPopWindow.showPopupWindow()
        else{
            activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.e)
        }
        activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.S)
    }


    override fun dismiss() {
    }

    override fun onNextField() {
        // orderType 3 pairs with tenthFrame.
        activity.orderType = 3
        activity.keyboardPopWindow.setContent(activity.getString(R.string.I2))
        activity.keyboardPopWindow.updateButtonVisibility(2)
        if(!activity.keyboardPopWindow.isShowing()) activity.keyboardPopWindow.showPopupWindow()
        else{
            activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.e)
        }
        activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.S)
    }

    override fun onRadioClick() {
        // orderType 1 pairs with sixthFrame.
        activity.orderType = 1
        // The hint depends on selectedMode. Mode 0 uses the activity's contractCode and falls back
        // to string d when that code is empty; any other mode formats J6 with the tick size of
        // selectedTrade's contract.
        activity.keyboardPopWindow.setContent(
                if (activity.selectedMode == 0) if(activity.contractCode.isEmpty())activity.getString(R.string.d) else activity.getString(R.string.J6,ContractCache.getContract("${activity.contractCode}0")?.tickSize)
                else activity.getString(R.string.J6,ContractCache.getContract("${activity.selectedTrade?.contractCode}0")?.tickSize))
        activity.keyboardPopWindow.updateButtonVisibility(2)
        if(!activity.keyboardPopWindow.isShowing()) activity.keyboardPopWindow.showPopupWindow()
        else{
            activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.e)
        }
        activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.S)
    }
    override fun onHelp() {
        // orderType 2 pairs with firstFrame, and the hint is chosen as in onRadioClick.
        activity.orderType = 2
        activity.keyboardPopWindow.setContent(if (activity.selectedMode == 0) if(activity.contractCode.isEmpty())activity.getString(R.string.d) else activity.getString(R.string.J6,ContractCache.getContract("${activity.contractCode}0")?.tickSize) else activity.getString(R.string.J6,ContractCache.getContract("${activity.selectedTrade?.contractCode}0")?.tickSize))
        activity.keyboardPopWindow.updateButtonVisibility(4)
        if(!activity.keyboardPopWindow.isShowing()) activity.keyboardPopWindow.showPopupWindow()
        else{
            activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.e)
        }
        activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.S)
    }

    override fun onPrevField() {
        // orderType 4 pairs with ninthFrame and shows the same I2 hint as onNextField.
        activity.orderType = 4
        activity.keyboardPopWindow.setContent(activity.getString(R.string.I2))
        activity.keyboardPopWindow.updateButtonVisibility(2)
        if(!activity.keyboardPopWindow.isShowing()) activity.keyboardPopWindow.showPopupWindow()
        else{
            activity.conditionPopWindow.binding.eighthFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.sixthFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.firstFrame.setBackgroundResource(R.drawable.e)
            activity.conditionPopWindow.binding.tenthFrame.setBackgroundResource(R.drawable.e)
        }
        activity.conditionPopWindow.binding.ninthFrame.setBackgroundResource(R.drawable.S)
    }
}
