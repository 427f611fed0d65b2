/*
 * Opens a login screen. The fingerprint login activity is used when fingerprint login is enabled
 * and the cached login is not empty; otherwise LoginActivity opens. Nothing starts if context is
 * null.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.LoginSettings
import com.peltalix.www.app.UserPrefs

class NavigateToLogin(
    private val context: Context?
) {

    suspend operator fun invoke() {
        if (LoginSettings.fingerprintLogin()) {
            val loginCache = UserPrefs.loginCache
            if (loginCache == null || loginCache.size != 0) {
                context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                return
            }
        }
        context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
