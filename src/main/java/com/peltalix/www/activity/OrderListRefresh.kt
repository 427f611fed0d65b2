/*
 * Coroutine block run after a conditional-order request. It hides the progress dialog and refills
 * the adapter from the cache when the result carries data. It then clears the contract code and
 * dismisses the keyboard, default and condition windows.
 */
package com.peltalix.www.activity

import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import kotlinx.coroutines.CoroutineScope

// Reloads the pending (state 0) conditional orders and closes the open windows.
internal class OrderListRefresh(
    private val activity: ConditionTriggeredOrderActivity,
    private val result: HttpResult<Trade3003Bean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
        // The list is replaced only when data is non-null, but the dialog and windows close either
        // way.
        if (result.data != null) {
            activity.adapter.setList(ConditionalOrderCache.getOrders().filter {
                it.state == 0
            })
        }
        // Only the keyboard window is checked before it is dismissed; the other two are dismissed
        // unconditionally.
        if (activity.keyboardPopWindow.isShowing()) {
            activity.keyboardPopWindow.dismiss()
        }
        activity.contractCode = ""
        activity.defaultPopWindow.dismiss()
        activity.conditionPopWindow.dismiss()
    }
}
