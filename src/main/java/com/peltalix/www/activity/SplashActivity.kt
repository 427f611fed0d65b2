/*
 * Drives the splash screen's startup. It gets a list of service nodes, first from
 * getAppOtherServices and then from an encrypted local asset, and walks each list until one node
 * answers getServerTime. The chosen node's addresses go into app-wide globals, and exchange data
 * and the trading calendar are then loaded in separate coroutines. Exchange loading fans out one
 * async request per exchange and blocks until they finish before MainActivity starts.
 * loadExchanges merges per-exchange results into the ContractCache2 and ContractCache groupings.
 * State shared across steps lives in those globals and in the services, currentIndex and
 * exchangeCache fields.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.peltalix.www.R
import com.peltalix.www.app.*
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.ServicesBean
import com.peltalix.www.databinding.ActivitySplashBinding
import com.peltalix.www.http.createApiService
import com.peltalix.www.http.createDefaultApiService
import com.peltalix.www.utils.AesCipher
import com.peltalix.www.utils.JsonUtils
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.NetworkStatusMonitor
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * 启动页Activity - 负责应用初始化和数据预加载
 */
class SplashActivity(private val layoutRes: Int = R.layout.a_splash) 
    : BaseActivity<ActivitySplashBinding>() {
    
    companion object {
        private const val TAG = "SplashActivity"
        private const val CONFIG_FILE = "config.json"
    }
    
    /**
     * Per-exchange contract lists keyed by exchangeCode, or "" when that is null. Keys are never
     * removed here, so codes from earlier loadExchanges calls stay unless the same code overwrites
     * them.
     */
    internal val exchangeCache = hashMapOf<String, MutableList<ExchangeBean>>()
    /**
     * The node list being tried. selectAvailableService replaces it and publishes it to
     * openCompany once a node passes.
     */
    private var services: List<ServicesBean> = mutableListOf()
    /**
     * Index into services of the node last applied. After a failed pass it points at the final
     * node tried.
     */
    private var currentIndex = 0
    
    override fun getLayoutRes(): Int = layoutRes
    
    override fun network(status: Int) {}
    
    /**
     * Registers the network status callback and shows the initial status text.
     */
    override fun initView(savedInstanceState: Bundle?) {
        NetworkStatusMonitor.registerCallback()
        
        bindingView.tvStatus.text = getString(R.string.splash_status_init)
    }
    
    override fun initData() {
        // 启动服务加载流程
        startServiceLoading()
    }

    /**
     * 应用服务配置到全局变量
     */
    private fun applyServiceConfig(service: ServicesBean) {
        // Overwrites the endpoint globals and the login address with this node's values. Nothing
        // is restored if the node then fails its check, so the globals keep the last node tried.
        baseQuoteWsUrl = service.quote.websocket
        baseDataUrl = service.quote.restful
        baseAppUrl = service.app.restful
        UserPrefs.loginAddress = service.app.name
        baseTradeWsUrl = service.app.websocket
        linksRegister = service.links.register
        linksPayment = service.links.payment
        baseFileUrl = service.log
    }
    
    /**
     * 协程拉取所有交易所数据后跳转到首页
     */
    internal fun prefetchExchangesAndEnter() {
        // A private scope, so the per-exchange requests can be cancelled together once waiting is
        // over.
        val scope = CoroutineScope(Dispatchers.Default)
        val exchanges = ContractCache2.allExchanges
        // One async request per exchange. When allExchanges is null, jobs is null and nothing is
        // requested.
        val jobs = exchanges?.map { exchange ->
            scope.async(block = ExchangeQuery(exchange, this@SplashActivity))
        }
        // runBlocking holds the calling thread until the awaiting block returns, so MainActivity
        // below starts only after that.
        runBlocking(block = AwaitExchangeQueries(jobs, this@SplashActivity))
        // Cancels any coroutine still running in the scope.
        scope.cancel()
        baseStartActivity(MainActivity::class.java, true)
    }
    
    /**
     * 加载交易所数据
     */
    private fun loadExchangeData(){
        lifecycleScope.launch(Dispatchers.IO) {
            // The handler object runs the exchange-list request, and its errorCode picks the
            // branch below.
            val processingData = withContext(
                Dispatchers.IO,
                ExchangeResultHandler(this@SplashActivity, this@SplashActivity)
            )
            if (processingData.errorCode == 0) {
                ContractCache2.allExchanges = processingData.data
                // Blocks this IO coroutine until every exchange query is done and MainActivity has
                // been started. The status text changes only afterwards.
                prefetchExchangesAndEnter()
                withContext(Dispatchers.Main, ShowStatusText(this@SplashActivity))
            }else{
                // With a non-zero errorCode no navigation happens and the splash stays on screen.
                withContext(Dispatchers.Main, ShowResultMessage(processingData))
            }
        }
    }
    
    /**
     * 启动服务加载流程：远程优先 -> 本地兜底 -> 都不可用时显示提示
     */
    private fun startServiceLoading() {
        // The order is remote list, then local asset, then the unavailable text. A remote list
        // whose nodes all fail still falls through to the local list.
        lifecycleScope.launch(Dispatchers.IO) {
            val remoteServices = fetchAppOtherServices()
            if (remoteServices != null) {
                if (selectAvailableService(remoteServices)) return@launch
                LogUtils.warn(TAG, "远程各节点 getServerTime 均失败，改用本地 $CONFIG_FILE")
            } else {
                LogUtils.warn(TAG, "getAppOtherServices 不可用，改用本地 $CONFIG_FILE")
            }

            // baseAppUrl now holds the last remote node tried, if any, so a local node with the
            // same app.restful is tried first.
            val local = readLocalConfig()
            if (local != null) {
                if (selectAvailableService(local)) return@launch
            }

            showConnectingText()
        }
    }
    
    /**
     * 加载交易日历
     */
    private fun syncRemoteConfig() {
        // Runs apart from exchange loading. A non-zero retCode or null data leaves
        // TradeCalendarCache unchanged.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = withContext(Dispatchers.IO, LoadCalendar(this@SplashActivity, this@SplashActivity))
            if (result.retCode == 0) {
                result.data?.let { TradeCalendarCache.saveAll(it) }
            }
        }
    }

    /**
     * 读取并解析本地 config.json
     */
    internal fun readLocalConfig(): List<ServicesBean>? {
        return try {
            val inputStream = assets.open(CONFIG_FILE)
            // The asset is read whole as UTF-8 and trimmed, so trailing newlines in the file never
            // reach AesCipher.
            val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192)
            val encrypted = reader.use { it.readText().trim() }
            val decrypted = AesCipher.decrypt(encrypted, "YOUR_AES_KEY_16B")
            val type = ServicesTypeToken().type
            // Gson parses the decrypted text as a ServicesBean list using the ServicesTypeToken
            // type.
            val servicesList = JsonUtils.gson().fromJson<List<ServicesBean>>(decrypted, type)
            // A null or empty list becomes null, so callers treat it like a missing file. Any
            // exception from open, decrypt or parse also yields null.
            if (servicesList != null && servicesList.isNotEmpty()) {
                LogUtils.info(TAG, "本地 $CONFIG_FILE 成功，${servicesList.size} 个节点")
                servicesList
            } else {
                LogUtils.warn(TAG, "本地 $CONFIG_FILE 解析为空")
                null
            }
        } catch (e: Exception) {
            LogUtils.warn(TAG, "本地 $CONFIG_FILE 失败: ${e.message}")
            null
        }
    }

    /**
     * 调用 getAppOtherServices
     */
    internal suspend fun fetchAppOtherServices(): List<ServicesBean>? {
        return try {
            // Built with createApiService(this, 1) rather than the default service. A null or
            // empty list and any exception all return null, which startServiceLoading reads as
            // "use the local file".
            val apiService = createApiService(this, 1)
            val list = apiService.getAppOtherServices()
            if (list != null && list.isNotEmpty()) {
                LogUtils.info(TAG, "getAppOtherServices 成功，${list.size} 个节点")
                list
            } else {
                LogUtils.warn(TAG, "getAppOtherServices 返回为空")
                null
            }
        } catch (e: Exception) {
            LogUtils.warn(TAG, "getAppOtherServices 异常: ${e.message}")
            null
        }
    }

 
    /**
     * 调用 getServerTime，成功返回 true
     */
    internal suspend fun checkServerTime(): Boolean {
        return try {
            // Called right after applyServiceConfig has set the globals for the candidate node.
            val apiService = createDefaultApiService(this)
            val response = apiService.getServerTime()
            if (response.retCode == 0) {
                // A success stores the server time globally, using "" when data is null, and still
                // counts as reachable.
                serverTime = response.data ?: ""
                true
            } else {
                LogUtils.warn(TAG, "getServerTime 业务失败 retCode=${response.retCode} ${response.message}")
                false
            }
        } catch (e: Exception) {
            LogUtils.warn(TAG, "getServerTime 异常: ${e.message}")
            false
        }
    }

    /**
     * 没有可用节点时在状态文本处显示提示
     */
    internal suspend fun showConnectingText() {
        withContext(Dispatchers.Main) {
            bindingView.tvStatus.text = getString(R.string.splash_status_unavailable)
        }
    }



    /**
     * 对给定列表执行优先节点 + 轮询选择，返回是否成功找到可用节点
     */
    internal suspend fun selectAvailableService(list: List<ServicesBean>): Boolean {
        // Starts at the node whose app.restful equals the current baseAppUrl, else at index 0. For
        // example, 3 nodes with a match at 2 are tried as 2, 0, 1 through (count + tried) %
        // totalNodes.
        services = list
        var count = 0
        if (baseAppUrl.isNotEmpty()) {
            val index = list.indexOfFirst { it.app.restful ==baseAppUrl }
            if (index >= 0) count = index
        }
        // An empty list runs the loop zero times and returns false, so the modulo is never taken
        // by zero.
        val totalNodes = list.size
        var tried = 0
        while (tried < totalNodes) {
            currentIndex = (count + tried) % totalNodes
            applyServiceConfig(list[currentIndex])
            withContext(Dispatchers.Main) {
                bindingView.tvStatus.text = getString(R.string.splash_status_checking)
            }
            // The first passing node wins. openCompany gets the whole list, and exchange and
            // calendar loading start in their own coroutines before this returns true.
            if (checkServerTime()) {
                openCompany = services
                loadExchangeData()
                syncRemoteConfig()
                return true
            } else {
                LogUtils.warn(TAG, "节点[$currentIndex] getServerTime 失败")
                tried += 1
            }
        }
        return false
    }


    /**
     * Awaits every per-exchange request and flattens their data. A null result or null data adds
     * nothing, and a null job list yields an empty contract list.
     */
    internal suspend fun loadExchanges(exchangesNetMain: List<Deferred<HttpResult<List<ExchangeBean>>?>>?) {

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

        // Each main contract gets a copy marked isMainConnection = 1, inserted before the first
        // contract of its product. For example, [A1, A2(main), B1] becomes [A2', A1, A2, B1]. The
        // index is never -1 because the main contract itself is in c.
        for (i in mainList.indices){
            val index = c.indexOfFirst { it.productCode==mainList[i].productCode }
            c.add(index,mainList[i].copy(isMainConnection = 1))
        }

        ContractCache2.setAllContracts(c)
        for (i in c.indices){
            // The key joins contractCode with isMainConnection, so a marked copy gets a different
            // key from its original unless the original is already 1.
            ContractCache.putContract(c[i].contractCode+c[i].isMainConnection,c[i])
        }
        //将期货按照期货品种划分
        val map2 = mutableMapOf<String?, MutableList<ExchangeBean>>()
        //品种下包含的主力和非主力的合约，先展示主力，在展示非主力
        for (i in c.indices){
            // Groups keep c's order, so within a product the marked main copy comes first. A null
            // productCode forms its own group.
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
                // Each exchange takes the contracts whose exchangeId equals its exchangeCode.
                val c3 =  c.filter { it.exchangeId==ex.get(i).exchangeCode  }.toMutableList()
                exchangeCache[ex[i].exchangeCode ?:""] = c3
            }
            ContractCache2.setAllContractExchanges(exchangeCache)
        }
    }


    /**
     * Returns the exchange result whatever its errorCode, after side effects chosen by that code.
     * Any thrown error is turned into a result by ApiException.handleException and logged.
     */
    internal suspend fun requestExchanges(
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
                    // run executes inline, so withContext suspends this call until the navigation
                    // is started on Main.
                    GlobalScope.run {
                        withContext(Dispatchers.Main) {
                            // Opens fingerprint login only when it is enabled and the login cache
                            // is null or non-empty. Otherwise it opens LoginActivity.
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
                // 504, 4001 and 4002 only log and show no toast.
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
                    // 4000 shows a toast only while the Hawk value networkStatus, which defaults
                    // to 1, equals 1.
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
                    // Any other non-zero code shows the server message as a toast when one is
                    // present.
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
