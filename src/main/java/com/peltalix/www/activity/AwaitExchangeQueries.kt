/*
 * Wraps SplashActivity.loadExchanges as a suspend function object, so a coroutine can pass the
 * pending per-exchange queries, which may be null, straight through.
 */
package com.peltalix.www.activity

import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

//等待各交易所合约查询完成，再按品种、交易所缓存合约
internal class AwaitExchangeQueries(
    private val jobs: List<Deferred<HttpResult<List<ExchangeBean>>?>>?,
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadExchanges(jobs)
    }
}
