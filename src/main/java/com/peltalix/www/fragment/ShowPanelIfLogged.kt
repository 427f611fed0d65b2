/*
 * Sets the analysis window's visibility from the global klineRemainderTime flag on each run. It is
 * VISIBLE when the flag is true and GONE otherwise, so the window follows the flag's value at call
 * time.
 */
package com.peltalix.www.fragment

import android.view.View
import com.peltalix.www.app.klineRemainderTime
import kotlinx.coroutines.CoroutineScope

internal class ShowPanelIfLogged(
    private val fragment: KLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (klineRemainderTime) {
            fragment.binding.analysisWindow.visibility = View.VISIBLE
        } else {
            fragment.binding.analysisWindow.visibility = View.GONE
        }
    }
}
