/*
 * Suspending block that only calls the fragment's refreshData, for places expecting a coroutine
 * body.
 */
package com.peltalix.www.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * 刷新数据
 */
internal class ReloadData(
    private val fragment: PositionFragment2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refreshData()
    }
}
