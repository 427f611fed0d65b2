/*
 * Coroutine block whose only step is hiding the fragment's loading indicator.
 */
package com.peltalix.www.fragment

import kotlinx.coroutines.CoroutineScope

internal class RunRefresh(
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.dismissLoading()
    }
}
