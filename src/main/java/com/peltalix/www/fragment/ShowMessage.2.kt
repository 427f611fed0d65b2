/*
 * Coroutine block that shows the given message string as a toast through CommonUtils.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

class ShowMessage(
    private val message: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(message)
    }
}
