/*
 * Refreshes the fragment's trade view, waits 500 ms, then, only if the trade result carries data,
 * adds that order to ConditionalOrderCache under the current user id and resets the fragment's
 * "3003" draw model.
 */
package com.peltalix.www.fragment

import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延迟处理交易结果的协程，处理条件单的缓存
 */
internal class DelayedTradeResultCoroutine(
    private val fragment: KLineFragment,
    private val result: HttpResult<Trade3003Bean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 刷新交易数据
        fragment.refreshTrade()
        // 延迟500毫秒
        delay(500)
        // 如果交易结果数据不为空
        result.data?.let {
            // 添加订单到条件单缓存中
            ConditionalOrderCache.addOrder(UserPrefs.getUserId(), it)
            // 重置绘图模型，类型为"3003"
            fragment.resetDrawModelOf(false, "3003")
        }
    }
}
