/*
 * Coroutine block that starts a login activity from the given context, either the fingerprint
 * login screen or the plain login screen.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

class NavigateToLogin(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        var intent: Intent? = null
        // A null loginCache makes the size check null, which is not 0, so fingerprint login is
        // also chosen then.
        if (fingerprintLogin && UserPrefs.loginCache?.size != 0) {
            context?.let { intent = Intent(it, FingerprintLoginActivity::class.java) }
        } else {
            context?.let { intent = Intent(it, LoginActivity::class.java) }
        }
        // With a null context no intent is built, nothing starts and null is returned.
        return intent?.let { context?.startActivity(it) }
    }
}
