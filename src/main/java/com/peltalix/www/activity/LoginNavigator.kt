package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

class LoginNavigator(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val target = if (fingerprintLogin && UserPrefs.loginCache?.size != 0) {
            FingerprintLoginActivity::class.java
        } else {
            LoginActivity::class.java
        }

        return context?.startActivity(Intent(context, target))
    }
}
