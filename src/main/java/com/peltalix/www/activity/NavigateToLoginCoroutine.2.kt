package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.LoginSettings
import com.peltalix.www.app.UserPrefs
import kotlinx.coroutines.CoroutineScope

/**
 * Opens fingerprint login when it is enabled and cached logins may exist, otherwise the normal login.
 */
class NavigateToLoginCoroutine(private val context: Context?) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (LoginSettings.isFingerprintLoginEnabled()) {
            val list = UserPrefs.getLoginCacheList()
            // A null cache list counts as possibly holding logins. Only an empty list falls back
            // to the normal login.
            if (list == null || list.size != 0) {
                return context?.let { it.startActivity(Intent(it, FingerprintLoginActivity::class.java)) }
            }
        }
        // Returns null and opens nothing when context is null.
        return context?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
    }
}
