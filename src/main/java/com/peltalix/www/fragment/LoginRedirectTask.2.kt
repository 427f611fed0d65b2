/*
 * Opens a login screen from the given context. When fingerprint login is on and the stored login
 * cache is null or non-empty, it opens the fingerprint login screen. In every other case it opens
 * the normal login screen.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import kotlinx.coroutines.CoroutineScope

class LoginRedirectTask(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {

        // 指纹登录界面 跳转
        if (getFingerprintLogin()) {
            val loginCacheList = UserPrefs.loginCache
            if (loginCacheList == null || loginCacheList.size != 0) {
                // With a null context nothing is started and null is returned. Otherwise run
                // returns Unit from startActivity.
                return context?.run {startActivity(Intent(this, FingerprintLoginActivity::class.java))}
            }
        }

        return context?.run {startActivity(Intent(this, LoginActivity::class.java))}
    }
}
