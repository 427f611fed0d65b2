/*
 * Opens a login screen from the given context. It uses the plain login activity when fingerprint
 * login is off, and otherwise the fingerprint one unless the cached login is empty. A null context
 * starts nothing.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.LoginCacheManager
import com.peltalix.www.app.UserPrefs
import kotlinx.coroutines.CoroutineScope

class StartLoginActivityCoroutine(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (UserPrefs.getFingerprintLogin().not()) {
            context?.let {
                it.startActivity(Intent(it, LoginActivity::class.java))
            }
            return
        }

        val loginCache = LoginCacheManager.getLoginCache()
        // A null cache also leads to fingerprint login; only an empty, non-null cache falls back
        // to LoginActivity.
        if (loginCache == null || loginCache.isNotEmpty()) {
            context?.let {
                it.startActivity(Intent(it, FingerprintLoginActivity::class.java))
            }
        } else {
            context?.let {
                it.startActivity(Intent(it, LoginActivity::class.java))
            }
        }
    }
}
