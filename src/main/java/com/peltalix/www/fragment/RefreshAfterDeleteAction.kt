/*
 * Coroutine body that reloads the home fragment's data after a delete, then shows a success toast.
 */
package com.peltalix.www.fragment

import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

internal class RefreshAfterDeleteAction(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refresh()
        CommonUtils.showToast("删除成功")
    }
}
