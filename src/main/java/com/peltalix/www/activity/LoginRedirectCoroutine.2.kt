/*
 * Coroutine block that starts one of two login screens from the given context and returns what
 * startActivity returns, or null when the context is null. The scope argument is never read.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.AppConfig
import com.peltalix.www.app.UserPrefs
import kotlinx.coroutines.CoroutineScope

// Opens the fingerprint login when it is enabled and usable, otherwise the normal login.
class LoginRedirectCoroutine(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (AppConfig.fingerprintLogin) {
            val cache = UserPrefs.loginCache
            // A null cache and a non-empty cache both pick the fingerprint screen; only an empty
            // cache falls through to the normal login.
            if (cache == null || cache.isNotEmpty()) {
                return context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
            }
        }
        return context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
