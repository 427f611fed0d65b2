/*
 * Coroutine block that dismisses the activity's dialog view, but only while it reports itself as
 * showing.
 */
package com.peltalix.www.base

import kotlinx.coroutines.CoroutineScope

internal class BaseActivityDismissProgressDialogClosure1x1(private val activity: BaseActivity<*>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null mDialogView compares unequal to true, so nothing is dismissed.
        if (activity.mDialogView?.isShowing() == true) {
            activity.mDialogView?.dismiss()
        }
    }
}
