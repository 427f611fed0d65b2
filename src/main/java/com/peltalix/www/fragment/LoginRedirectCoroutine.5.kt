/*
 * Coroutine body that opens FingerprintLoginActivity when fingerprint login is on and the login
 * cache is not empty, and otherwise opens LoginActivity; with a null context nothing starts and it
 * returns null.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.AppConfig
import com.peltalix.www.app.UserPrefs
import kotlinx.coroutines.CoroutineScope

class LoginRedirectCoroutine(private val context: Context?) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (AppConfig.isFingerprintLogin()) {
            val size = UserPrefs.getLoginCache()?.size
            // A null cache gives a null size, which is not 0, so only an empty cache falls through
            // to LoginActivity.
            if (size != 0) {
                return context?.startActivity(
                    Intent(context, FingerprintLoginActivity::class.java)
                )
            }
        }
        return context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
