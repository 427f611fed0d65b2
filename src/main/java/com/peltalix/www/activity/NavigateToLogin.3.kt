/*
 * Suspend block that opens a login screen: FingerprintLoginActivity when fingerprintLogin is set
 * and the login cache is not empty, otherwise LoginActivity; nothing starts if context is null.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

class NavigateToLogin(private val context: Context?) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (fingerprintLogin) {
            val list = UserPrefs.loginCache
            // A null cache still counts as usable and leads to the fingerprint screen.
            if (list == null || list.size != 0) {
                return context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
            }
        }
        return context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
