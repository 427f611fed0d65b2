package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent

import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin

class OpenLoginScreen(
    private val context: Context?,
) {
    /**
     * With a null context, neither screen is started.
     */
    suspend operator fun invoke() {
        // Fingerprint login is used when enabled, unless the login cache is known to be empty
        if (fingerprintLogin && UserPrefs.loginCache?.size != 0) {
            context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
            // Returns here so LoginActivity is not started as well.
            return
        }
        context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
