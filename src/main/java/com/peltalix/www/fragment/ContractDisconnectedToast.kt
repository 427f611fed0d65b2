/*
 * Closes the popup, clears the bean's option flag and stores the bean in ContractCache, then shows
 * a toast. It runs as a suspend block, and the message follows the same isMainConnection() split
 * as the connected toast but ends with a different string resource.
 */
package com.peltalix.www.fragment

import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.utils.CommonUtils

import kotlinx.coroutines.CoroutineScope

internal class ContractDisconnectedToast(
    private val fragment: MarketListFragment,
    private val bean: ExchangeBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.popWindow.dismiss()
        // The flag is cleared before caching so that the stored bean carries the cleared value.
        bean.option = false
        // The key joins contractCode with the isMainConnection() result, so one contract code can
        // be cached separately for each connection value.
        ContractCache.putContract(bean.contractCode + bean.isMainConnection(), bean)
        if (bean.isMainConnection() == 1) {
            CommonUtils.showToast(
                "${bean.productName}${fragment.getHostContext().getString(R.string.za)}" +
                        "${fragment.getHostContext().getString(R.string.r9)}" +
                        fragment.getHostContext()
                            .getString(R.string.h6)
            )
        } else {
            CommonUtils.showToast(
                "${bean.contractName}${fragment.getHostContext().getString(R.string.r9)}" +
                        fragment.getHostContext()
                            .getString(R.string.h6)
            )
        }
    }
}
