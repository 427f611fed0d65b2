/*
 * Starts FingerprintLoginActivity when isOpen() is true and the cached login list is null or
 * non-empty, and starts LoginActivity otherwise. The result is Unit once an activity has been
 * started, or null when the context is null and nothing starts.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.isOpen
import kotlinx.coroutines.CoroutineScope

class LoginNavigationCoroutine(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val b = isOpen()
        if (b) {
            val cache = UserPrefs.getLoginCache()
            // Fingerprint login unless the cached login list is known to be empty
            val b1 = cache == null || cache.size != 0
            if (b1) {
                return context?.let { it.startActivity(Intent(it, FingerprintLoginActivity::class.java)) }
            }
        }
        return context?.let { it.startActivity(Intent(it, LoginActivity::class.java)) }
    }
}
