/*
 * Opens a login screen: the fingerprint screen when that login is enabled and the login cache is
 * null or non-empty, otherwise the plain login activity.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent

import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.LoginCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.LoginCacheBean

import kotlinx.coroutines.CoroutineScope

/**
 * 开启登录页
 */
class StartLoginActivity(
    private val context: Context?
) : suspend (CoroutineScope) -> Unit? {

    /**
     * Returns null when context is null, because no activity can be started then.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (UserPrefs.isFingerprintLoginEnabled()) {
            val list: List<LoginCacheBean>? = LoginCache.getLoginCacheList()
            // An empty cache list falls through to LoginActivity, while a null list still opens
            // the fingerprint screen.
            if (list == null || list.size != 0) {
                return context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
            }
        }
        return context?.startActivity(Intent(context, LoginActivity::class.java))
    }
}
