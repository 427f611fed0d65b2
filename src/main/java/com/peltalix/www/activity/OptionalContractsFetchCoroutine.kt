/*
 * Runs as a suspend block that calls getOptionalContracts on ApiClient.getService(activity) and
 * turns any thrown error into an HttpResult through ApiException.factory.convert. It then switches
 * on errorCode: some codes run a lambda on Dispatchers.Main, some only log, and the rest show
 * result.message. The result is returned unchanged, whether it succeeded or failed.
 */
package com.peltalix.www.activity

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.LogUtils
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Fetches the exchange list and reports a failed result on the main thread
class OptionalContractsFetchCoroutine(
    private val context: Context,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> HttpResult<List<ExchangeBean>> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<List<ExchangeBean>> {
        val result = try {
            ApiClient.getService(activity).getOptionalContracts()
        } catch (e: Throwable) {
            // The converted value is cast to the list result type so that both branches of the try
            // yield the same HttpResult, and the exception message is logged under the ApiCaller
            // tag.
            val api = ApiException.factory.convert(context, e) as HttpResult<List<ExchangeBean>>
            LogUtils.log("ApiCaller", e.message)
            api
        }
        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> {
                    withContext(Dispatchers.Main, OpenLoginActivityLambda(context))
                }

                400 -> withContext(Dispatchers.Main, ShowParamErrorLambda())
                500 -> withContext(Dispatchers.Main, ShowServerErrorLambda())
                4000 -> {
                    // The 4000 message is shown only when the stored networkStatus is 1, which is
                    // also the value used when nothing is stored.
                    val netCache = Hawk.get("networkStatus", 1)
                    if (netCache == 1) {
                        withContext(Dispatchers.Main, ShowHttpMessageLambda(result))
                    }
                }

                4001 -> LogUtils.info("网络连接超时或者网络连接不可达")
                504 -> LogUtils.info("断网中，没有网络缓存")
                4002 -> LogUtils.error("IO异常")
                else -> {
                    if (result.errorCode != 0) {
                        result.message?.let {
                            withContext(Dispatchers.Main, ShowMessageLambda(it))
                        }
                    }
                }
            }
        }
        return result
    }
}
