/*
 * Opens the fingerprint login screen when fingerprint login is on and the login cache is not
 * empty, otherwise the plain login screen.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import kotlinx.coroutines.CoroutineScope

class LoginRedirectTask(private val context: Context?) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // A null cache also counts as non-empty here, since a null size is not 0.
        val loginActivity = if (getFingerprintLogin() && UserPrefs.getLoginCache()?.size != 0) {
            FingerprintLoginActivity::class.java
        } else {
            LoginActivity::class.java
        }
        return context?.startActivity(Intent(context, loginActivity))
    }
}
