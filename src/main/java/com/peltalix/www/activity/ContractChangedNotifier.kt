/*
 * Tells the user a contract changed by toasting the bean's contract name, a joiner string and the
 * changed-contract text, then asks the adapter to redraw the row at position.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import com.peltalix.www.adapter.ExchangeAdapter
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.R.id as ViewIds
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class ContractChangedNotifier(
    private val bean: ExchangeBean,
    private val activity: SearchActivity,
    private val adapter: ExchangeAdapter,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(
            bean.contractName + activity.getString(R.string.contract_message_joiner) + activity.getString(R.string.contract_changed_message)
        )
        // ViewIds.Q is sent as the change payload, so the adapter can see what this update is
        // about.
        adapter.notifyItemChanged(position, ViewIds.Q)
    }
}
