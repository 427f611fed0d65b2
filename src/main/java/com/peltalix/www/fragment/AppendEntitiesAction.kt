/*
 * Coroutine block that adds a loaded page of K-line entities to the left side of the fragment's
 * chart, or shows a no-more-data toast when the page is empty.
 */
package com.peltalix.www.fragment

import android.widget.Toast
import com.github.brivelio.entities.KEntity
import com.peltalix.www.R
import kotlinx.coroutines.CoroutineScope

internal class AppendEntitiesAction(
    private val list: List<KEntity>,
    private val fragment: TradeKLineFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (list.isNotEmpty()) fragment.binding.kLineChart.appendLeftKEntities(list)
        else Toast.makeText(fragment.context, fragment.getString(R.string.no_more_data), Toast.LENGTH_SHORT).show()
    }
}
