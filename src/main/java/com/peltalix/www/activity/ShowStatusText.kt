/*
 * Sets the activity's status text view to a fixed string resource when invoked as a coroutine
 * block.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import kotlinx.coroutines.CoroutineScope

//交换所状态文字
internal class ShowStatusText(
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
         activity.getBindingView().tvStatus.text =
            activity.getString(R.string.exchange_inspect_dg_03)
    }
}
