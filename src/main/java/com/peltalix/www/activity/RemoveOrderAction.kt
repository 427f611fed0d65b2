/*
 * Closes the progress dialog and the tab popup, then removes every cached order whose orderId
 * matches.
 */
package com.peltalix.www.activity

import android.widget.Toast
import com.peltalix.www.R
import com.peltalix.www.app.ConditionalOrderCache
import kotlinx.coroutines.CoroutineScope

internal class RemoveOrderAction(
    private val activity: ConditionOrderActivity,
    private val orderId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
        activity.tabPopWindow.dismiss()
        val removed = ConditionalOrderCache.orders.removeIf { it.orderId == orderId }
        // removeIf is true only when at least one order matched, so an unknown id shows no toast.
        if (removed) Toast.makeText(activity, activity.getString(R.string.b6), Toast.LENGTH_SHORT).show()
    }
}
