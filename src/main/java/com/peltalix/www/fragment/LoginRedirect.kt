/*
 * Opens a login screen: the fingerprint login when that setting is on and the cached login data is
 * not empty, otherwise the regular login.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import kotlinx.coroutines.CoroutineScope

class LoginRedirect(private val context: Context?) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? =
        if(getFingerprintLogin()&&
            UserPrefs.getLoginCache()?.size!=0){
            context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
        }else {
            context?.startActivity(Intent(context,LoginActivity::class.java))
        }
}
