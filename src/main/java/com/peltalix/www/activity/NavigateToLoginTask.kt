/*
 * Chooses a login screen when invoked with a coroutine scope, which it ignores, and starts that
 * screen from the given context.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import com.peltalix.www.bean.LoginCacheBean
import kotlinx.coroutines.CoroutineScope

class NavigateToLoginTask(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // Fingerprint login is tried only when that setting is on.
        if (getFingerprintLogin()) {
            val list: List<LoginCacheBean>? = UserPrefs.getLoginCache()
            // Only an empty (non-null) login cache falls back to the normal login screen
            if (list == null || list.size != 0) {
                // A null context skips the start and returns null instead of Unit.
                return context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
            }
        }
        // Reached when fingerprint login is off or the cache list is empty.
        return context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
