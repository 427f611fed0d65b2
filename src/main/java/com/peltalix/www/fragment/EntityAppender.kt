/*
 * Suspend block that adds a page of chart entities to the chart's left side, or shows a short
 * toast when the page is empty; it touches views, so it must run on the main thread.
 */
package com.peltalix.www.fragment

import android.widget.Toast

import com.github.brivelio.entities.KEntity
import com.peltalix.www.R

import kotlinx.coroutines.CoroutineScope

internal class EntityAppender(
    private val newEntities: List<KEntity>,
    private val fragment: KLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (newEntities.isNotEmpty()) {
            fragment.binding.chart.appendLeftKEntities(newEntities)
        } else {
            Toast.makeText(fragment.context2, fragment.getString(R.string.h4), Toast.LENGTH_SHORT).show()
        }
    }
}
