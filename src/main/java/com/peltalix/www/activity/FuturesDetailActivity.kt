/*
 * Shows one contract on four pages and runs a keypad order bar. switchContract is where the
 * contract changes: it sets the title, subscribes on the quote socket when shown, seeds price
 * bases from any cached quote, clears inputs and passes the contract to the pager. MarketWsEvents
 * for the current code are cached, update the bases and go to every page through pushMarketData.
 * The first cached quote also gives the contract to the trade page and reloads the K-line. Popup
 * listeners get this activity, which is why the input buffers and mode fields are public.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.peltalix.www.R
import com.peltalix.www.adapter.ContentPagerAdapter
import com.peltalix.www.adapter.ExchangeNameAdapter
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.databinding.AFuturesDetailBinding
import com.peltalix.www.event.MarketWsEvent
import com.peltalix.www.event.QutoeWsOpenEvent
import com.peltalix.www.fragment.FuturesDayLineFragment
import com.peltalix.www.fragment.KLineFragment
import com.peltalix.www.fragment.TradeFragment
import com.peltalix.www.popwindow.KeyboardEditPopWindow
import com.peltalix.www.popwindow.LossUpPopWindow
import com.peltalix.www.popwindow.SettingPopup
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.webSocket.WebSocketClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 合约详情页：行情列表、首页与搜索打开它，传入 "bean"（合约）、"type"。
 * 上方合约名与合约列表，中间 4 页（盘口、分时、K 线、交易）的 ViewPager，下方键盘下单栏
 * （KeyboardActionHandler 处理键盘，LossUpPopListener 处理止盈止损弹窗）。
 * 行情：在行情 socket 上订阅本合约（type 7），离开或换合约时取消（type 8），收到的行情交给各页。
 */
class FuturesDetailActivity(private val layoutRes: Int = R.layout.a_futures_detail) :
    BaseActivity<AFuturesDetailBinding>(), View.OnClickListener,
    FuturesDayLineFragment.OnLineModifyCallback {

    // ---------------- 绑定（一个绑定，助手们用的几个名字） ----------------

    val binding: AFuturesDetailBinding get() = getBindingView()
    /**
     * These three aliases and binding all return the same binding object.
     */
    val mBinding: AFuturesDetailBinding get() = binding
    val mainBinding: AFuturesDetailBinding get() = binding
    val keyboardBinding: AFuturesDetailBinding get() = binding

    // ---------------- 合约与页 ----------------

    /** 当前合约 */
    var selectedExchangeBean: ExchangeBean? = null

    /** 打开方传入的列表类型 */
    var listType: Int = 0

    /** 本页在行情 socket 上订阅着的合约代码（空 = 没有订阅） */
    private var subscribedCode: String = ""

    /**
     * Page order 0 to 3 matches the tab indexes in onClick. onMarketData casts getItem(2) to
     * KLineFragment and getItem(3) to TradeFragment, so that order must stay.
     */
    val pagerAdapter: ContentPagerAdapter by lazy { ContentPagerAdapter(supportFragmentManager) }

    /**
     * Starts with no data; showContractList fills it. Tapping an item hides the list and switches
     * to that contract.
     */
    private val contractAdapter: ExchangeNameAdapter by lazy {
        ExchangeNameAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                binding.contractList.visibility = View.GONE
                switchContract(getItem(position))
            }
        }
    }

    // ---------------- 下单栏的状态 ----------------

    /** 键盘正在输入哪一项：0 手数、1 价格（标题栏）、2 数量、3 委托价、4 止盈、5 止损、6 超价、7 已改价 */
    var InputMode: Int = 0

    /** 当前高亮的输入：0 市价、1 限价、2 止损、3 止盈、4 跟踪、5 触发价 */
    var inputStage: Int = 0

    /** 价格加减时以哪一项为基准：4 止盈、5 止损，其余为最新价 */
    var activeField: Int = 0

    /**
     * resetInputState clears all eight buffers together, and refreshOrderPanel rewrites
     * bidPriceInput and priceInput.
     */
    val quantityInput = StringBuilder()
    val bidPriceInput = StringBuilder()
    val volumeInput = StringBuilder()
    val priceInput = StringBuilder()
    val takeProfitInput = StringBuilder()
    val stopLossInput = StringBuilder()
    val priceInputBuffer = StringBuilder()
    val quantityInputBuffer = StringBuilder()

    /** 价格加减的基准：最新价、止盈价、止损价（随行情更新） */
    var priceBase: Double = 0.0
    /**
     * updateBases sets all three bases to the latest price on every quote that carries one.
     */
    var takeProfitBase: Double = 0.0
    var stopLossBase: Double = 0.0

    /** 下单方式：0 市价、1 限价 */
    var orderType: Int = 0
    /** 价格来源：0 行情、1 止盈止损弹窗 */
    var priceSource: Int = 0
    /** 止盈止损弹窗交回的值（两项都没有填时 0，否则 1） */
    var priceValue: Int = 0
    /** 委托价 */
    var orderPrice: Double = 0.0
    /** 下单模式（确认弹窗按它刷新下单栏） */
    var orderMode: Int = 0
    /** 止盈止损弹窗的方式：1 按点数、2 按价格 */
    var metaOrderMode: Int = 1

    /** K 线周期的来源：2 = 从周期列表选的 */
    var klineMode: Int = 0
    var klinePeriodParams: KlinePeriodBean? = null

    // ---------------- 弹窗 ----------------

    val keyboardPopWindow: KeyboardEditPopWindow by lazy {
        KeyboardEditPopWindow(this).apply {
            listener = KeyboardActionHandler(this@FuturesDetailActivity)
            setOnDismissListener(DetailPopupDismissListener(this@FuturesDetailActivity))
        }
    }

    /**
     * The listener gets both the activity and the popup. The keypad uses the same
     * DetailPopupDismissListener class.
     */
    val lossUpPopWindow: LossUpPopWindow by lazy {
        LossUpPopWindow(this).also {
            it.listener = LossUpPopListener(this, it)
            it.setOnDismissListener(DetailPopupDismissListener(this))
        }
    }

    val settingPopup: SettingPopup by lazy { SettingPopup(this, OrderPriceListener(this)) }

    override fun getLayoutRes() = layoutRes

    override fun network(status: Int) {}

    override fun initView(savedInstanceState: Bundle?) {
        listType = intent.getIntExtra("type", 0)
        binding.viewPager.adapter = pagerAdapter
        // Keeping three pages on each side of the current one means all four pages stay attached
        // whichever page is shown.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
                // The chart toolbar shows only on pages 1 and 2.
                binding.toolBar.visibility = if (position == 1 || position == 2) View.VISIBLE else View.GONE
                pagerAdapter.selectPage(position)
            }
        })
        binding.contractList.adapter = contractAdapter
        listOf(
            binding.contractName, binding.btnContractList, binding.tabPankou, binding.tabIntraday,
            binding.tabKline, binding.tabTrade, binding.buttonMarket, binding.buttonLimit,
            binding.quantityView, binding.volumeView, binding.priceView, binding.takeProfitView,
            binding.stopLossView, binding.buttonLossUp, binding.toolAnalysis, binding.toolOrder,
            binding.toolStopLoss, binding.toolWarning
        ).forEach { it.setOnClickListener(this) }
        binding.keyboardTagView.tag = "0"
        selectTab(0)
        // Without a "bean" extra, no contract is set until one is picked from the contract list.
        intent.getParcelableExtra<ExchangeBean>("bean")?.let { switchContract(it) }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Subscribing on resume and unsubscribing in onPause limits the socket stream to when the
        // page is in the foreground.
        subscribeQuote()
    }

    override fun onPause() {
        super.onPause()
        unsubscribeQuote()
    }

    // ---------------- 合约 ----------------

    fun getCurrentExchange(): ExchangeBean? = selectedExchangeBean

    /** 换成 [bean]：标题、行情订阅、各页都换到它。 */
    fun switchContract(bean: ExchangeBean?) {
        // A null contract is ignored and leaves the current one in place.
        bean ?: return
        selectedExchangeBean = bean
        binding.contractName.text = contractTitle(bean)
        // This subscribes now only while isShow is true; otherwise onResume subscribes later.
        if (isShow) subscribeQuote()
        // Seeds the price bases from a cached quote, so price steps have a base before the first
        // live quote arrives.
        QuoteCache.getQuote(bean.contractCode ?: "")?.let { updateBases(it) }
        // Inputs are cleared before the pages get the new contract, so values typed for the old
        // contract are not carried over.
        resetInputState()
        pagerAdapter.setSelectedExchange(bean)
    }

    /** 打开（再点收起）本页的合约列表，点一项即换到那个合约。 */
    fun showContractList() {
        if (binding.contractList.visibility == View.VISIBLE) {
            binding.contractList.visibility = View.GONE
            return
        }
        // Falls back to the main contracts when getAllContracts returns null.
        val contracts = ContractCache2.getAllContracts()
            ?: ContractCache2.getMainContracts()
        contractAdapter.setList(contracts)
        binding.contractList.visibility = View.VISIBLE
    }

    /**
     * A main-connection contract shows productName plus the main_connection text. Others show
     * contractName, or contractCode when the name is null.
     */
    private fun contractTitle(bean: ExchangeBean): String? =
        if (bean.isMainConnection == 1) bean.productName + getString(R.string.main_connection)
        else bean.contractName ?: bean.contractCode

    // ---------------- 行情 ----------------

    private fun subscribeQuote() {
        // Nothing is sent when there is no contract or the code is already subscribed. Otherwise
        // the previous code is released first, so at most one code is subscribed at a time. If the
        // socket is down, subscribedCode stays empty and wsOpen retries later.
        val code = selectedExchangeBean?.contractCode ?: return
        if (code == subscribedCode) return
        unsubscribeQuote()
        if (WebSocketClient.getInstance().connectedFlag.get()) {
            WebSocketClient.getInstance().sendMessage("7", code)
            subscribedCode = code
        }
    }

    private fun unsubscribeQuote() {
        if (subscribedCode.isNotBlank()) {
            WebSocketClient.getInstance().sendMessage("8", subscribedCode)
            subscribedCode = ""
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMarketData(event: MarketWsEvent?) {
        val item = event?.webSocketBean ?: return
        val code = item.data?.cd
        if (code.isNullOrBlank() || code != selectedExchangeBean?.contractCode) return
        // first is computed before caching, so it is true only when no quote for this code was
        // cached before, even one cached elsewhere.
        val first = QuoteCache.getQuote(code) == null
        QuoteCache.put4(code, item)
        updateBases(item)
        // 交易面板按缓存里的行情填价格栏、K 线按它画：本合约的第一笔行情到了才把合约交给它们
        if (first) {
            (pagerAdapter.getItem(3) as TradeFragment).setExchange(selectedExchangeBean)
            (pagerAdapter.getItem(2) as KLineFragment).reloadKline()
        }
        // Every matching quote goes to the pages, including the first.
        pagerAdapter.pushMarketData(item)
    }

    /** 行情 socket 连上（或重连）后重新订阅本合约。 */
    @Subscribe
    fun wsOpen(event: QutoeWsOpenEvent) {
        if (!isShow) return
        // Cleared because the subscription on the old socket is gone. Without this, the same-code
        // check would skip resubscribing, and unsubscribeQuote would send a type 8 first.
        subscribedCode = ""
        subscribeQuote()
    }

    private fun updateBases(item: MarketWsDataBean) {
        // A quote without lp leaves all three bases unchanged.
        val lp = item.data?.lp ?: return
        priceBase = lp
        takeProfitBase = lp
        stopLossBase = lp
    }

    // ---------------- 下单栏 ----------------

    fun isBottomPriceVisible(): Boolean = mainBinding.bottomPriceView.visibility == View.VISIBLE

    /** 手数加一（最多 5 位） */
    fun incrementInput(input: StringBuilder, view: TextView) {
        // Empty or non-numeric input counts as 0. The value is capped at five digits: 99999 + 1 =
        // 100000 has six characters, so the input stays at 99999.
        val value = (input.toString().toIntOrNull() ?: 0) + 1
        if (value.toString().length > 5) return
        input.setLength(0)
        input.append(value)
        view.text = input.toString()
    }

    /** 手数减一（不小于 0） */
    fun decrementInput(input: StringBuilder, view: TextView) {
        // Empty input becomes "0", and "0" minus one stays "0".
        val value = ((input.toString().toIntOrNull() ?: 0) - 1).coerceAtLeast(0)
        input.setLength(0)
        input.append(value)
        view.text = input.toString()
    }

    /** 按下单方式与委托价刷新下单栏的价格。 */
    fun refreshOrderPanel() {
        // Limit orders (orderType 1) show orderPrice formatted with the contract's precisions, or
        // 2 when there is no contract. Market orders show the x6 string. Only limit orders copy
        // the text into bidPriceInput and priceInput; market orders leave them empty.
        val text = if (orderType == 1) {
            CommonUtils.formatWithScale(orderPrice, getCurrentExchange()?.precisions ?: 2)
        } else {
            getString(R.string.x6)
        }
        bidPriceInput.setLength(0)
        priceInput.setLength(0)
        if (orderType == 1) {
            bidPriceInput.append(text)
            priceInput.append(text)
        }
        mainBinding.titleView.text = text
        mainBinding.topPriceView.text = text
        mainBinding.middlePriceView.text = text
        // The bottom price view is updated only while it is visible.
        if (isBottomPriceVisible()) mainBinding.bottomPriceView.text = text
        keyboardBinding.contentBinding().priceView.text = text
    }

    /** 清空所有输入，下单栏回到市价、0 手。 */
    fun resetInputState() {
        // Because orderType is reset to 0 before refreshOrderPanel, the bar ends up showing the
        // market text with empty price buffers.
        listOf(
            quantityInput, bidPriceInput, volumeInput, priceInput, takeProfitInput, stopLossInput,
            priceInputBuffer, quantityInputBuffer
        ).forEach { it.setLength(0) }
        InputMode = 0
        inputStage = 0
        activeField = 0
        orderType = 0
        priceSource = 0
        priceValue = 0
        orderPrice = 0.0
        val zero = getString(R.string.key_0)
        mainBinding.quantityView.text = zero
        keyboardBinding.contentBinding().volumeView.text = zero
        keyboardBinding.contentBinding().priceView.text = zero
        keyboardBinding.contentBinding().takeProfitView.text = zero
        keyboardBinding.contentBinding().stopLossView.text = zero
        refreshOrderPanel()
    }

    /** 键盘输入 [mode] 那一项；[stage] 为要高亮的按钮（0 市价、1 限价），null 不高亮。 */
    private fun openKeyboard(mode: Int, field: Int, stage: Int?, buttons: Int, hint: String) {
        // Stage 0 gives buttonMarket the S background and buttonLimit the f background; stage 1
        // does the reverse, and null leaves both unchanged. Page scrolling is switched off while
        // the keypad opens.
        InputMode = mode
        activeField = field
        if (stage != null) {
            inputStage = stage
            (if (stage == 0) binding.buttonLimit else binding.buttonMarket).setBackgroundResource(R.drawable.f)
            (if (stage == 0) binding.buttonMarket else binding.buttonLimit).setBackgroundResource(R.drawable.S)
        }
        keyboardPopWindow.updateButtonVisibility(buttons)
        keyboardPopWindow.setContent(hint)
        mainBinding.keyboardTagView.tag = "1"
        mainBinding.scrollView.isScrollAble = false
        // If the keypad is already open, it stays open and only its mode, buttons and hint change.
        if (!keyboardPopWindow.isShowing) keyboardPopWindow.showPopupWindow()
    }

    /** 图表页（分时、K 线）的工具：画线、委托线、止损线、预警，再点收起。 */
    private fun toggleChartTool(v: View) {
        // Flips the tool's selected state and sends it, with the page now shown, to that tool's
        // flag setter on the adapter.
        v.isSelected = !v.isSelected
        val page = pagerAdapter.getItem(binding.viewPager.currentItem)
        when (v.id) {
            R.id.toolAnalysis -> pagerAdapter.setFragmentFlagOne(v.isSelected, page)
            R.id.toolOrder -> pagerAdapter.setFragmentFlagTwo(v.isSelected, page)
            R.id.toolStopLoss -> pagerAdapter.setFragmentFlagThree(v.isSelected, page)
            R.id.toolWarning -> pagerAdapter.setFragmentFlagFour(v.isSelected, page)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.contractName, R.id.btnContractList -> showContractList()
            R.id.tabPankou -> binding.viewPager.currentItem = 0
            R.id.tabIntraday -> binding.viewPager.currentItem = 1
            R.id.tabKline -> binding.viewPager.currentItem = 2
            R.id.tabTrade -> binding.viewPager.currentItem = 3
            R.id.toolAnalysis, R.id.toolOrder, R.id.toolStopLoss, R.id.toolWarning -> toggleChartTool(v)
            // The market button and the quantity view open the same input. For example, tapping
            // priceView opens mode 3 with button set 0 and the edit_price hint, and leaves the
            // market and limit highlight as it was.
            R.id.buttonMarket, R.id.quantityView ->
                openKeyboard(0, 0, 0, 1, getString(R.string.K6))
            R.id.buttonLimit -> openKeyboard(1, 1, 1, 0, getString(R.string.edit_price))
            R.id.volumeView -> openKeyboard(2, 2, null, 1, getString(R.string.K6))
            R.id.priceView -> openKeyboard(3, 3, null, 0, getString(R.string.edit_price))
            R.id.takeProfitView -> openKeyboard(4, 4, null, 1, getString(R.string.stop_profit))
            R.id.stopLossView -> openKeyboard(5, 5, null, 1, getString(R.string.stop_loss))
            // Does nothing when no contract is set. Otherwise the popup gets the title and
            // priceBase formatted with the contract's precisions.
            R.id.buttonLossUp -> selectedExchangeBean?.let {
                lossUpPopWindow.setNameAndPrice(
                    contractTitle(it) ?: "",
                    CommonUtils.formatWithScale(priceBase, it.precisions)
                )
                lossUpPopWindow.showPopupWindow()
            }
        }
    }

    private fun selectTab(position: Int) {
        // Only the tab at position is marked selected; the other three are cleared.
        listOf(binding.tabPankou, binding.tabIntraday, binding.tabKline, binding.tabTrade)
            .forEachIndexed { index, tab -> tab.isSelected = index == position }
    }

    // ---------------- 分时页画线（FuturesDayLineFragment） ----------------

    /** 画线时页不随手势左右切换，画完、取消后恢复。 */
    override fun onDrawStart() {
        // Start and adjust lock page swiping; confirm, cancel and finish unlock it.
        binding.viewPager.isScrollAble = false
    }

    override fun onDrawAdjust() {
        binding.viewPager.isScrollAble = false
    }

    override fun onDrawConfirm() {
        binding.viewPager.isScrollAble = true
    }

    override fun onDrawCancel() {
        binding.viewPager.isScrollAble = true
    }

    override fun onDrawFinish() {
        binding.viewPager.isScrollAble = true
    }
}

/** 下单栏的数量、价格、止盈、止损几项就在详情页的布局里：contentBinding() 即详情页的绑定。 */
internal fun AFuturesDetailBinding.contentBinding(): AFuturesDetailBinding = this
