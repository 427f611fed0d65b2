/*
 * Closes the activity's progress dialog, then tells the adapter that the item at the stored
 * position changed.
 */
package com.peltalix.www.activity

import com.peltalix.www.adapter.ContractAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda: 刷新列表项
 */

internal class RefreshItemLambda(
    private val activity: OptionalContractManagerActivity,
    private val adapter: ContractAdapter,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
        // The position is fixed at construction, so it must still be valid when this runs.
        adapter.notifyItemChanged(position)
    }
}
