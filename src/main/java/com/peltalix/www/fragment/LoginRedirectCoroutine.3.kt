/*
 * Opens a login screen from the given context when invoked. It picks the fingerprint login
 * activity when fingerprintLogin is on and the cached login data is not empty, and the plain login
 * activity otherwise.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

/**
 * 登录跳转协程任务
 */
class LoginRedirectCoroutine(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val goLogin = {
            context?.let {
                // A null cache makes the size null, which is not 0, so the fingerprint screen is
                // still chosen when the flag is set.
                val goIntent = if (fingerprintLogin && UserPrefs.getLoginCache()?.size != 0) {
                    Intent(it, FingerprintLoginActivity::class.java)
                } else {
                    Intent(it, LoginActivity::class.java)
                }
                it.startActivity(goIntent)
            }
        }
        // Yields null when context is null, and Unit after starting the activity otherwise.
        return goLogin()
    }
}
