/*
 * Opens a login screen from a coroutine, choosing the fingerprint screen or LoginActivity from the
 * global flag and the cached logins.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

class NavigateToLoginCoroutine(private val context: Context?) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // Fingerprint login is used unless the login cache is known to be empty
        if (fingerprintLogin) {
            val loginCache = UserPrefs.loginCache
            // A null cache counts as usable, so only a cache of size 0 falls through to
            // LoginActivity.
            if (loginCache == null || loginCache.size != 0) {
                // With a null context nothing starts and null is returned.
                return context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
            }
        }
        return context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
