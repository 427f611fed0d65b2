package com.peltalix.www.fragment

import com.peltalix.www.popwindow.DefaultPopWindow

/**
 * 确认弹窗的监听器，处理用户在确认对话框中的选择。
 * 负责处理“确定”和“取消”按钮的点击事件。
 * 
 * @property popWindow 弹窗实例，用于关闭确认弹窗
 * @property fragment 交易页面实例，用于访问交易类型和执行交易操作
 */
class ConfirmDialogHandler(private val popWindow: DefaultPopWindow, private val fragment: TradeFragment) : DefaultPopWindow.ConfirmListener {

    /**
     * 确认提交交易。
     * 当交易类型为 1、2 或 3 时提交订单。
     */
    override fun confirm() {
        // Only trade types 1, 2 and 3 submit. Any other type does nothing, and confirm never
        // dismisses the popup itself.
        when (fragment.tradeType) {
            1, 2, 3 -> {
                fragment.submitOrder()
            }
        }
    }

    /**
     * 取消交易，关闭确认对话框。
     */
    override fun cancel() {
        // Cancelling only closes the popup and leaves the trade state as it is.
        popWindow.dismiss()
    }
}
