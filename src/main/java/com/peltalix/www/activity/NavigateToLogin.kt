/*
 * Starts a login activity from the given context, choosing fingerprint login or the regular login
 * page, and returns null when context is null.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

class NavigateToLogin(private val context: Context?) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // 开启指纹登录且登录缓存不是空列表时, 进入指纹登录
        if (fingerprintLogin) {
            val cacheList = UserPrefs.getLoginCache()
            // A null cache counts the same as a non-empty one, so only an empty list falls through
            // to LoginActivity.
            if (cacheList == null || cacheList.size != 0) {
                return context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
            }
        }
        return context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
