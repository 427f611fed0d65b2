package com.peltalix.www.activity

import com.peltalix.www.R
import com.peltalix.www.popwindow.KeyboardEditPopWindow

/**
指标参数设置界面弹出的键盘
 */
class IndexParameterKeyboardListener(

    private val activity: IndexParameterActivity
) : KeyboardEditPopWindow.KeyboardEditListener {

    override fun onInput(input: String) {
        if (activity.inputText.length < 3) {
            if (activity.inputText.length == 1) {
                val cs = activity.inputText.toString()
                val number = cs.toInt()
                if (number == 0) {
                    activity.inputText.setLength(0)
                }
            }
            activity.inputText.append(input)
            val selectedItem = activity.adapter.getItem(activity.selectedParamPosition)
            selectedItem.changeValue = activity.inputText.toString()
            activity.adapter.notifyItemChanged(activity.selectedParamPosition, R.id.m2)
        }
    }

    override fun onDelete() {
        val selectedItem = activity.adapter.getItem(activity.selectedParamPosition)
        if (activity.inputText.isEmpty()) {
            selectedItem.changeValue = "0"
            activity.inputText.setLength(0)
            selectedItem.changeValue = "0"
            activity.adapter.notifyItemChanged(activity.selectedParamPosition, R.id.m2)
            return
        }
        activity.inputText.deleteCharAt(activity.inputText.length - 1)
        if (activity.inputText.isEmpty()) {
            selectedItem.changeValue = "0"
        } else {
            selectedItem.changeValue = activity.inputText.toString()
        }
        activity.adapter.notifyItemChanged(activity.selectedParamPosition, R.id.m2)
    }

    override fun onIncrement() {
        val selectedItem = activity.adapter.getItem(activity.selectedParamPosition)

        if (activity.inputText.isEmpty()) {
            activity.inputText.append(selectedItem.changeValue)
        }

        if (activity.inputText.isNotEmpty()) {
            val cs = activity.inputText.toString()
            var number = cs.toInt()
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
        activity.adapter.notifyItemChanged(activity.selectedParamPosition, R.id.m2)
    }

    override fun onDecrement() {
        val selectedItem = activity.adapter.getItem(activity.selectedParamPosition)

        if (activity.inputText.isEmpty()) {
            activity.inputText.append(selectedItem.changeValue)
        }

        if (activity.inputText.isNotEmpty()) {
            val cs = activity.inputText.toString()
            var number = cs.toInt()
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
        activity.adapter.notifyItemChanged(activity.selectedParamPosition, R.id.m2)
    }

    override fun onLeft() {

    }

    override fun onRight() {

    }

    override fun onUp() {

    }

    override fun onDown() {

    }

    override fun onReset() {

    }

    override fun dismiss() {
        activity.adapter.getItem(activity.selectedParamPosition).select = false
        activity.adapter.notifyItemChanged(activity.selectedParamPosition)
    }

    override fun onConfirm() {

    }

    override fun onPointClick() {

    }

    override fun onClose() {

    }

    override fun onClearAll() {

    }

    override fun onSignToggle() {

    }

    override fun onHide() {

    }

}
