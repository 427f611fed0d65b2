/*
 * Shows one category of futures contracts as a vertical list, with a horizontal strip above it
 * holding one entry per product name; tapping a strip entry scrolls the list to that product. The
 * category comes from the bundle's "name" and selects which ContractCache2 source fills
 * exchangeList, which both adapters are built from. Live quotes arrive as MarketWsEvent, are
 * cached in QuoteCache, buffered for 200 ms and then redrawn only in visible rows.
 * subscribeWebSocket sends the joined codes of exchangeList when the socket is connected,
 * otherwise it retries every 5 s; onPause unsubscribes and onResume, refreshData and wsOpen
 * resubscribe. A long press opens a popup that adds a contract to the optional list or removes it,
 * after which MainActivity reloads its contracts.
 */
package com.peltalix.www.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import base.BaseFragment
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.peltalix.www.R
import com.peltalix.www.activity.FuturesDetailActivity
import com.peltalix.www.activity.MainActivity
import com.peltalix.www.adapter.ExchangeAdapter2
import com.peltalix.www.adapter.ExchangeAdapter3
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.quotaHeaderGain
import com.peltalix.www.app.quotaHeaderVol
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.databinding.MarketListBinding
import com.peltalix.www.event.BackHandOrderEvent
import com.peltalix.www.event.MarketWsEvent
import com.peltalix.www.event.QutoeWsOpenEvent
import com.peltalix.www.popwindow.ContractEditPopWindow
import com.peltalix.www.utils.ContractCodeJoiner
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.WeakHandler
import com.peltalix.www.webSocket.WebSocketClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * The layout id defaults to R.layout.f_market and is returned by getLayoutId; the fragment itself
 * handles clicks for the strip arrows, both column headers and the two popup buttons.
 */
class MarketListFragment(
    private val layoutResId: Int = R.layout.f_market
) : BaseFragment<MarketListBinding>(), View.OnClickListener {

    /**
     * Replaced as a whole by initViews, onResume and refreshData; it is the source of both
     * adapters' lists and of the codes sent by subscribeWebSocket.
     */
    var exchangeList: List<ExchangeBean> = ArrayList() // 当前列表数据
    private var listType = 0 // 列表类型：0-自选，1-主力合约，2-主连合约，3-交易所合约
    /**
     * Compared against string resources in initViews; any value that matches none of them is
     * treated as an exchange name.
     */
    private var category = "" // 当前分类名称
    private var selectedProductName = "" // 横向行情点击后记录品种名
    private var lastSubAt = 0L
    /**
     * Set by the long-press handler and read later by the popup's confirm and detail buttons, so
     * it refers to the row that opened the popup.
     */
    private var selectedPosition = 0 // 当前弹窗选择的合约位置
    /**
     * Index into the filtered list of selected gain headers, and quotaIndex2 into the selected
     * volume headers; both wrap to 0 after the last entry.
     */
    private var quotaIndex1 = 0
    private var quotaIndex2 = 0

    /**
     * Visible row range kept by the list's scroll listener; before any scroll applyUpdates treats
     * rows 0 through 10 as visible.
     */
    private var firstVisiblePos = 0
    private var lastVisiblePos = 10
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE


    // 消息 2：延迟订阅
    private var handler: WeakHandler? = WeakHandler(
        Looper.myLooper() ?: Looper.getMainLooper()
    ) { msg ->
        if (msg.what == 2) {
            // Retry queued by subscribeWebSocket while the socket was down; it checks the
            // connection again and may queue another retry.
            subscribeWebSocket()
        }
        false
    }

    /**
     * Set to true after a subscribe message is sent and to false after an unsubscribe is sent.
     */
    private var subscribed = false

    /**
     * Created on first use; its detail and confirm buttons are routed to onClick.
     */
    private val popWindowLazy = lazy {
        ContractEditPopWindow(mContext).apply {
            binding.detailButton.setOnClickListener(this@MarketListFragment)
            binding.confirmView.setOnClickListener(this@MarketListFragment)
        }
    }

    /**
     * A tap opens the detail screen with the row's bean and listType; a long press opens the edit
     * popup anchored below that row.
     */
    private val exchangeAdapterLazy = lazy {
        ExchangeAdapter3(null).apply {
            setOnItemClickListener { _, _, pos ->
                val destineBean = getItem(pos)
                val bundle = Bundle().apply {
                    putParcelable("bean", destineBean)
                    putInt("type", listType)
                }
                openActivity(FuturesDetailActivity::class.java, bundle)
            }
            setOnItemLongClickListener { _, _, pos ->
                selectedPosition = pos
                val destineBean = getItem(selectedPosition)
                // The cache key is contractCode followed by the isMainConnection value as text, so
                // code "ab" with flag 1 is looked up as "ab1"; a miss leaves bean null.
                val bean = ContractCache.getContract(destineBean.contractCode + destineBean.isMainConnection)
                popWindow.contractText = bean?.contractCode
                popWindow.setOverlayNavigationBar(false)
                // With a null bean the argument is false.
                popWindow.updateAgreedView(bean?.isOption == true)
                val anchorView = getViewByPosition(selectedPosition, R.id.exchangeView)
                popWindow.linkTo(anchorView)
                    .setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                    .showPopupWindow(anchorView)
                // Returning true marks the long press as handled.
                true
            }
        }
    }
    /**
     * Adapter for the horizontal strip; it gets a copy of exchangeList with duplicate product
     * names removed.
     */
    private val quotaAdapterLazy = lazy { ExchangeAdapter2(null) }
    //弹出pop
    internal val popWindow get() = popWindowLazy.value
    //主界面行情
    private val quotaAdapter get() = quotaAdapterLazy.value
    //详情行情
    private val exchangeAdapter get() = exchangeAdapterLazy.value

    override fun getLayoutId(): Int = layoutResId

    /**
     * 初始化点击与滚动监听
     */
    private fun initListeners() {
        // Called once at the end of initViews, after both adapters are attached.
        binding.leftArrow.setOnClickListener(this)
        binding.rightArrow.setOnClickListener(this)
        binding.quotaTitleLayout1.setOnClickListener(this)
        binding.quotaTitleLayout2.setOnClickListener(this)

        quotaAdapter.setOnItemClickListener { _, _, pos ->
            val productName = quotaAdapter.getItem(pos).productName
            selectedProductName = productName ?: ""
            qutoeScrollTo(selectedProductName)
        }

        // Tracks the first and last visible rows so quote refreshes can skip rows that are off
        // screen.
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                scrollState = newState
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)

                // 获取可见范围
                val layoutManager = binding.rv.layoutManager as LinearLayoutManager
                val newFirst = layoutManager.findFirstVisibleItemPosition()
                val newLast = layoutManager.findLastVisibleItemPosition()
                if (firstVisiblePos == newFirst && lastVisiblePos == newLast) {
                    return
                }
                firstVisiblePos = newFirst
                lastVisiblePos = newLast
            }
        })
    }

    override fun onViewStateRestored(@Nullable savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**横向行情快速定位
     */
    private fun qutoeScrollTo(productName : String){
        // The strip and the list are always filled from the same exchangeList, so the tapped
        // product name is found in the list; the first contract of that product is scrolled to the
        // top with offset 0.
        val exchange = exchangeAdapter.data.first { it.productName == productName }
        val scrollIndex = exchangeAdapter.getItemPosition(exchange)
        val layoutManager = binding.rv.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(scrollIndex, 0)
    }

    /**
     * 加入自选
     */
    private fun placeContractOrder() {
        val item = exchangeAdapter.getItem(selectedPosition)
        val map = JSONObject().apply {
            // Main-connection rows send their productCode and other rows their contractCode, e.g.
            // a row with flag 1 and productCode "p" sends contractId "p" and isMainConnection 1.
            put("contractId", if (item.isMainConnection == 1) item.productCode else item.contractCode)
            put("isMainConnection", if (item.isMainConnection == 1) 1 else 0)
        }
        // The request runs as the withContext block on IO; errorCode 0 counts as success and any
        // other value shows the result's message on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = withContext(
                Dispatchers.IO,
                OptionalContractAddCoroutine(mContext, this@MarketListFragment, map)
            )
            if (result.errorCode == 0) {
                (activity as MainActivity).loadAllContracts()
                withContext(Dispatchers.Main, ContractConnectedToast(this@MarketListFragment, item))
            } else {
                withContext(Dispatchers.Main, ErrorMessageToast(result))
            }
        }
    }

    /**
     * 移除自选并刷新自选列表
     */
    private fun updateContractOrder() {
        // Removal sends only contractId, chosen by the same productCode or contractCode rule as
        // placeContractOrder.
        val item: ExchangeBean = exchangeAdapter.getItem(selectedPosition)
        val map = JSONObject().apply {
            put("contractId", if (item.isMainConnection == 1)  item.productCode  else item.contractCode )
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val result = withContext(
                Dispatchers.IO,
                RequestExchangeCoroutine(mContext, this@MarketListFragment, map)
            )
            // On success the toast is shown first and MainActivity then reloads its contracts.
            if (result.errorCode != 0) {
                withContext(Dispatchers.Main, ShowResultMessage(result))
            } else {
                withContext(Dispatchers.Main, ContractDisconnectedToast(this@MarketListFragment, item))
                val activity = activity as MainActivity
                activity.loadAllContracts()
            }

        }
    }

    /**
     * 配置 RecyclerView 性能参数
     */
    private fun configureRecycler(rv: RecyclerView, isMain: Boolean) {
        // Called only with isMain true here, so nested scrolling and focus stay enabled.
        rv.setHasFixedSize(true)
        if (!isMain) {
            rv.isNestedScrollingEnabled = false
            rv.isFocusable = false
        }
        // 缩短 ItemAnimator
        rv.itemAnimator?.addDuration = 200
        // Animations are shortened to 200 ms and change animations turned off, so payload
        // refreshes from applyUpdates redraw rows in place without a cross-fade.
        rv.itemAnimator?.changeDuration = 200
        rv.itemAnimator?.moveDuration = 200
        rv.itemAnimator?.removeDuration = 200
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Quotes received since the last flush; updateScheduled keeps at most one flush queued at a
     * time.
     */
    private val pendingUpdates: MutableList<QuoteBean> = ArrayList()
    private val flushRunnable = Runnable { flushPendingUpdates() }
    private var updateScheduled = false


    /** 内部统一刷新方法，把缓存中的所有行情下发给 Adapter */
    private fun flushPendingUpdates() {
        // applyUpdates captures each bean in its own posted task before returning, so clearing the
        // buffer right after does not drop quotes.
        applyUpdates(pendingUpdates)
        pendingUpdates.clear()
        updateScheduled = false
    }


    // 200ms 内的行情合并刷新
    private fun submitUpdate(value: QuoteBean) {
        // Quotes arriving at 0, 50 and 150 ms are all flushed together about 200 ms after the
        // first; the next quote then starts a new window.
        pendingUpdates.add(value)

        if (!updateScheduled) {
            updateScheduled = true
            handler?.postDelayed(flushRunnable, 200L)
        }
    }

    private fun subscribeWebSocket() {
        // When the socket is connected, the old subscription is withdrawn first and a new one is
        // built from the current exchangeList.
        if (WebSocketClient.getInstance().connectedFlag.get()) {
            LogUtils.logInfo("----webSocket：已连接")
            // 取消旧合约
            unsubscribeWebSocket()
            // The joined codes are stored in ContractCache2 so unsubscribeWebSocket can send the
            // same string with message type "8".
            ContractCache2.setSubContract(ContractCodeJoiner.joinContractCodes(exchangeList))
            // An empty list gives a blank string, so nothing is sent and no retry is queued.
            if (ContractCache2.getSubContract().isNotBlank()) {
                WebSocketClient.getInstance()
                    .sendMessage("7", ContractCache2.getSubContract())
                subscribed = true
                return
            }
        } else {
            LogUtils.logWarn("----webSocket:未连接，延迟订阅")
            // Message 2 comes back to the handler after 5000 ms and calls this method again.
            handler?.sendEmptyMessageDelayed(2, 5000L)
        }
    }

    /**
     * Pending retries are removed first so a queued message 2 cannot resubscribe after onPause.
     */
    private fun unsubscribeWebSocket() {
        // 清理待发任务
        handler?.removeMessages(2)

        // 只有真正订阅过才去取消
        if (ContractCache2.getSubContract().isNotBlank()) {
            // Sent only when a subscription string is stored, then the stored string is cleared so
            // a second call sends nothing.
            WebSocketClient.getInstance()
                .sendMessage("8", ContractCache2.getSubContract())
            ContractCache2.setSubContract("")
            subscribed = false
        }
    }

    // ───── 滚动与局部刷新 ─────

    /** 内部统一刷新方法，只刷新可见范围内的合约 */
    private fun applyUpdates(updates: List<QuoteBean>) {
        // Each quote gets its own task on the handler, which finds every row whose contractCode
        // equals the quote's cd.
        for (bean in updates) {
            handler?.post {
                // 合约更新通知
                val indicesToRefresh = exchangeAdapter.data
                    .withIndex()
                    .filter { it.value.contractCode == bean.cd }
                    .map { it.index }
                // No row shows this contract, so nothing is redrawn.
                if (indicesToRefresh.isEmpty()) return@post


                // Only rows inside the tracked visible range are notified, with payload
                // R.id.quoteUpdate; e.g. matches at rows 3 and 25 with rows 0 to 10 visible redraw
                // only row 3.
                for (index in indicesToRefresh.indices) {
                    val itemPos = indicesToRefresh[index]
                    if (firstVisiblePos <= itemPos  && itemPos <= lastVisiblePos){
                        exchangeAdapter.notifyItemChanged(itemPos, R.id.quoteUpdate)
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread and ignores quotes while the view is not created or the page is not
     * shown to the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionMarket(event: MarketWsEvent?) {
        if (!isViewCreated || !userVisible) {
            return
        }
        event?.webSocketBean?.let {
            // Quotes with a null or blank cd are dropped; the others are cached under cd and
            // queued for the next flush.
            if (it.data?.cd.isNullOrBlank().not()){
                val webSocketBean = it
                QuoteCache.put4(webSocketBean.data.cd ?: "", webSocketBean)
                val task = webSocketBean.data
                submitUpdate(task)
            }
        }
    }

    /** Fragment 可见性变化 */
    override fun onPageChanged(visible: Int) {}

    /** 横向行情箭头切换/弹窗按钮 */
    override fun onClick(v: View) {
        when (v.id) {
            // The scroll offset terms cancel, so the left arrow moves the strip back by one screen
            // width and the right arrow moves it forward by the same amount.
            R.id.leftArrow -> binding.horizontalRecycler.smoothScrollBy(
                -resources.displayMetrics.widthPixels + binding.horizontalRecycler.computeHorizontalScrollOffset() - binding.horizontalRecycler.computeHorizontalScrollOffset(), 0
            )

            R.id.rightArrow -> binding.horizontalRecycler.smoothScrollBy(
                resources.displayMetrics.widthPixels + binding.horizontalRecycler.computeHorizontalScrollOffset() - binding.horizontalRecycler.computeHorizontalScrollOffset(), 0
            )

            R.id.confirmView -> {
                // The popup's agreed flag decides the action: when set the contract is removed
                // from the optional list, otherwise it is added.
                if (popWindow.agreed) {
                    updateContractOrder()
                } else {
                    placeContractOrder()
                }
            }

            R.id.detailButton -> {
                // Opens the detail screen for the long-pressed row, adding "index" 3 to the same
                // bean and type extras that a row tap sends.
                val destineBean = exchangeAdapter.data[selectedPosition]
                val bundle = Bundle().apply {
                    putParcelable("bean", destineBean)
                    putInt("index", 3)
                    putInt("type", listType)
                }
                openActivity(FuturesDetailActivity::class.java, bundle)
            }

            R.id.quotaTitleLayout1 -> {
                // Only headers with select set take part; with 3 of them index 2 goes back to 0
                // and index 0 moves to 1, and the title and column mode follow before the whole
                // list is redrawn.
                val quotaHeaderList = quotaHeaderGain?.filter { it.select }
                quotaHeaderList?.let {
                    if (quotaHeaderList.size - 1 == quotaIndex1) {
                        quotaIndex1 = 0
                    } else {
                        quotaIndex1++
                    }
                    val quotaHeader = quotaHeaderList[quotaIndex1]
                    binding.quotaTitle1.text = quotaHeader.name
                    exchangeAdapter.firstColumnMode = quotaHeader.type
                    exchangeAdapter.notifyDataSetChanged()
                }
            }

            R.id.quotaTitleLayout2 -> {
                val quotaHeaderList = quotaHeaderVol?.filter { it.select }
                quotaHeaderList?.let {
                    if (quotaHeaderList.size - 1 == quotaIndex2) {
                        quotaIndex2 = 0
                    } else {
                        quotaIndex2++
                    }
                    val quotaHeader = quotaHeaderList[quotaIndex2]
                    binding.quotaTitle2.text = quotaHeader.name
                    exchangeAdapter.secondColumnMode = quotaHeader.type
                    exchangeAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    /**
     * Unsubscribes whenever the fragment pauses; onResume subscribes again.
     */
    override fun onPause() {
        super.onPause()
        // 取消订阅，防止后台仍收消息
        unsubscribeWebSocket()
    }

    override fun onResume() {
        super.onResume()
        // Only the optional list is reloaded here, because adding or removing contracts changes
        // it; other categories keep the list built in initViews.
        if (userVisible){
            if (category == getString(R.string.optional_contracts)) {
                listType = 0
                exchangeList = ContractCache2.getOptionalContracts() ?: mutableListOf()
                exchangeAdapter.setList(exchangeList)

                // 刷新横向行情列表
                val listQutoe = exchangeList.distinctBy { it.productName }.toMutableList()
                quotaAdapter.setList(listQutoe)

            }
            // 重新订阅
            subscribeWebSocket()
        }
    }

    override fun onSaveInstanceState(@NonNull outState: Bundle) {

        super.onSaveInstanceState(outState)
    }


    /**
     * Does the same reload and resubscribe as onResume, without checking userVisible.
     */
    fun refreshData() {
        if (category == getString(R.string.optional_contracts)) {
            listType = 0
            exchangeList = ContractCache2.getOptionalContracts() ?: mutableListOf()
            exchangeAdapter.setList(exchangeList)
            // 刷新横向行情列表
            val listQutoe = exchangeList.distinctBy { it.productName }.toMutableList()
            quotaAdapter.setList(listQutoe)
        }
        // 重新订阅
        subscribeWebSocket()
    }

    /**
     * Both branches of each check set the index to 0, so this resets each column to its first
     * selected header and then redraws the list once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataUi(event: BackHandOrderEvent) {
        // 横向涨跌行情列表
        val quotaHeaderList = quotaHeaderGain?.filter { it.select }
        quotaHeaderList?.let {
            if (quotaHeaderList.size - 1 == quotaIndex1) {
                quotaIndex1 = 0
            } else {
                quotaIndex1 = 0
            }
            val quotaHeader = quotaHeaderList[quotaIndex1]
            binding.quotaTitle1.text = quotaHeader.name
            exchangeAdapter.firstColumnMode = quotaHeader.type
        }
        // 横向成交持仓
        val quotaHeaderList2 = quotaHeaderVol?.filter { it.select }
        quotaHeaderList2?.let {
            if (quotaHeaderList2.size - 1 == quotaIndex2) {
                quotaIndex2 = 0
            } else {
                quotaIndex2 = 0
            }
            val quotaHeader = quotaHeaderList2[quotaIndex2]
            binding.quotaTitle2.text = quotaHeader.name
            exchangeAdapter.secondColumnMode = quotaHeader.type
        }
        exchangeAdapter.notifyDataSetChanged()
    }

    override fun initData() {
    }

    /**
     * socket连接成功状态
     */
    @Subscribe
    fun wsOpen(event: QutoeWsOpenEvent) {
        // Has no thread mode, so EventBus runs it on the posting thread; it subscribes only if the
        // page is shown and has contracts.
        if (userVisible && exchangeList.size > 0) {
            subscribeWebSocket()
        }
    }

    /**
     * The category comes from the bundle's "name", and the list data is loaded only after both
     * adapters and the column headers are set.
     */
    override fun initViews() {
        category = getBundle().getString("name", "")
        // 详情行情列表
        binding.rv.layoutManager = LinearLayoutManager(mContext)
        binding.rv.adapter = exchangeAdapter
        configureRecycler(binding.rv, true)
        // 横向行情列表
        binding.horizontalRecycler.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.horizontalRecycler.adapter = quotaAdapter

        // 横向涨跌行情列表
        val quotaHeaderList = quotaHeaderGain?.filter { it.select }
        // On a new fragment each index is 0, so with two or more selected headers it becomes 1 and
        // the second header is shown first; with exactly one header it stays 0.
        quotaHeaderList?.let {
            if (quotaHeaderList.size - 1 == quotaIndex1) {
                quotaIndex1 = 0
            } else {
                quotaIndex1++
            }
            val quotaHeader = quotaHeaderList[quotaIndex1]
            binding.quotaTitle1.text = quotaHeader.name
            exchangeAdapter.firstColumnMode = quotaHeader.type
        }
        // 横向成交持仓
        val quotaHeaderList2 = quotaHeaderVol?.filter { it.select }
        quotaHeaderList2?.let {
            if (quotaHeaderList2.size - 1 == quotaIndex2) {
                quotaIndex2 = 0
            } else {
                quotaIndex2++
            }
            val quotaHeader = quotaHeaderList2[quotaIndex2]
            binding.quotaTitle2.text = quotaHeader.name
            exchangeAdapter.secondColumnMode = quotaHeader.type
        }

        // Optional gives listType 0, all contracts gives 2 and keeps only rows with
        // isMainConnection 1, main contracts gives 1, and any other category gives 3.
        when (category) {
            getString(R.string.optional_contracts) -> {
                listType = 0
                exchangeList = ContractCache2.getOptionalContracts() ?: mutableListOf()
                exchangeAdapter.setList(exchangeList)
                // 横向行情列表
                val listQutoe = exchangeList.distinctBy { it.productName }.toMutableList()
                quotaAdapter.setList(listQutoe)
            }
            getString(R.string.all_contracts) -> {
                listType = 2
                val contractCodes = ContractCache2.getAllContracts()
                exchangeList = contractCodes?.filter{ it.isMainConnection ==1 }?.toMutableList() ?: mutableListOf()
                exchangeAdapter.setList(exchangeList)
                // 横向行情列表
                val listQutoe = exchangeList.distinctBy { it.productName }.toMutableList()
                quotaAdapter.setList(listQutoe)
            }
            getString(R.string.main_contracts) -> {
                listType = 1
                val contractCodes = ContractCache2.getMainContracts()
                exchangeList = contractCodes ?: mutableListOf()
                exchangeAdapter.setList(exchangeList)
                // 横向行情列表
                val listQutoe = exchangeList.distinctBy { it.productName }.toMutableList()
                quotaAdapter.setList(listQutoe)
            }
            else -> {
                listType = 3
                // The exchange whose name equals category supplies the exchangeCode, which is the
                // key into the map of contracts per exchange.
                val contractExchanges = ContractCache2.getAllContractExchanges()?.get(ContractCache2.getAllExchanges()?.first{ it.exchangeName == category }?.exchangeCode)
                // The map value is turned into a JSON tree and read back as a typed ExchangeBean
                // list using ExchangeListType().type; a null result becomes an empty list.
                val jsonExchangeCodes = Gson().toJsonTree(contractExchanges)
                val typeFactory =
                    Gson().fromJson<List<ExchangeBean>>(jsonExchangeCodes, ExchangeListType().type) ?: mutableListOf()
                exchangeList = typeFactory
                exchangeAdapter.setList(exchangeList)
                // 横向行情列表
                val listQutoe = exchangeList.distinctBy { it.productName }.toMutableList()
                quotaAdapter.setList(listQutoe)
            }
        }
        // 横向滚动行情列表事件冲突处理
        binding.horizontalRecycler.addOnItemTouchListener(object :RecyclerView.OnItemTouchListener{
            // While the finger moves on the strip, MainActivity's ViewPager input is turned off so
            // a horizontal drag scrolls the strip and not the page; ACTION_UP turns it back on.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_MOVE -> {
                        (activity as MainActivity).setViewPagerInputEnabled(false)
                    }
                    MotionEvent.ACTION_UP -> {
                        (activity as MainActivity).setViewPagerInputEnabled(true)
                    }
                }
                // Returning false lets the strip go on handling the touch itself.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })

        binding.horizontalRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Input is also turned back on when scrolling stops, which covers gestures that
                // end without ACTION_UP reaching the touch listener.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (activity as MainActivity).setViewPagerInputEnabled(true)
                }
            }
        })
        // Registered last so the listeners work on adapters that already hold data.
        initListeners()
    }


}
