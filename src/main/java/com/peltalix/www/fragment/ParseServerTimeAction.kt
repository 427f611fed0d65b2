/*
 * Parses the server time text in a fixed pattern with Locale.CHINA and passes the millis to the
 * fragment's refreshTimeline, stopping silently when the result has no data.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.DateUtils
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

internal class ParseServerTimeAction(
    private val result: HttpResult<String>,
    private val fragment: DayLineFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = result.data ?: return
        val timeMillis = DateUtils.parseToMillis(data, "yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA)
        fragment.refreshTimeline(timeMillis)
    }
}
