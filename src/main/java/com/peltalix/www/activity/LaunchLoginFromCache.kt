package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin

/**
 * Same behaviour as launchLogin. A null context starts nothing.
 */
internal fun launchLoginFromCache(it: Context?) {
    // Fingerprint login is used when enabled, unless the login cache is known to be empty
    if (getFingerprintLogin()) {
        val list = UserPrefs.getLoginCache()
        // A null cache still opens fingerprint login. Only an empty list falls through.
        if (list == null || list.isNotEmpty()) {
            it?.startActivity(Intent(it, FingerprintLoginActivity::class.java))
            return
        }
    }
    it?.startActivity(Intent(it, LoginActivity::class.java))
}
