/*
 * Drives the keyboard popup from the buttons of LossUpPopWindow. Each of the four input handlers
 * records which field is being edited in activity.inputStage, sets the keyboard prompt and button
 * layout, and opens the keyboard if it is closed. It then highlights its own button with drawable
 * S and resets the other three to e. DetailPopupDismissListener reads inputStage to undo that
 * highlight, so the stage numbers here must match its cases.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.popwindow.LossUpPopWindow

class LossUpPopListener(
    private val activity: FuturesDetailActivity,
    private val lossUpWindow: LossUpPopWindow
) : LossUpPopWindow.LossUpListener {

        /**
         * Edits the stop-loss field as stage 2, starting from an empty price buffer.
         */
        override fun onRemoveClick() {
            activity.priceInputBuffer.setLength(0)
            activity.inputStage = 2
            activity.keyboardPopWindow.updateButtonVisibility(1)
            activity.keyboardPopWindow.setContent(activity.getString(R.string.K6))
            activity.lossUpPopWindow.binding.buttonStopLoss.setBackgroundResource(R.drawable.S)

            if (!activity.keyboardPopWindow.isShowing) {
                activity.keyboardPopWindow.showPopupWindow()
            }

            activity.lossUpPopWindow.binding.buttonTakeProfit.setBackgroundResource(R.drawable.e)
            activity.lossUpPopWindow.binding.buttonTrailing.setBackgroundResource(R.drawable.e)
            activity.lossUpPopWindow.binding.buttonTriggerPrice.setBackgroundResource(R.drawable.e)
        }

        /**
         * Edits the trigger-price field as stage 5, and no input buffer is cleared here.
         */
        override fun onSaveClick() {
            activity.inputStage = 5
            activity.keyboardPopWindow.updateButtonVisibility(1)
            activity.keyboardPopWindow.setContent(activity.getString(R.string.L6))

            if (!activity.keyboardPopWindow.isShowing) {
                activity.keyboardPopWindow.showPopupWindow()
            }

            activity.lossUpPopWindow.binding.buttonTriggerPrice.setBackgroundResource(R.drawable.S)
            activity.lossUpPopWindow.binding.buttonStopLoss.setBackgroundResource(R.drawable.e)
            activity.lossUpPopWindow.binding.buttonTrailing.setBackgroundResource(R.drawable.e)
            activity.lossUpPopWindow.binding.buttonTakeProfit.setBackgroundResource(R.drawable.e)
        }

        /**
         * Edits the trailing field as stage 4, again without clearing a buffer.
         */
        override fun onKeyboardClick() {
            activity.inputStage = 4
            activity.keyboardPopWindow.updateButtonVisibility(1)
            activity.keyboardPopWindow.setContent(activity.getString(R.string.M6))
            if (!activity.keyboardPopWindow.isShowing) {
                activity.keyboardPopWindow.showPopupWindow()
            }
            activity.lossUpPopWindow.binding.buttonTrailing.setBackgroundResource(R.drawable.S)
            activity.lossUpPopWindow.binding.buttonStopLoss.setBackgroundResource(R.drawable.e)
            activity.lossUpPopWindow.binding.buttonTakeProfit.setBackgroundResource(R.drawable.e)
            activity.lossUpPopWindow.binding.buttonTriggerPrice.setBackgroundResource(R.drawable.e)
        }

        /**
         * Edits the take-profit field as stage 3, clears the quantity buffer and uses keyboard
         * button layout 2 instead of 1.
         */
        override fun onAddClick() {
            activity.inputStage = 3
            activity.quantityInputBuffer.setLength(0)
            activity.keyboardPopWindow.updateButtonVisibility(2)

            // The cache key is contractCode followed by isMainConnection as text, so code "X" with
            // true gives "Xtrue". If the lookup misses, tickSize is null and goes into the J6
            // string as such.
            val contract = ContractCache.getContract(
                activity.selectedExchangeBean?.contractCode + activity.selectedExchangeBean?.isMainConnection.toString()
            )
            val tickSize = contract?.tickSize

            activity.keyboardPopWindow.setContent(activity.getString(R.string.J6, tickSize))
            activity.lossUpPopWindow.binding.buttonTakeProfit.setBackgroundResource(R.drawable.S)
            if (!activity.keyboardPopWindow.isShowing) {
                activity.keyboardPopWindow.showPopupWindow()
            }
            activity.lossUpPopWindow.binding.buttonStopLoss.setBackgroundResource(R.drawable.e)
            activity.lossUpPopWindow.binding.buttonTrailing.setBackgroundResource(R.drawable.e)
            activity.lossUpPopWindow.binding.buttonTriggerPrice.setBackgroundResource(R.drawable.e)
        }

        override fun onQuantityChanged(value: Int) {
            activity.orderType = 1
            activity.priceSource = 1
            activity.priceValue = value
            activity.orderPrice = lossUpWindow.binding.lossUpInput.text.toString().toDouble()
            activity.refreshOrderPanel()
        }

        /**
         * metaOrderMode is copied from lossUpPopWindow.mode, not from the mode argument.
         */
        override fun onModeChanged(mode: Int) {
            activity.metaOrderMode = activity.lossUpPopWindow.mode
        }

        /**
         * Closing the loss/up popup also closes the keyboard if it is open.
         */
        override fun dismiss() {
            if (activity.keyboardPopWindow.isShowing) {
                activity.keyboardPopWindow.dismiss()
            }
        }
    }
