/*
 * A suspend function object over a CoroutineScope whose invoke returns at once, doing nothing.
 */
package com.peltalix.www.activity

import kotlinx.coroutines.CoroutineScope

//请求失败时不做处理
class NoOpSuspendTask : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {}
}
