/*
 * Handles the confirm and cancel buttons of a DefaultPopWindow on the futures detail screen, where
 * confirming closes the window and then clears data tied to the selected contract.
 */
package com.peltalix.www.activity

import com.peltalix.www.http.ApiClient
import com.peltalix.www.app.TimelineCache
import com.peltalix.www.popwindow.DefaultPopWindow

class ContractConfirmListener(
    private val window: DefaultPopWindow,
    private val activity: FuturesDetailActivity
) : DefaultPopWindow.ConfirmListener {

        override fun confirm() {
            window.dismiss()
            activity.selectedExchangeBean?.let {
                // This return leaves confirm itself, after the window is already dismissed.
                val code = it.contractCode ?: return

                // On view pager page index 2 the API client is reset, and on any other page only
                // the cached timelines containing this code are dropped.
                if (activity.binding.viewPager.currentItem == 2) {
                    ApiClient.reset()
                } else {
                    TimelineCache.removeTimelinesContaining(code)
                }
            }

        }

        override fun cancel() {
            window.dismiss()
        }
    }
