/*
 * Starts a login activity chosen by the fingerprint setting and the saved login cache.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin

fun LoginRedirectCoroutine(mContext: Context?) {
    val target = if (getFingerprintLogin()) {
        // 指纹登录已启用
        val caches = UserPrefs.getLoginCache()
        // A null cache also leads to fingerprint login, and only a present but empty cache falls
        // back to LoginActivity.
        if (caches != null && caches.size == 0) {
            LoginActivity::class.java
        } else {
            FingerprintLoginActivity::class.java
        }
    } else {
        // 指纹登录未启用
        LoginActivity::class.java
    }

    mContext?.startActivity(Intent(mContext, target))
}
