package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

/** Opens the fingerprint login when it is enabled and cached logins exist, else the normal login. */
class LoginRedirectAction(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // A null login cache counts as non-empty, so fingerprint login also opens then. Returns
        // null when context is null, since nothing starts.
        return if (fingerprintLogin &&
            (UserPrefs.getLoginCache()?.size == 0).not()
        ) {
            context?.startActivity(
                Intent(context, FingerprintLoginActivity::class.java)
            )
        } else {
            context?.startActivity(
                Intent(context, LoginActivity::class.java)
            )
        }
    }
}
