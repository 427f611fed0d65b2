package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

class LoginRedirect(private val context: Context?) : suspend (CoroutineScope) -> Unit? {

    // Fingerprint login unless it is disabled or the login cache is known to be empty
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // A null cache does not equal 0, so it still leads to fingerprint login.
        val shouldFingerprint = fingerprintLogin && UserPrefs.getLoginCache()?.size != 0
        // With a null context, nothing starts and null is returned.
        return context?.startActivity(
            Intent(context, if (shouldFingerprint) FingerprintLoginActivity::class.java else LoginActivity::class.java)
        )
    }
}
