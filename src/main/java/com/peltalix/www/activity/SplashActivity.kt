package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class SplashActivity{

    private suspend fun loadExchanges(index: Int?, contractOfDay: Int?) {
        var exchangesNetMain: List<Deferred<HttpResult<List<com.peltalix.www.bean.ExchangeBean>>>>? =
            null
        if (index == 1) { // 主力合约
            exchangesNetMain = getexchangesNetMain(loadingContractCallback)
        } else {
            exchangesNetMain = getexchangesNet(contractOfDay!! - 1,3, loadingContractCallback)
        }

        val map: MutableList<ExchangeBean>? = exchangesNetMain?.let { it.awaitAll() }
            ?.let { results ->
                val listContractResult =
                    ArrayList<ExchangeBean>()
                for (item in results) {
                    (if (item != null) item.data ?: emptyList() else emptyList()).let {
                        listContractResult.addAll(
                            it
                        )
                    }
                }
                listContractResult
            }
            ?.toMutableList()
        val c: MutableList<ExchangeBean> = if (map != null) ArrayList(map) else ArrayList<ExchangeBean>()

        //各个交易所的主力合约
        var mainList: List<ExchangeBean> = c.filter { it.isMain==1 }
        ContractCache2.setMainContracts(mainList.toMutableList())

        for (i in mainList.indices){
            val index = c.indexOfFirst { it.productCode==mainList[i].productCode }
            c.add(index,mainList[i].copy(isMain = 1))
        }

        ContractCache2.setAllContracts(c)
        for (i in c.indices){
            ContractCache.putContract(c[i].contractCode+c[i].isMainConnection,c[i])
        }
        //将期货按照期货品种划分
        val map2 = mutableMapOf<String, MutableList<ExchangeBean>>()
        //品种下包含的主力和非主力的合约，先展示主力，在展示非主力
        for (i in c.indices){
            if (map2.containsKey(c[i].productCode)){
                map2.get(c[i].productCode)?.add(c[i])
            }else{
                val group = mutableListOf(c[i])
                map2[c[i].productCode] = group
            }
        }
        ContractCache2.setAllContractCodes(map2)

        //将期货按照交易所划分
        var ex =  ContractCache2.getAllExchanges()
        if(ex!=null){
            for (i in ex.indices){
                val c3 =  c.filter { it.exchangeId==ex.get(i).exchangeCode  }.toMutableList()
                getExchangeCache()[ex[i].exchangeCode ?:""] = c3
            }
            ContractCache2.setAllContractExchanges(getExchangeCache())
        }
    }


    private suspend fun requestExchanges(
        context: Context?,
        params: com.alibaba.fastjson.JSONObject
    ): HttpResult<List<com.peltalix.www.bean.ExchangeBean>> {
        var result:com.peltalix.www.bean.HttpResult<List<com.peltalix.www.bean.ExchangeBean>>
        result = try {
            com.peltalix.www.http.ApiClient.getService(this).getExchanges(
                params
            )
        } catch (err: Throwable) {
            val ex = http.ApiException.handleException(context, err)
            com.peltalix.www.utils.LogUtils.logError("ApiCaller", err.message)
            ex
        }


        if (result.errorCode != 0) {
            when (result.errorCode) {
                -1 -> {
                    GlobalScope.run {
                        withContext(Dispatchers.Main) {
                            if (com.peltalix.www.app.fingerprintLogin
                                && UserPrefs.getLoginCache().let { it == null || it.size != 0 }
                            ) {
                                context?.startActivity(
                                    Intent(
                                        context,
                                        com.peltalix.www.activity.FingerprintLoginActivity::class.java
                                    )
                                )
                            } else {
                                context?.startActivity(
                                    Intent(
                                        context,
                                        com.peltalix.www.activity.LoginActivity::class.java
                                    )
                                )
                            }
                        }
                    }

                }
                400 -> {
                    GlobalScope.run {
                        withContext(Dispatchers.Main) {
                            com.peltalix.www.utils.CommonUtils.showToast(
                                "param error"
                            )
                        }
                    }

                }
                500 -> {
                    GlobalScope.run {
                        withContext(Dispatchers.Main) {
                            com.peltalix.www.utils.CommonUtils.showToast(
                                "server error"
                            )
                        }
                    }

                }
                504 -> {
                    com.peltalix.www.utils.LogUtils.warn("断网中，没有网络缓存")
                }
                4001 -> {
                    com.peltalix.www.utils.LogUtils.warn("网络连接超时或者网络连接不可达")
                }
                4002 -> {
                    com.peltalix.www.utils.LogUtils.error("IO异常")
                }
                4000 -> {
                    var isTost = com.orhanobut.hawk.Hawk.get("networkStatus", 1)
                    if (isTost == 1){
                        GlobalScope.run {
                            withContext(Dispatchers.Main) {
                                com.peltalix.www.utils.CommonUtils.showToast(
                                    result.message
                                )
                            }
                        }
                    }

                }
                else -> {
                    if (result.errorCode != 0) {
                        result.message?.let {
                            GlobalScope.run {
                                withContext(Dispatchers.Main) {
                                    com.peltalix.www.utils.CommonUtils.showToast(
                                        it
                                    )
                                }
                            }
                        }
                    }

                }
            }
        }
        return result
    }

}
