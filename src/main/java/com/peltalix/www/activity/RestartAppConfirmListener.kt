/*
 * On confirm, wipes cached data, the user session and ContractCache2, then relaunches the app from
 * its launch intent and finishes the current activity. Cancel only closes the dialog.
 */
package com.peltalix.www.activity

import android.content.Intent
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.utils.CacheCleaner

class RestartAppConfirmListener(
    private val window: DefaultPopWindow,
    private val activity: android.app.Activity
) : DefaultPopWindow.ConfirmListener {

        override fun confirm() {
            window.dismiss()

            // All clearing runs before the relaunch is started, so the new launch begins without
            // the old session data.
            CacheCleaner.clearCache(activity)
            UserPrefs.clearUserSession()
            ContractCache2.clearAll()
            // 重启 App
            val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            // CLEAR_TOP removes activities above an existing instance of the launch activity, and
            // NEW_TASK lets the launch intent start a task.
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.finish()
        }

        override fun cancel() {
            window.dismiss()
        }
    }
