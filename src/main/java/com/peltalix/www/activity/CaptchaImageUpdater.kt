/*
 * Loads the captcha bean's imageCode into the login screen's image view as a Base64 image whenever
 * it is invoked as a suspend function.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.CaptchaImageCodeBean
import kotlinx.coroutines.CoroutineScope

class CaptchaImageUpdater(
    private val activity: LoginActivity,
    private val bean: CaptchaImageCodeBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) { getBindingView().image.loadBase64Image(bean.imageCode) }
    }
}
