/*
 * Coroutine body that only calls the home fragment's refresh and ignores the given scope.
 */
package com.peltalix.www.fragment

import kotlinx.coroutines.CoroutineScope

internal class RefreshTradeAction(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refresh()
    }
}
