/*
 * Exposes the fragment's refreshTrade call as a suspend function value; the given scope is unused.
 */
package com.peltalix.www.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * 刷新交易界面的协程
 */
internal class RefreshTradeCoroutine(
    private val fragment: KLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) =
        fragment.refreshTrade()
}
