/*
 * Parses the server time string in an HttpResult into epoch milliseconds, using the pattern below
 * with a colon before the milliseconds, and hands that to the fragment's frame schedule; null data
 * does nothing.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.DateUtils
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

internal class ParseTimeCoroutine(
    private val result: HttpResult<String>,
    private val fragment: TradeKLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        result.data?.also { serverDate ->
            fragment.updateFrameSchedule(DateUtils.parseToMillis(serverDate, "yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA))
        }
    }
}
