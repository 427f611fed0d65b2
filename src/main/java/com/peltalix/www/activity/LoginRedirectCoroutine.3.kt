package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

// Opens fingerprint login when it is enabled and the login cache is not empty, otherwise the regular login.
class LoginRedirectCoroutine(private val context: Context?) : suspend (CoroutineScope) -> Unit? {
    /**
     * Same branching as CaptchaLoginRedirect.run, but in a form that can be passed to withContext.
     * A null cache also leads to fingerprint login, and a null context opens nothing.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (fingerprintLogin) {
            val fingerList = UserPrefs.getLoginCache()
            if (fingerList == null || fingerList.size != 0) {
                return context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
            }
        }
        return context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
