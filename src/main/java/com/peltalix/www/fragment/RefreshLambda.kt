/*
 * Coroutine block that only clears the given chart fragment's drawings.
 */
package com.peltalix.www.fragment

import kotlinx.coroutines.CoroutineScope

internal class KLineRefreshLambda(private val fragment: KLineFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.clearDrawings()
    }
}
