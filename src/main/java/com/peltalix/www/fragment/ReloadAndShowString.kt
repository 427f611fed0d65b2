/*
 * Refreshes the fragment's data, then shows the b6 string as a toast; the toast waits until
 * refreshData returns.
 */
package com.peltalix.www.fragment

import com.peltalix.www.R
import com.peltalix.www.utils.CommonUtils

import kotlinx.coroutines.CoroutineScope

/**
 * 刷新数据并显示提示文案
 */
internal class ReloadAndShowString(
    private val fragment: PositionFragment2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refreshData()
        CommonUtils.showToast(fragment.getString(R.string.b6))
    }
}
