package com.peltalix.www.activity

import kotlinx.coroutines.CoroutineScope

/**for no result*/
internal class NoOpCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
    }
}
