/*
 * Opens either the fingerprint login screen or the plain login screen, picked from the
 * fingerprintLogin flag and UserPrefs.loginCache; SendTradeRequestAction runs it on the main
 * thread when the error code is -1.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

class LoginRedirectAction(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loginCache = UserPrefs.loginCache
        // Fingerprint login is used unless the login cache is known to be empty
        if (fingerprintLogin && (loginCache == null || loginCache.size != 0)) {
            // With a null context, neither branch opens a screen and the action does nothing.
            context?.startActivity(
                Intent(context, FingerprintLoginActivity::class.java)
            )
        } else {
            context?.startActivity(
                Intent(context, LoginActivity::class.java)
            )
        }
    }
}
