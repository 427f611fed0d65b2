/*
 * Converts a response's time string to epoch milliseconds and passes it to the day-line fragment
 * as its time frame; null data skips the update.
 */
package com.peltalix.www.fragment

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.DateUtils
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

internal class DateParseLambda(
    private val result: HttpResult<String>,
    private val fragment: FuturesDayLineFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        result.data?.let { chartTime ->
            // 将字符串类型时间转为时间戳毫秒值
            val milliseconds = DateUtils.parseToMillis(
                chartTime,
                "yyyy-MM-dd HH:mm:ss:SSS",
                Locale.CHINA
            )

            fragment.updateTimeFrame(milliseconds)
        }
    }
}
