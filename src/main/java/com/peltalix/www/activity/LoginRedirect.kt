/*
 * Opens fingerprint login when that setting is on and the login cache is null or not empty, and
 * otherwise opens the normal login screen. With a null context nothing starts, and null is
 * returned.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.AppSettings
import com.peltalix.www.app.UserPrefs
import kotlinx.coroutines.CoroutineScope

class LoginRedirect(private val context: Context?) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (AppSettings.isFingerprintLogin()) {
            val loginCache = UserPrefs.getLoginCache()
            // An empty cache (size 0) skips fingerprint login and falls through to LoginActivity.
            if (loginCache == null || loginCache.size != 0) {
                return context?.startActivity(
                    Intent(
                        context,
                        FingerprintLoginActivity::class.java
                    )
                )
            }
        }
        return context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
