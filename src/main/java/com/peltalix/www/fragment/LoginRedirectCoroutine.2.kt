/*
 * Coroutine body that starts a login activity from the stored context, choosing between the
 * fingerprint login screen and the plain login screen.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import kotlinx.coroutines.CoroutineScope

class LoginRedirectCoroutine(
    private val requireContext: Context?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing starts when the context is null; the fingerprint screen wins when fingerprint
        // login is on and the cache size is not 0, which includes a null cache, since null != 0.
        requireContext?.startActivity(Intent(requireContext,
            if (getFingerprintLogin() && UserPrefs.getLoginCache()?.size != 0)
                FingerprintLoginActivity::class.java
            else
                LoginActivity::class.java
        ))
    }
}
