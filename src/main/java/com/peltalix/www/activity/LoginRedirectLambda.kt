package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda: 登录重定向
 */
class LoginRedirectLambda(private val context: Context?) : suspend (CoroutineScope) -> Unit {
    /**
     * With a null context no screen is started.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Fingerprint login is used unless the login cache is known to be empty
        if (fingerprintLogin && UserPrefs.getLoginCache().let { it == null || it.size != 0 }) {
            context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
        } else {
            // Reached when fingerprint login is off or the cache exists with size 0.
            context?.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
