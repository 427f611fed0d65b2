/*
 * Layout listener that unregisters itself from the bound list's view tree observer once rows
 * overflow the visible area, and otherwise checks again after every layout pass.
 */
package com.peltalix.www.view

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltalix.www.adapter.TradeOrderAdapter

class PositionRvSetAdapterClosure1x5 internal constructor(
    private val layoutManager: LinearLayoutManager,
    private val adapter: Any,
    private val positionRv: PositionRv
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // With 10 items and row 6 last fully visible, 6 < 9 removes it; if all 10 fit, 9 < 9 keeps
        // it.
        if (layoutManager.findLastCompletelyVisibleItemPosition() < (adapter as TradeOrderAdapter).getItemCount() - 1) {
            positionRv.stopProfitLossBindView.recyclerView.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this)
        }
    }
}
