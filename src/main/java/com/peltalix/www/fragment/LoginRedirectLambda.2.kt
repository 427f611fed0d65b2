/*
 * Coroutine block that sends a user who is not logged in to the fingerprint screen when
 * fingerprint login is on and the login cache is not empty, and to the login screen otherwise.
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
 * 未登录时页面重定向
 */
class LoginRedirectLambda(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit? {

    /**
     * Returns Unit once a screen is started, or null when no context is held, in which case
     * nothing opens.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // A missing login cache also leads to the fingerprint page
        return if (fingerprintLogin && UserPrefs.loginCache?.size != 0) {
            // 执行指纹解锁
            context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
        } else {
            // 跳转登录
            context?.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
