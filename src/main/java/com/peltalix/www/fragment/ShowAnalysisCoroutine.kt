/*
 * Coroutine body that calls resetDrawModelOf on the given KLineFragment with drawModel "Analysis",
 * leaving its other parameters at their defaults.
 */
package com.peltalix.www.fragment

import kotlinx.coroutines.CoroutineScope

internal class ShowAnalysisCoroutine(
    private val fragment: KLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.resetDrawModelOf(drawModel = "Analysis")
    }
}
