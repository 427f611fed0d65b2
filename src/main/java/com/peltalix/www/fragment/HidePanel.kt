/*
 * Hides the fragment's analysis window with GONE, so it also gives up its layout space.
 */
package com.peltalix.www.fragment

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class HidePanel(
    private val fragment: KLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.analysisWindow.visibility = View.GONE
    }
}
