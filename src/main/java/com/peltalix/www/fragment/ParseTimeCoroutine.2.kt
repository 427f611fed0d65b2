/*
 * Parses the data string of an HttpResult as a timestamp in the pattern yyyy-MM-dd HH:mm:ss:SSS
 * with the Chinese locale, and hands it to the fragment's trading-state update. Null data does
 * nothing.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.DateUtils
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

internal class KLineParseTimeCoroutine(
    private val result: HttpResult<String>,
    private val fragment: KLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        result.data?.let {
            val updateTime = DateUtils.parseToMillis(it, "yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA)
            fragment.updateTradingStateOf(updateTime)
        }
    }
}
