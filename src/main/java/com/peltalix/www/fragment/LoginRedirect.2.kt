/*
 * Suspend block that opens the fingerprint login screen when fingerprint login is on and the
 * cached login list passes the size check, otherwise the normal login screen; with a null context
 * it starts nothing and returns null.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent

import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin

import kotlinx.coroutines.CoroutineScope

class LoginRedirect(private val context: Context?) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // A null loginCache also passes this check, because null != 0 is true.
        val startFingerIntent = fingerprintLogin && UserPrefs.loginCache?.size != 0
        return context?.run {
            if (startFingerIntent) {
                startActivity(Intent(this, FingerprintLoginActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
        }
    }
}
