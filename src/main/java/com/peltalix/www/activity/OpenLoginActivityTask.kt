/*
 * Opens a login screen as a suspend task. It returns Unit once an activity is started, or null
 * when there is no context to start it from.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

/**
 * 打开登录页；启用指纹登录时，除登录缓存为空列表外都打开指纹登录页
 */
class OpenLoginActivityTask(private val context: Context?) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (fingerprintLogin) {
            val loginCache = UserPrefs.getLoginCache()
            // A null cache also leads to the fingerprint screen. Only a non-null empty cache falls
            // through to the ordinary login screen.
            if (loginCache == null || loginCache.size != 0) {
                if (context != null) {
                    context.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                    return Unit
                }
                return null
            }
        }

        if (context != null) {
            context.startActivity(Intent(context, LoginActivity::class.java))
            return Unit
        }
        return null
    }
}
