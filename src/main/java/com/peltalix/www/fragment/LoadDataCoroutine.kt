/*
 * Adapts HomeFragment.loadData into a suspend block that coroutine builders can run; the scope
 * argument is unused.
 */
package com.peltalix.www.fragment

import kotlinx.coroutines.CoroutineScope

internal class LoadDataCoroutine(private val home: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        home.loadData()
    }
}
