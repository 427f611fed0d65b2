/*
 * Fetches the exchange list for one ExchangeBean as a suspend function object. It first runs
 * ShowProgressTextCoroutine on the main thread, then sends the bean's exchangeCode as "exchangeId"
 * to exchangeRequest on the IO dispatcher and returns that HttpResult.
 */
package com.peltalix.www.activity

import com.alibaba.fastjson.JSONObject
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.activity.MainActivity.ShowProgressTextCoroutine
import com.peltalix.www.bean.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExchangeFetcher(
    private val bean: ExchangeBean,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> HttpResult<List<ExchangeBean>?> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<List<ExchangeBean>?> {
        withContext(Dispatchers.Main, ShowProgressTextCoroutine(activity))

        val params = JSONObject().apply {
            put("exchangeId", bean.exchangeCode)
        }

        return withContext(Dispatchers.IO) {
            return@withContext exchangeRequest(activity, activity, params)
        }
    }
}
