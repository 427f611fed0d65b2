/*
 * Changes a background resource on the activity's binding and shows a toast built from the
 * exchange item plus string resources. Because it touches a view, it must run on the main thread.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

internal class ShowConnectionStatusTask(
    private val activity: FuturesDetailActivity,
    private val item: ExchangeBean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.mBinding.W2.setBackgroundResource(R.drawable.Q1)
        // When isMainConnection is 1, the toast uses productName plus one extra string. Otherwise
        // it uses contractName.
        if (item.isMainConnection == 1) {
            CommonUtils.showToast(
                item.productName + activity.getString(R.string.za)
                        + activity.getString(R.string.r9) + activity.getString(R.string.h6)
            )
        } else {
            CommonUtils.showToast(
                item.contractName + activity.getString(R.string.r9) + activity.getString(
                    R.string.h6
                )
            )
        }
    }
}
