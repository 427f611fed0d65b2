/*
 * Turns key presses from a KeyboardEditPopWindow into edits of the number for the parameter row
 * that the activity has selected. The activity owns the typed text in inputText and the row index
 * in selectedParamPosition. Each editing handler changes that buffer, copies it into the selected
 * item's changeValue and notifies the adapter for that row. selectedParamPosition must point at a
 * valid item before keys arrive.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import com.peltalix.www.popwindow.KeyboardEditPopWindow

/**
指标参数设置界面弹出的键盘
 */
class IndexParameterKeyboardListener(

    private val activity: IndexParameterActivity
) : KeyboardEditPopWindow.KeyboardEditListener {

    override fun onDigit(input: String) {
        // Digits are accepted only while fewer than three characters are typed, so the typed value
        // stays within 0 to 999 and further digits are ignored.
        if (activity.inputText.length < 3) {
            // A lone 0 is cleared before appending, so typing 0 then 5 gives "5", not "05".
            if (activity.inputText.length == 1) {
                val cs = activity.inputText.toString()
                val number = cs.toInt()
                if (number == 0) {
                    activity.inputText.setLength(0)
                }
            }
            activity.inputText.append(input)
            val selectedItem = activity.paramAdapter.getItem(activity.selectedParamPosition)
            selectedItem.changeValue = activity.inputText.toString()
            // Passing R.id.m2 as a payload makes this a partial change notification instead of a
            // full rebind.
            activity.paramAdapter.notifyItemChanged(activity.selectedParamPosition, R.id.m2)
        }
    }

    override fun onBackspace() {
        val selectedItem = activity.paramAdapter.getItem(activity.selectedParamPosition)
        // With nothing typed, backspace leaves the buffer empty and shows 0.
        if (activity.inputText.isEmpty()) {
            selectedItem.changeValue = "0"
            activity.inputText.setLength(0)
            selectedItem.changeValue = "0"
            activity.paramAdapter.notifyItemChanged(activity.selectedParamPosition, R.id.m2)
            return
        }
        activity.inputText.deleteCharAt(activity.inputText.length - 1)
        // Deleting the last digit shows 0 but leaves the buffer empty, so the next digit starts a
        // new number.
        if (activity.inputText.isEmpty()) {
            selectedItem.changeValue = "0"
        } else {
            selectedItem.changeValue = activity.inputText.toString()
        }
        activity.paramAdapter.notifyItemChanged(activity.selectedParamPosition, R.id.m2)
    }

    override fun onIncrease() {
        val selectedItem = activity.paramAdapter.getItem(activity.selectedParamPosition)

        // With nothing typed, stepping starts from the item's current value; if that adds nothing,
        // the else branch starts at 1.
        if (activity.inputText.isEmpty()) {
            activity.inputText.append(selectedItem.changeValue)
        }

        if (activity.inputText.isNotEmpty()) {
            val cs = activity.inputText.toString()
            var number = cs.toInt()
            // Wraps from the three-digit cap back to 100, so "998" becomes "999" and then "100".
            number = when (number) {
                999 -> 100
                else -> ++number
            }
            activity.inputText.setLength(0)
            activity.inputText.append(number)
        } else {
            activity.inputText.append("1")
        }
        selectedItem.changeValue = activity.inputText.toString()
        activity.paramAdapter.notifyItemChanged(activity.selectedParamPosition, R.id.m2)
    }

    override fun onDecrease() {
        val selectedItem = activity.paramAdapter.getItem(activity.selectedParamPosition)

        if (activity.inputText.isEmpty()) {
            activity.inputText.append(selectedItem.changeValue)
        }

        if (activity.inputText.isNotEmpty()) {
            val cs = activity.inputText.toString()
            var number = cs.toInt()
            // Never goes below 0: "1" becomes "0", and "0" stays "0".
            number = if (number == 0) {
                0
            } else {
                --number
            }
            activity.inputText.setLength(0)
            activity.inputText.append(number)
        } else {
            activity.inputText.append("0")
        }
        selectedItem.changeValue = activity.inputText.toString()
        activity.paramAdapter.notifyItemChanged(activity.selectedParamPosition, R.id.m2)
    }

    /**
     * This and the other empty handlers leave their keys without effect on this screen.
     */
    override fun onSubmit() {

    }

    override fun onFull() {

    }

    override fun onCommit() {

    }

    override fun onPercent() {

    }

    override fun onReset() {

    }

    override fun dismiss() {
        // Clears the row's selection flag and rebinds the whole row without a payload.
        activity.paramAdapter.getItem(activity.selectedParamPosition).select = false
        activity.paramAdapter.notifyItemChanged(activity.selectedParamPosition)
    }

    override fun onConfirm() {

    }

    override fun onMin() {

    }

    override fun onMax() {

    }

    override fun onClear() {

    }

    override fun onToggle() {

    }

    override fun onHalf() {

    }

}
