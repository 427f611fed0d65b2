/*
 * Sends an edit of one order's take-profit or stop-loss to the server as a suspend function over a
 * CoroutineScope. It reads the order, latest price, trigger type and user input from the given
 * ChangeStopProfitLossActivity. The edited side comes from the trigger-price field. The other side
 * is copied from cached records for the same order, or sent as 0 when fewer than two such records
 * exist. A thrown error is mapped into an HttpResult, a non-zero error code triggers feedback, and
 * the result is returned either way.
 */
package com.peltalix.www.activity

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.app.StopProfitLossCache
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.http.ApiClient
import com.peltalix.www.utils.logError
import com.peltalix.www.utils.logToast
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 修改止盈止损
 */
class SubmitStopProfitLossCoroutine(
    private val context: Context,
    private val order: Trade3004Bean,
    private val activity: ChangeStopProfitLossActivity
) : suspend (CoroutineScope) -> HttpResult<Any> {

    override suspend fun invoke(scope: CoroutineScope): HttpResult<Any> {
        val result: HttpResult<Any> = try {
            val param = JSONObject()
            param.put("orderId", order.orderId)
            param.put("latestPrice", activity.latestPrice)
            param.put("timeConditionType", activity.timeConditionType.toString())
            param.put("volume", activity.getBindingView().etVolume.text.toString())
            // Only cached entries with state 0 are split and searched; all others are dropped
            // first.
            val list = StopProfitLossCache.getStopProfitLossList().filter {
                it.state == 0
            }
            val splitDataList = activity.splitBeans(list)
            //取当前订单号下的前两条记录
            val splitList = splitDataList.groupBy {
                it.orderId
            }.values.find {
                it.size >= 2 && it[0].orderId == activity.trade?.orderId
            }?.take(2) ?: emptyList()
            if (splitList.size >= 2) {
                // Trigger type 0 edits the profit price, and any other value edits the loss price.
                // The side not being edited prefers the second record's price and falls back to
                // the first only when the second is 0.0; for example, loss prices 95.0 and 0.0
                // send 95.0.
                if (activity.triggerType == 0) {
                    param.put("triggerProfitPrice", activity.getBindingView().etTriggerPrice.text.toString())
                    if (splitList[1].triggerLossPrice == 0.0) {
                        param.put("triggerLossPrice", splitList[0].triggerLossPrice)
                    } else {
                        param.put("triggerLossPrice", splitList[1].triggerLossPrice)
                    }
                } else {
                    if (splitList[1].triggerProfitPrice == 0.0) {
                        param.put("triggerProfitPrice", splitList[0].triggerProfitPrice)
                    } else {
                        param.put("triggerProfitPrice", splitList[1].triggerProfitPrice)
                    }
                    param.put("triggerLossPrice", activity.getBindingView().etTriggerPrice.text.toString())
                    //浮动止损处理
                    if (activity.floatLossEnabled) {
                        param.put("floatLoss", activity.getBindingView().tvFloatLoss.text.toString())
                    } else {
                        param.put("floatLoss", 0)
                    }
                }
            } else {
                if (activity.triggerType == 0) {
                    param.put("triggerProfitPrice", activity.getBindingView().etTriggerPrice.text.toString())
                    param.put("triggerLossPrice", 0)
                } else {
                    param.put("triggerProfitPrice", 0)
                    param.put("triggerLossPrice", activity.getBindingView().etTriggerPrice.text.toString())
                    //浮动止损处理
                    if (activity.floatLossEnabled) {
                        param.put("floatLoss", activity.getBindingView().tvFloatLoss.text.toString())
                    } else {
                        param.put("floatLoss", 0)
                    }
                }
            }

            // Field input goes in as raw text, while cached prices are doubles and the defaults
            // are the integer 0, so one key can carry different JSON types from call to call.
            ApiClient.apiService(activity).updateStopProfitLoss(param)
        } catch (ex: Throwable) {
            // The mapper turns any throwable into an HttpResult, so the code below always has an
            // errorCode to branch on.
            val result = ApiException.factory.map(context, ex)
            logError("ApiCaller", ex.message)
            result
        }
        if (result.errorCode == 0) {
            return result
        }
        when (result.errorCode) {
            400 -> withContext(Dispatchers.Main, ParamErrorTask())
            -1 -> withContext(Dispatchers.Main, NavigateToLoginTask(context))
            500 -> withContext(Dispatchers.Main, ServerErrorTask())
            4000 -> {
                // For 4000 the message is shown only when the stored networkStatus equals 1, and a
                // missing value counts as 1.
                val networkStatus: Int? = Hawk.get("networkStatus", 1)
                if (networkStatus == 1) {
                    withContext(Dispatchers.Main, ResultMessageTask(result))
                }
            }
            504 -> logToast("断网中，没有网络缓存")
            4001 -> logToast("网络连接超时或者网络连接不可达")
            4002 -> logError("IO异常")
            else -> result.message?.let {
                withContext(Dispatchers.Main, ShowMessageTask(it))
            }
        }
        return result
    }
}
