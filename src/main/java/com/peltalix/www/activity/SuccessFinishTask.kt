/*
 * Handles success by dismissing the activity's progress dialog, showing the R.string.N8 text as a
 * toast, then finishing the activity.
 */
package com.peltalix.www.activity

import com.peltalix.www.R
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class SuccessFinishTask(
    private val activity: ChangeStopProfitLossActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
        CommonUtils.showToast(activity.getString(R.string.N8))
        // Runs last, after the toast text has been read from the activity.
        activity.finish()
    }
}
