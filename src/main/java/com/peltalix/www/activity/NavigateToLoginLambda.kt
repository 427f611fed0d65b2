/*
 * Opens the FingerprintLoginActivity when UserPrefs.getFingerprintLogin() is true and the login
 * cache is null or non-empty, and LoginActivity otherwise, using the held context.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.LoginCacheStore
import com.peltalix.www.app.UserPrefs
import kotlinx.coroutines.CoroutineScope

class NavigateToLoginLambda(private val context: Context?) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (UserPrefs.getFingerprintLogin()) {
            val cache = LoginCacheStore.getLoginCache()
            if (cache == null || cache.size != 0) {
                return context?.run {
                    startActivity(Intent(this, FingerprintLoginActivity::class.java))
                }
            }
        }
        // With a null context either path returns null without starting anything.
        return context?.run {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }
}
