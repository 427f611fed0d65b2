/*
 * Opens a login screen when invoked as a suspend block. It opens FingerprintLoginActivity when the
 * fingerprint flag is on and the login cache is not empty, and LoginActivity otherwise. The scope
 * argument is unused.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import kotlinx.coroutines.CoroutineScope

class LaunchLoginLambda(
    private val mContext: Context?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A missing login cache still leads to the fingerprint login; only an empty one does not
        val loginCache = if (getFingerprintLogin()) UserPrefs.getLoginCache() else null
        // Example: with the flag on and a cache of size 0, control falls to LoginActivity. With
        // the flag off, the cache is never read.
        if (getFingerprintLogin() && (loginCache == null || loginCache.size != 0)) {
            // With a null context, neither branch starts an activity.
            mContext?.run { startActivity(Intent(mContext, FingerprintLoginActivity::class.java)) }
        } else {
            mContext?.run { startActivity(Intent(mContext, LoginActivity::class.java)) }
        }
    }
}
