package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope

internal class ShowResultMessage(
    private val result: HttpResult<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.showToast(result.message)
    }
}
