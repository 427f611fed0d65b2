/*
 * Starts the fingerprint login screen when fingerprintLogin is set and the login cache is not an
 * empty list, and otherwise starts the regular login screen.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin

class CaptchaLoginRedirect(private val context: Context?) {
    /**
     * Returns null, and starts nothing, when the context is null.
     */
    fun run(): Unit? {
        if (fingerprintLogin) {
            val fingerList = UserPrefs.getLoginCache()
            // A null cache also leads to fingerprint login; only an empty list falls through.
            if (fingerList == null || fingerList.size != 0) {
                return context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
            }
        }
        return context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
