/*
 * Sends the user to a login screen. The fingerprint login screen is chosen only when fingerprint
 * login is on and the login cache is not known to be empty. It returns null when context is null.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import kotlinx.coroutines.CoroutineScope

class RedirectToLoginTask(private val context: Context?) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (getFingerprintLogin()) {
            val loginCache = UserPrefs.getLoginCache()
            // A null cache gives null here, not 0, so it takes the fingerprint branch.
            if (loginCache?.size == 0) {
                return context?.startActivity(Intent(context, LoginActivity::class.java))
            } else {
                return context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
            }
        } else {
            return context?.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
