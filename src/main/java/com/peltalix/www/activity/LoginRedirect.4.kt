/*
 * Opens a login screen from the given Context when invoked. It starts FingerprintLoginActivity if
 * fingerprintLogin is set and loginCache is null or non-empty, and LoginActivity otherwise. With a
 * null Context nothing starts and the result is null.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

class LoginRedirect(
    private val activity: Context?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? =
        if (fingerprintLogin && UserPrefs.loginCache?.size != 0) {
            activity?.startActivity(
                Intent(
                    activity,
                    FingerprintLoginActivity::class.java,
                )
            )
        } else {
            activity?.startActivity(
                Intent(
                    activity,
                    LoginActivity::class.java,
                )
            )
        }
}
