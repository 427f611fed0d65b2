package com.peltalix.www.activity

import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.PositionDetailsBean
import kotlinx.coroutines.CoroutineScope

internal class SettlementNavigator(
    private val activity: MainActivity,
    private val result: HttpResult<PositionDetailsBean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.dismissProgressDialog()
        result.data?.run {
            userFund?.let { activity.baseStartActivity(ConfirmSettlementStatementActivity::class.java, false) }
        }
    }
}
