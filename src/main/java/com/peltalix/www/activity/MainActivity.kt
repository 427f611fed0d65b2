package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity() {
    private class LoadExchangesCoroutine(
        private val sourceResults: List<Deferred<HttpResult<List<ExchangeBean>>>>?,
        private val activity: MainActivity
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val tempExchangeBeansEntities = MutableList(0) {
                ExchangeBean()
            }
            val rawResults = sourceResults?.awaitAll()
            rawResults?.forEach {
                tempExchangeBeansEntities.addAll(it.data ?: emptyList())
            }
            //初始化合约
            val mainContract = tempExchangeBeansEntities.filter {
                it.isMain == 1 && it.isMainConnection != 1
            }.toMutableList()
            ContractCache2.setMainContracts(mainContract)
            //插入主力合约
            var index = 0
            while (index in mainContract.indices) {
                run {
                    val indexOfFirst = tempExchangeBeansEntities.indexOfFirst { repertoryEntity ->
                        repertoryEntity.productCode == mainContract[index].productCode
                    }
                    tempExchangeBeansEntities.add(indexOfFirst, mainContract[index].copy(isMain = 1))
                    index++
                }
            }
            ContractCache2.setAllContracts(tempExchangeBeansEntities)
            tempExchangeBeansEntities.forEach { repertoryEntity ->
                ContractCache.putContract(
                    "${repertoryEntity.contractCode}${repertoryEntity.isMainConnection}",
                    repertoryEntity
                )
            }
            val oc = ContractCache2.getOptionalContracts()
            var o = 0
            while (oc != null && o in oc.indices) {
                if (oc[o].isMainConnection == 1) {
                    val contract = tempExchangeBeansEntities.firstOrNull { repertoryEntity ->
                        repertoryEntity.contractCode == oc[o].contractId
                    }
                    if (contract != null) {
                        val repertoryEntity1 = ContractCache.getContract(
                            "${contract.contractCode}${contract.isMainConnection}"
                        )
                        repertoryEntity1?.option = true
                        ContractCache.putContract(
                            "${contract.contractCode}${contract.isMainConnection}",
                            repertoryEntity1
                        )
                    }
                } else {
                    val contract = tempExchangeBeansEntities.firstOrNull { repertoryEntity ->
                        repertoryEntity.contractCode == oc[o].contractId && repertoryEntity.isMainConnection == 0
                    }
                    if (contract != null) {
                        val repertoryEntity1 = ContractCache.getContract(
                            "${contract.contractCode}${contract.isMainConnection}"
                        )
                        repertoryEntity1?.option = true
                        ContractCache.putContract(
                            "${contract.contractCode}${contract.isMainConnection}",
                            repertoryEntity1
                        )
                    }
                }
                o++
            }
            //按交易所重新分类合约
            activity.getExchangeContractMap().clear()
            (ContractCache2.getAllContracts()?.filter {
                it.isMain == 1 && it.isMainConnection != 1
            }?.toMutableList() ?: ArrayList()).let {
                ContractCache2.setMainContracts(it)
            }
            tempExchangeBeansEntities.groupBy { it.productCode }.toMutableMap().let {
                ContractCache2.setAllContractCodes(it)
            }
            ContractCache2.getAllExchanges()?.let { exchanges ->
                exchanges.forEach { collector ->
                    val contractBeans = tempExchangeBeansEntities.filter {
                        it.exchangeId == collector.exchangeCode
                    }.toMutableList()
                    activity.getExchangeContractMap()[collector.exchangeCode ?: ""] =
                        contractBeans
                }
                ContractCache2.setAllContractExchanges(activity.getExchangeContractMap())
            }
            withContext(Dispatchers.Main) {
                val currentItem = activity.getBindingFrom().l3.currentItem
                if (Hawk.get("isAllContract", false)) {
                    activity.getBindingFrom().l3.adapter = activity.getChooseCompanyViewPagerAdapter()
                    activity.getBindingFrom().l3.currentItem = currentItem
                    activity.getBindingFrom().l3.offscreenPageLimit = activity.getTabNames().size
                    Hawk.put("isAllContract", false)
                }
                activity.dismissProgressDialog()
            }
        }
    }

    private class ShowProgressTextCoroutine(
        private val activity: MainActivity
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            activity.progressDialogText(CommonUtils.getString(activity, R.string.Eb))
        }
    }

    class LoginRedirectCoroutine(
        private val context: Context?
    ) : suspend (CoroutineScope) -> Unit? {
        override suspend fun invoke(scope: CoroutineScope): Unit? {
            return if (getFingerprintLogin() && !(UserPrefs.getLoginCache()?.size == 0)) {
                context?.startActivity(
                    Intent(
                        context,
                        FingerprintLoginActivity::class.java
                    )
                )
            } else {
                context?.startActivity(
                    Intent(
                        context,
                        LoginActivity::class.java
                    )
                )
            }
        }
    }

    class ParamErrorToastCoroutine : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            CommonUtils.showToast("param error")
        }
    }

    class ServerErrorToastCoroutine : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            CommonUtils.showToast("server error")
        }
    }

    class ErrorMessageToastCoroutine(
        private val result: HttpResult<Any?>
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            CommonUtils.showToast(result.message)
        }
    }

    class MessageToastCoroutine(
        private val message: String
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            CommonUtils.showToast(message)
        }
    }
}
