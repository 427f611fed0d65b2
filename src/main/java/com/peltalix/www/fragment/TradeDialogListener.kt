/*
 * Serves as the confirm/cancel listener for a DefaultPopWindow opened from a PositionFragment,
 * holding no state of its own. Cancel closes the window. Confirm checks that the selected row
 * still matches, then picks sendRequest or sendRequestAfterUpdate from the fragment's
 * operationType and selectionMode, rewriting operationType along the way.
 */
package com.peltalix.www.fragment

import com.peltalix.www.R
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.utils.CommonUtils

class TradeDialogListener constructor(private val window: DefaultPopWindow,
                                      private val fragment: PositionFragment) : DefaultPopWindow.ConfirmListener {

    override fun cancel() {
        window.dismiss()
    }

    override fun confirm() {
        val adapter = fragment.tradeAdapter
        // The selected row must still hold the position the dialog was opened for
        if(adapter.data.size == 0 || fragment.selectedPositionId != (adapter.data[fragment.selectedIndex] as Trade3001Bean).positionId) {
            fragment.popWindow.dismiss()
            return
        }
        when(fragment.operationType) {
            1, 2, 3 -> {
                if(fragment.selectionMode == 0) {
                    fragment.sendRequest()
                } else {
                    // Types 1 and 3 are overwritten with 2 before the update request.
                    fragment.operationType = 2
                    fragment.sendRequestAfterUpdate()
                }
            }
            4 -> {
                // A nonzero frozenVolume stops type 4 with a toast, and nothing is sent.
                if(adapter.getItem(fragment.selectedIndex).frozenVolume != 0) {
                    CommonUtils.showToast(fragment.getString(R.string.r3))
                    return
                }
                if(fragment.selectionMode == 0) {
                    fragment.sendRequest()
                } else {
                    fragment.operationType = 2
                    fragment.sendRequestAfterUpdate()
                }
                // Type 4 always sends this second update request and leaves operationType at 1.
                fragment.operationType = 1
                fragment.sendRequestAfterUpdate()
            }
        }
    }
}
