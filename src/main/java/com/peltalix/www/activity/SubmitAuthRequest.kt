/*
 * Submits the auth JSON through the API service and turns a thrown error into an HttpResult with
 * ApiException's mapper. A non-zero error code then triggers a side effect: -1 opens a login
 * screen, some codes show a toast and others only write a log. The same result object is returned
 * in each branch.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitAuthRequest(
    private val context: Context?,
    private val activity: AuthEditActivity,
    private val auth: JSONObject
) : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        // errorMsg holds either the server's result or the mapped failure, so both go through the
        // same errorCode checks.
        val errorMsg = try {
            ApiClient.apiService(activity).submitAuth(auth)
        } catch (tr: Throwable) {
            val mapped = ApiException.factory.map(context, tr)
            LogUtils.logError("ApiCaller", tr.message)
            mapped
        }
        // Code 0 means success and returns before any UI work.
        if (errorMsg.errorCode == 0) {
            return errorMsg
        }

        // UI calls are wrapped in withContext(Dispatchers.Main) so they run on the main thread
        // whatever dispatcher runs this.
        when (errorMsg.errorCode) {
            -1 -> withContext(Dispatchers.Main) {
                // A missing login cache still goes to fingerprint login; only an empty one falls back
                if (fingerprintLogin && UserPrefs.loginCache.let { it == null || it.isNotEmpty() }) {
                    context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                } else {
                    context?.startActivity(Intent(context, LoginActivity::class.java))
                }
            }
            400 -> {
                withContext(Dispatchers.Main) { CommonUtils.showToast("param error") }
            }
            500 -> {
                withContext(Dispatchers.Main) { CommonUtils.showToast("server error") }
            }
            // Codes 4001, 504 and 4002 only write a log and show the user nothing.
            4001 -> {
                LogUtils.logWarning("网络连接超时或者网络连接不可达")
            }
            // The message is toasted only when the stored networkStatus is 1, which is also the
            // default when nothing is stored.
            4000 -> {
                Hawk.get("networkStatus", 1).let {
                    if (it == 1) {
                        withContext(Dispatchers.Main) { CommonUtils.showToast(errorMsg.message) }
                    }
                }
            }
            504 -> {
                LogUtils.logWarning("断网中，没有网络缓存")
            }
            4002 -> {
                LogUtils.logInfo("IO异常")
            }
            else -> {
                // Any other code shows the result's message as a toast when that message is
                // non-null.
                if (errorMsg.errorCode != 0)
                    errorMsg.message?.let {
                        withContext(Dispatchers.Main) { CommonUtils.showToast(it) }
                    }
            }
        }

        return errorMsg
    }
}
