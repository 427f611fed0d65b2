/*
 * Redraws the fragment's drawing model for the entity's tag, passing false; no other field of the
 * entity is read.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import kotlinx.coroutines.CoroutineScope

internal class ResetOrderTagCopy(
    private val fragment: KLineFragment,
    private val warning: OrderEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.resetDrawModelOf(false, warning.tag)
    }
}
