/*
 * Refreshes the fragment, waits half a second, then hands the result's trade data to
 * ConditionalOrderCache under the current UserPrefs.userId and redraws the "3003" drawing model.
 */
package com.peltalix.www.fragment

import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedTradeSave(
    private val fragment: KLineFragment,
    private val res: HttpResult<Trade3003Bean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refreshData()
        delay(500L)
        val data = res.data
        // A result with null data still gets the refresh and delay, but nothing is cached or
        // redrawn.
        if (data != null) {
            ConditionalOrderCache.addOrder(UserPrefs.userId, data)
            fragment.resetDrawModelOf(false, "3003")
        }
    }
}
