/*
 * Coroutine block that starts a login screen from the given context. It opens
 * FingerprintLoginActivity when fingerprint login is enabled and the cached login is null or
 * non-empty, and LoginActivity otherwise. With a null context nothing is started and it returns
 * null.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.AppSettingsKt
import com.peltalix.www.app.UserPrefs
import kotlinx.coroutines.CoroutineScope

class OpenLoginLambda(private val context: Context?) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return if (AppSettingsKt.fingerprintLogin &&
            UserPrefs.loginCache?.isEmpty() != true
        ) {
            context?.let { ctx ->
                val intent = Intent(ctx, FingerprintLoginActivity::class.java)
                ctx.startActivity(intent)
            }
        } else {
            context?.let { ctx ->
                val intent = Intent(ctx, LoginActivity::class.java)
                ctx.startActivity(intent)
            }
        }
    }
}
