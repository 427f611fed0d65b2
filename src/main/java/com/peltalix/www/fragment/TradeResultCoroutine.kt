/*
 * Handles a trade result by hiding the fragment's loading state first and then pausing briefly. If
 * the result carries data, it stores the order for the current user and redraws the "3003"
 * drawing.
 */
package com.peltalix.www.fragment

import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 交易结果处理协程任务
 */
class TradeResultCoroutine(
    private val fragment: FuturesDayLineFragment,
    private val result: HttpResult<Trade3003Bean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.dismissLoading()

        // Suspends for 500 ms without blocking the thread. A result with null data stops here.
        delay(500)
        result.data?.let { bean ->
            ConditionalOrderCache.addOrder(UserPrefs.userId, bean)

            fragment.resetDrawByTag(false, "3003")
        }
    }
}
