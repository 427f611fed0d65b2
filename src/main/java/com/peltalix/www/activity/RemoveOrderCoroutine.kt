/*
 * Closes the progress dialog and the popup, then removes every cached conditional order with the
 * given orderId.
 */
package com.peltalix.www.activity

import android.widget.Toast
import com.peltalix.www.R
import com.peltalix.www.app.ConditionalOrderCache
import kotlinx.coroutines.CoroutineScope

internal class RemoveOrderCoroutine(
    private val activity: ConditionTriggeredOrderActivity,
    private val orderId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 确保在操作 UI 之前先关闭可能存在的进度条
        activity.dismissProgressDialog()

        activity.tabPopWindow.dismiss()

        // 从缓存中删除对应的条件单
        val orders = ConditionalOrderCache.getOrders()
        // The toast appears only when at least one matching order was removed, so an unknown
        // orderId stays silent.
        if (orders.removeIf { it.orderId == orderId }) {
            Toast.makeText(activity, activity.getString(R.string.b6), Toast.LENGTH_SHORT).show()
        }
    }
}
