package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin

/**
 * Command to navigate user to login
 */
class NavigateToLogin(private val context: Context?) {
    /**
     * Returns null when the context is null, since nothing can be started then.
     */
    suspend operator fun invoke(): Unit? {
        // take user login cache by checking if fingerprint login function is open,
        // if open, then taking user cache
        if (fingerprintLogin) {
            // The cached login data is only read when fingerprint login is switched on.
            val userLoginCache = UserPrefs.loginCache
            if (userLoginCache?.size != 0) {
                return context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
            }
        }
        // Password login is the fallback whenever the fingerprint route is not taken.
        return context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
