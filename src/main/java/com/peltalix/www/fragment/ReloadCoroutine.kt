/*
 * Only calls dismissLoading on the given FuturesDayLineFragment and never uses the scope.
 */
package com.peltalix.www.fragment

import kotlinx.coroutines.CoroutineScope

/**
 * 重新加载协程任务
 */
class ReloadCoroutine(
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.dismissLoading()
    }
}
