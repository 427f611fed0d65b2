/*
 * Reads the cached timeline points for one contract and trading day, then hands them to
 * KEntitiesChartUpdate on the Main dispatcher to be drawn.
 */
package com.peltalix.www.fragment

import com.github.brivelio.entities.KEntity
import com.peltalix.www.app.TimelineCache
import com.peltalix.www.bean.TradeCalendarBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * KEntitiesCacheLoad
 *
 * @Description: K线缓存获取分线的本地方案
 */
class KEntitiesCacheLoad(
    private val code: String,
    private val bean: TradeCalendarBean?,
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // The key is code + "_" + nowDate. A null bean puts the text "null" into the key, for
        // example "X_null".
        val kEntities: MutableList<KEntity> = TimelineCache.getTimelineEntity(code + "_" + bean?.nowDate).kEntities

        withContext(Dispatchers.Main, KEntitiesChartUpdate(kEntities, code, fragment, bean))
    }
}
