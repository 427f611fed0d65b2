/*
 * Builds a JSON body holding the bean's exchange code under "exchangeId" and runs the activity's
 * exchange request on the IO dispatcher, as a suspend block that coroutine builders can run.
 */
package com.peltalix.www.activity

import com.alibaba.fastjson.JSONObject
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExchangeQuery(
    private val bean: ExchangeBean,
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> HttpResult<List<ExchangeBean>>? {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<List<ExchangeBean>>? {
        var exchangeCode = bean.exchangeCode
        // A missing exchange code skips the request and yields null.
        if (exchangeCode == null) return null
        var jSONObject = JSONObject()
        jSONObject.put("exchangeId", exchangeCode )
        return withContext(Dispatchers.IO) {
            activity.requestExchanges(activity, jSONObject)
        }
    }
}
