/*
 * Starts one of two login screens from a context that may be null; the result is null when there
 * is no context, otherwise Unit.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.content.Intent
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import kotlinx.coroutines.CoroutineScope

class LoginRedirectCoroutine(
	private val context: Context?
) : suspend (CoroutineScope) -> Unit? {

	/**
	 * A null loginCache makes the size comparison false, so with fingerprintLogin on, only a cache
	 * that exists and is empty leads to LoginActivity.
	 */
	override suspend fun invoke(scope: CoroutineScope): Unit? =
		if (fingerprintLogin && !(UserPrefs.loginCache?.size == 0)) {
			context?.startActivity(Intent(context,FingerprintLoginActivity::class.java))
		} else {
			context?.startActivity(Intent(context,LoginActivity::class.java))
		}
}
