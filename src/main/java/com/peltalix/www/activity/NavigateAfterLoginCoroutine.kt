/*
 * Opens FingerprintLoginActivity when fingerprint login is enabled and the login cache is not
 * empty, and LoginActivity otherwise; a null context starts nothing and returns null.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.AppSettings
import com.peltalix.www.app.UserPrefs
import kotlinx.coroutines.CoroutineScope

class NavigateAfterLoginCoroutine(private val context: Context?) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (AppSettings.fingerprintLogin) {
            val cache = UserPrefs.loginCache
            // A null loginCache also passes this check, because null != 0 is true.
            if (cache?.size != 0) {
                return context?.let { it.startActivity(Intent(it, FingerprintLoginActivity::class.java)) }
            }
        }
        return context?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
    }
}
