/*
 * Sends the user to a login screen. It picks fingerprint login when that is enabled and the login
 * cache is absent or non-empty, and password login otherwise.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent

import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin

import kotlinx.coroutines.CoroutineScope

/**
 * 统一处理：跳转到登录界面
 * */
fun LoginRedirect(context: Context?): suspend CoroutineScope.() -> Unit? = redirect@{
    if (getFingerprintLogin()) {
        val loginCache = UserPrefs.getLoginCache()
        // An empty cache falls through to password login; a null context starts nothing and yields
        // null.
        if (loginCache == null || loginCache.size != 0) {
            //显示指纹登录
            return@redirect context?.startActivity(
                Intent(
                    context,
                    FingerprintLoginActivity::class.java
                )
            )
        }
    }
    //跳转到密码登录
    context?.startActivity(
        Intent(
            context,
            LoginActivity::class.java
        )
    )
}
