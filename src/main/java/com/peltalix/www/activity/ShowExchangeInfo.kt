/*
 * Sets the indicator background on the exchange view and toasts which exchange is selected. When
 * isMainConnection is 1, the toast uses the product name plus the main-connection label; otherwise
 * it uses the contract name. Both toasts end with the same two strings.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.utils.CommonUtils

internal fun showExchangeInfo(activity: FuturesDetailActivity, it: ExchangeBean) {
    activity.binding.exchangeView.setBackgroundResource(R.drawable.bg_exchange_indicator)
    if (it.isMainConnection == 1) {
        CommonUtils.showToast(
            it.productName + activity.getString(R.string.main_connection_label) + activity.getString(R.string.exchange_toast_middle) + activity.getString(
                R.string.exchange_toast_end
            )
        )
    } else {
        CommonUtils.showToast(
            it.contractName + activity.getString(R.string.exchange_toast_middle) + activity.getString(R.string.exchange_toast_end)
        )
    }

}
