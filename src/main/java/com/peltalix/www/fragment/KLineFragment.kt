/*
 * Shows the K-line chart for one contract. The contract comes from the activity intent or from
 * setExchange, and the period from UserPrefs or setPeriod. loadKlineDataOf resets the realtime
 * state, cancels earlier loads and fetches a first page of 500 bars. toEntities converts each page
 * and moves the endDate cursor, which load() then uses to fetch older pages. onMarketData
 * accumulates time and an average price and feeds a throttler; the chart's last bar is updated in
 * updateQuoteOf. updateTradingStateOf starts ChartTimer only inside a trading frame, and each
 * timer cycle appends a new bar. Order, stop-loss, warning and analysis lines are drawn from the
 * shared caches by refreshTradeDataOf, filtered by local on/off flags.
 */
package com.peltalix.www.fragment

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.github.brivelio.entities.KEntity
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.PositionCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.StopProfitLossCache
import com.peltalix.www.app.TodayEntrustCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import com.peltalix.www.app.getKlineXTime
import com.peltalix.www.app.klinePeriods
import com.peltalix.www.app.klineRemainderTime
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.databinding.KlineChartBinding
import com.peltalix.www.event.WarningEvent
import com.peltalix.www.popwindow.DrawAnalysisPopWindow
import com.peltalix.www.popwindow.DrawOrderPopWindow
import com.peltalix.www.popwindow.SaveLinePopWindow
import com.peltalix.www.popwindow.WarningDrawPopWindow
import com.peltalix.www.popwindow.WheelSelectPopup
import com.peltalix.www.utils.ChartTimer
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils
import com.peltalix.www.utils.QuoteThrottler
import com.peltalix.www.utils.StringUtils
import com.peltalix.www.utils.TradeCalendarUtils
import com.peltalix.www.utils.TradeUtils
import com.peltalix.www.view.chart.KLineView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * 合约详情的 K 线页（ContentPagerAdapter 第 2 页）：按合约和周期分页加载 K 线，实时报价更新最后一根，
 * 画线分析、图上条件单、止损线和价格预警
 */
class KLineFragment(private val layoutId: Int = R.layout.f_kline) :
    BaseFragment<KlineChartBinding>(), KLineView.OnChartCustomGestureListener,
    KLineView.LoadMoreCallback, KLineView.OnCustomCallback {

    /** 画图弹窗收起时通知宿主（详情页的工具栏） */
    interface DrawCallback {
        /**
         * onStopLossDismiss is called from toggleStopLossWindow in this class.
         */
        fun onDrawModelDismiss()
        fun onOrderDrawDismiss()
        fun onStopLossDismiss()
        fun onWarningDismiss()
    }

    /**
     * Set in onAttach only when the attached context implements DrawCallback. Otherwise it stays
     * null and every ?. call on it is skipped.
     */
    internal var callback: DrawCallback? = null
    internal var exchange: ExchangeBean? = null
    /**
     * Starts from UserPrefs, and setPeriod writes every change back there.
     */
    internal var period2: KlinePeriodBean = UserPrefs.getKlinePeriod()
    /**
     * Holds the most recent delayed job from a toggle*Window open. A new open overwrites it. Only
     * closing the stop-loss mode cancels it.
     */
    internal var analysisJob: Job? = null
    // 第一页的加载：换合约或周期时取消上一次，免得它晚到盖掉新合约的 K 线
    private var loadJob: Job? = null
    // 左滑分页的加载：换合约或周期时一并取消
    private var pageJob: Job? = null

    /**
     * While averagePrice is 0, onMarketData skips the averaging step, so the value is only changed
     * there once something else has made it positive.
     */
    internal var averagePrice = 0.0
    /**
     * The total timestamp span covered by the quotes in the current bar. onCycle sets it back to 0
     * at each new bar.
     */
    internal var elapsedTime = 0.0
    /**
     * While false, onMarketData and updateQuoteOf drop all quotes. loadKlineDataOf clears it on
     * every reload.
     */
    internal var realtimeEnabled = false
    private var startTime = 0.0
    /**
     * The timestamp of the last accepted quote; 0.0 means none has arrived since the last reset.
     */
    private var lastTimestamp = 0.0

    // 分页游标：已加载最早一根的 endTime（日线等为 time），空为第一页
    private var endDate = ""

    /**
     * These take the shared values once, when the fragment is created. setIndicatorVisible changes
     * only these fields.
     */
    private var chartLine = com.peltalix.www.app.chartLine
    private var chooseLine = com.peltalix.www.app.chooseLine
    private var stopProfitLossLine = com.peltalix.www.app.stopProfitLossLine
    private var positionLine = com.peltalix.www.app.positionLine
    private var chartWarningLine = com.peltalix.www.app.chartWarningLine
    private var regisLine = com.peltalix.www.app.regisLine

    internal val context2: Context get() = mContext
    internal val serviceConfig: Context get() = mContext
    internal val applicationContext: Context get() = mContext.applicationContext

    /**
     * Falls back to 0.0 when there is no contract or no cached quote. It is the reference price
     * for the trigger direction in placeOrUpdateOrderOf and for the warning side in addWarningOf.
     */
    internal val lastPrice: Double
        get() = QuoteCache.getQuote(exchange?.contractCode ?: "")?.data?.lp ?: 0.0

    /** 当前周期和游标的 K 线请求参数 */
    internal val params: HashMap<String, Any>
        get() {
            val map = HashMap<String, Any>()
            val code = exchange?.let { StringUtils.getDisplayCode(it) } ?: ""
            // Daily types use "systemName" and intraday types use "code". Type 5 asks for period*7
            // days, so period 1 gives daySize 7. Type 3 asks for period*60 minutes, so period 2
            // gives minSize 120.
            when (period2.type) {
                4 -> { map["systemName"] = code; map["daySize"] = period2.period }
                5 -> { map["systemName"] = code; map["daySize"] = period2.period * 7 }
                6 -> { map["systemName"] = code; map["monthSize"] = period2.period }
                3 -> { map["code"] = code; map["minSize"] = period2.period * 60 }
                else -> { map["code"] = code; map["minSize"] = period2.period }
            }
            // An empty cursor means the first page, which ends at the current time formatted in
            // Shanghai time.
            map["endDate"] = endDate.ifBlank {
                DateUtils.formatMillisShanghai(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            }
            return map
        }

    /**
     * Built lazily with a callback created from this fragment, so onMarketData only uses it once
     * the view exists.
     */
    private val quoteThrottler by lazy { QuoteThrottler(QuoteCallback(this)) }
    private val chartTimer by lazy {
        // Each cycle start goes to onCycle, and each second tick goes to onSecond.
        ChartTimer("KLine", { onCycle(it) }, { _, second -> onSecond(second) })
    }
    /**
     * Each draw popup is created on first use and gets listener objects that hold this fragment.
     */
    private val analysisPopWindow by lazy {
        DrawAnalysisPopWindow(mContext).apply {
            setListener(DrawAnalysisCallback(this@KLineFragment))
            setOnDismissListener(DrawModelDismissListener(this@KLineFragment))
        }
    }
    private val orderPopWindow by lazy {
        DrawOrderPopWindow(mContext).apply {
            setCallback(DrawOrderCallback(this@KLineFragment))
            setOnDismissListener(OrderDrawDismissListener(this@KLineFragment))
        }
    }
    private val warningPopWindow by lazy {
        WarningDrawPopWindow(mContext).apply {
            setListener(WarningDrawCallback(this@KLineFragment))
            setOnDismissListener(WarningDismissListener(this@KLineFragment))
        }
    }
    private val saveLinePopWindow by lazy {
        SaveLinePopWindow(mContext).apply { setListener(SaveLineCallback(this@KLineFragment)) }
    }
    private val selectPopup by lazy { WheelSelectPopup(mContext, KlineIndexSelectListener(this)) }
    /**
     * True only between opening and closing stop-loss mode. A close while it is false does
     * nothing, so the reset cannot run twice.
     */
    private var stopLossDrawing = false

    override fun getLayoutId(): Int = layoutId

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DrawCallback) callback = context
    }

    override fun loadExchangeArguments() {
        // The intent extra "bean" is read only when setExchange has not already supplied a
        // contract.
        if (exchange == null) {
            val extras = activity?.intent?.extras
            // From API 33 the typed getParcelable overload is used. Older versions use the
            // deprecated untyped call.
            exchange = if (Build.VERSION.SDK_INT >= 33) {
                extras?.getParcelable("bean", ExchangeBean::class.java)
            } else {
                @Suppress("DEPRECATION") extras?.getParcelable("bean")
            }
        }
        // The chart listeners are registered here every time, even when exchange was already set.
        binding.chart.setOnChartCustomGestureListener(this)
        binding.chart.setLoadMoreCallback(this)
        binding.chart.setOnCustomCallback(this)
    }

    override fun initData() {
        loadKlineDataOf()
    }

    override fun onPageChanged(position: Int) {
    }

    override fun onResume() {
        super.onResume()
        binding.chart.refreshSubChartConfigIfNeeded()
        lifecycleScope.launch(Dispatchers.Main, block = ShowPanelIfLogged(this))
        // 周期设置页删掉了当前周期时回到第一个
        val saved = klinePeriods
        // If the saved period list no longer contains the current period and type, the chart falls
        // back to the first saved period. An empty or null list leaves the period unchanged.
        if (!saved.isNullOrEmpty() && saved.none { it.period == period2.period && it.type == period2.type }) {
            setPeriod(saved.first(), false)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.chart.onPause()
        // The timer is not restarted on resume; only updateTradingStateOf starts it.
        chartTimer.stop()
    }

    fun openActivity(clazz: Class<out Activity>) = openActivity(clazz, null)

    // ---------------- ContentPagerAdapter ----------------

    fun setExchange(exchangeBean: ExchangeBean?) {
        // The same code, including both being null, is ignored. Before the view exists, only
        // isDataLoaded is cleared.
        if (exchangeBean?.contractCode == exchange?.contractCode) return
        exchange = exchangeBean
        if (isViewCreated) loadKlineDataOf() else isDataLoaded = false
    }

    fun setKlinePeriod(periodBean: KlinePeriodBean) = setPeriod(periodBean, true)

    fun reloadKline() {
        if (isViewCreated) loadKlineDataOf()
    }

    /** 图上各类线的开关（1 画线 2 委托 3 止盈止损 4 持仓 5 预警 6 挂单），改后重画 */
    fun setIndicatorVisible(visible: Boolean, type: Int?) {
        // A null or unknown type falls to the stop-profit/loss flag, just like type 3.
        when (type) {
            1 -> chartLine = visible
            2 -> chooseLine = visible
            3 -> stopProfitLossLine = visible
            4 -> positionLine = visible
            5 -> chartWarningLine = visible
            6 -> regisLine = visible
            else -> stopProfitLossLine = visible
        }
        if (isViewCreated) refreshChart()
    }

    /** 行情推送：累计均价和时间，节流后更新最后一根 */
    fun onMarketData(item: MarketWsDataBean?) {
        val quote = item?.data ?: return
        // A quote is used only when it belongs to this contract, the contract code is not blank
        // and realtime is on.
        if (exchange?.contractCode.isNullOrBlank() || quote.cd != exchange?.contractCode || !realtimeEnabled) return
        // startTime is anchored at the first quote, less any time already counted.
        if (startTime == 0.0) startTime = quote.ts - elapsedTime
        if (averagePrice > 0 && lastTimestamp > 0) {
            val delta = quote.ts - lastTimestamp
            // Combines the new price weighted by delta with the old average weighted by
            // elapsedTime through TradeUtils.computeRatio. The guard skips the call when the
            // combined weight would not be positive.
            if (elapsedTime + delta > 0) averagePrice = TradeUtils.computeRatio(quote.lp * delta, delta, averagePrice * elapsedTime, elapsedTime)
        }
        // For quotes at ts 1000 and then 1500, elapsedTime goes 0 → 0 → 500, because the first
        // quote only records its timestamp.
        elapsedTime += if (lastTimestamp > 0) quote.ts - lastTimestamp else 0.0
        lastTimestamp = quote.ts.toDouble()
        // The accumulators are updated even without a view; only the chart update waits for the
        // view.
        if (isViewCreated) quoteThrottler.submitQuote(quote)
    }

    fun toggleAnalysisWindow(open: Boolean) {
        if (!isViewCreated) return
        if (open) {
            analysisPopWindow.showPopupWindow()
            // The analysis mode enters draw model with true, while the order, stop-loss and
            // warning modes pass false.
            binding.chart.enterDrawModel(true)
        } else {
            analysisPopWindow.dismiss()
        }
    }

    fun toggleOrderWindow(open: Boolean) {
        if (!isViewCreated) return
        if (open) {
            // The orders are a snapshot of pending (state 0) conditional orders for this contract,
            // taken when the window opens.
            val orders = ConditionalOrderCache.orders.filter { it.state == 0 && it.contractCode == exchange?.contractCode }
            orderPopWindow.showPopupWindow()
            binding.chart.enterDrawModel(false)
            analysisJob = lifecycleScope.launch(Dispatchers.Default, block = DelayedChartUpdate(orders, this))
        } else {
            orderPopWindow.dismiss()
        }
    }

    fun toggleStopLossWindow(open: Boolean) {
        if (!isViewCreated) return
        if (open) {
            stopLossDrawing = true
            binding.chart.enterDrawModel(false)
            analysisJob = lifecycleScope.launch(Dispatchers.Main) {
                // The stop line is added on Main 500 ms after draw model is entered, unless the
                // job is cancelled first by a close.
                delay(500)
                AddChartStopLine(this@KLineFragment).invoke(this)
            }
        } else if (stopLossDrawing) {
            stopLossDrawing = false
            // Closing resets the "3004" model while keeping drawn content, cancels a pending add,
            // leaves draw model and tells the host.
            resetDrawModelOf(true, "3004")
            analysisJob?.cancel()
            binding.chart.exitDrawModel()
            callback?.onStopLossDismiss()
        }
    }

    fun toggleWarningWindow(open: Boolean) {
        if (!isViewCreated) return
        if (open) {
            // Only pending (state 0) warnings of the current user for this contract are passed on.
            val warnings = WarningCache.getWarnings(UserPrefs.userId)
                .filter { it.state == 0 && it.contractCode == exchange?.contractCode }
            warningPopWindow.showPopupWindow()
            binding.chart.enterDrawModel(false)
            analysisJob = lifecycleScope.launch(Dispatchers.Default, block = WarningLoader(warnings, this))
        } else {
            warningPopWindow.dismiss()
        }
    }

    // ---------------- 周期、指标 ----------------

    fun setPeriod(bean: KlinePeriodBean, notify: Boolean) {
        period2 = bean
        // The period is persisted before any reload, so it is saved even when the view does not
        // exist yet.
        UserPrefs.klinePeriod = bean
        if (isViewCreated) loadKlineDataOf() else isDataLoaded = false
    }

    /** 点主图：右半边选主图指标，左半边选周期（扇形选择框，显示在点击处上方） */
    override fun lineChartClick(x: Float, y: Float, index: Int, chartView: View) {
        val location = IntArray(2)
        chartView.getLocationOnScreen(location)
        val margin = resources.getDimension(R.dimen.L).toInt()
        // The popup is placed at half the root width and at the vertical middle of the tapped
        // chart, each less the L margin.
        selectPopup.showPopupWindow(binding.root.width / 2 - margin, location[1] + chartView.height / 2 - margin)
        val half = resources.displayMetrics.widthPixels / 2f
        // x is compared with half of the screen's width in pixels, not half of the chart view's
        // width.
        selectPopup.show(getString(if (x >= half) R.string.xb else R.string.w3), 0)
    }

    override fun doubleClick(index: Int) {
    }

    /** 点副图：选该副图的指标 */
    override fun barChartClick(index: Int, chartView: View) {
        // Only sub-charts 2, 4 and 6 react. The popup sits above the tapped view by the margin
        // plus 25 dp.
        if (index == 2 || index == 4 || index == 6) {
            val location = IntArray(2)
            chartView.getLocationOnScreen(location)
            val margin = resources.getDimension(R.dimen.L).toInt()
            selectPopup.showPopupWindow(binding.root.width / 2 - margin, location[1] - margin - CommonUtils.dpToPx(25f))
            selectPopup.show(getString(R.string.N1), index)
        }
    }

    // ---------------- K 线数据 ----------------

    /** 第一页：当前周期最近的 500 根，替换图上数据 */
    internal fun loadKlineDataOf() {
        // All realtime accumulators and the timer are reset before the null check, so switching
        // away never mixes old quotes into a new chart.
        realtimeEnabled = false
        averagePrice = 0.0
        elapsedTime = 0.0
        startTime = 0.0
        lastTimestamp = 0.0
        chartTimer.stop()
        endDate = ""
        // Both jobs are cancelled before the check, so even with no contract a late result from
        // the old contract cannot reach the chart.
        loadJob?.cancel()
        pageJob?.cancel()
        if (exchange == null) return
        loadJob = lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(Dispatchers.IO, PageLoader(mContext, this@KLineFragment, 500))
            if (result.retCode == 0) {
                // The first page reads dataList and falls back to result. toEntities also sets the
                // endDate cursor as a side effect.
                val entities = toEntities(result.data?.dataList ?: result.data?.result)
                withContext(Dispatchers.Main, KLineUpdate(this@KLineFragment, entities, true))
            } else {
                withContext(Dispatchers.Main, NetworkErrorHandler(result, this@KLineFragment))
            }
        }
    }

    /** 左滑到头：以最早一根为游标取前一页 */
    override fun load() {
        // This runs only after a page has set a non-blank cursor. A failed request is dropped
        // silently, and only dataList is read here.
        if (exchange == null || endDate.isBlank()) return
        pageJob = lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(Dispatchers.IO, PageLoader(mContext, this@KLineFragment, 500))
            if (result.retCode == 0) {
                val entities = toEntities(result.data?.dataList)
                withContext(Dispatchers.Main, EntityAppender(entities, this@KLineFragment))
            }
        }
    }

    private fun toEntities(list: List<com.peltalix.www.bean.TimeLineBean>?): List<KEntity> {
        // Period types 4 and above (day, week, month) page by time; shorter periods page by
        // endTime.
        val daily = period2.type >= 4
        list?.firstOrNull()?.let { first ->
            val cursor = if (daily) first.time else first.endTime
            // The cursor comes from the first raw row, before filtering, so a row dropped for a
            // zero close still moves it. A blank value leaves the cursor as it was.
            if (!cursor.isNullOrBlank()) endDate = cursor
        }
        // Rows with a null or non-positive close are left out of the chart.
        return list.orEmpty().filter { (it.closePrice ?: 0.0) > 0.0 }.map {
            // A time longer than 10 characters, the length of yyyy-MM-dd, is parsed with seconds;
            // otherwise it is parsed as a date only.
            val format = if ((it.time?.length ?: 0) > 10) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd"
            KEntity(DateUtils.parseToMillis(it.time, format)).apply {
                avg = it.avgPrice
                high = it.highPrice
                low = it.lowPrice
                open = it.openPrice
                close = it.closePrice
                volume = it.volume
                count = it.count
            }
        }
    }

    internal fun updateQuoteOf(quote: QuoteBean) {
        if (exchange?.contractCode != quote.cd || !realtimeEnabled) return
        // The bar and the running average both come from the accumulators that onMarketData
        // maintains.
        binding.chart.updateLatest(quote, elapsedTime, averagePrice)
    }

    /** 取服务器时间，据此开始按周期追加新 K 线 */
    internal fun refreshAccountOf() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = withContext(Dispatchers.IO, ApiRequestCoroutine(mContext, this@KLineFragment))
            if (result.errorCode == 0) {
                // The time is parsed on Main only on errorCode 0; a failed request leaves the
                // timer as it is.
                withContext(Dispatchers.Main, KLineParseTimeCoroutine(result, this@KLineFragment))
            }
        }
    }

    internal fun updateTradingStateOf(serverTime: Long) {
        // Finds the trading-calendar entry for this product at serverTime.
        val bean = TradeCalendarUtils.findBeanAtTime(exchange?.productCode, serverTime, 0)
        val trading = bean?.frameList?.any {
            val start = DateUtils.parseToMillis(it.startDateTime, "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val end = DateUtils.parseToMillis(it.endDateTime, "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            // The end is exclusive: a serverTime equal to a frame's end counts as outside that
            // frame.
            serverTime in start until end
        } == true
        // The bar length in seconds is period for type 1, period*60 for type 2 (period 5 gives
        // 300) and period*3600 for type 3. Every other type gives 0, so no timer runs.
        val seconds = when (period2.type) {
            1 -> period2.period
            2 -> period2.period * 60
            3 -> period2.period * 3600
            else -> 0
        }
        // Outside trading, or for a period without a timer, the timer stops and the countdown text
        // is cleared.
        if (trading && seconds > 0) chartTimer.start(serverTime, seconds) else {
            chartTimer.stop()
            if (isViewCreated) binding.analysisWindow.text = ""
        }
    }

    private fun onCycle(cycleStart: Long) {
        // No cached quote means no new bar for this cycle.
        val quote = QuoteCache.getQuote(exchange?.contractCode ?: "")?.data ?: return
        startTime = quote.ts.toDouble()
        // The time window restarts at each bar, while averagePrice carries over to the new bar.
        elapsedTime = 0.0
        // The chart is touched only through runOnUiThread. It is skipped if the activity is gone
        // or the view is destroyed.
        activity?.runOnUiThread {
            if (isViewCreated) binding.chart.appendRightKEntities(cycleStart, quote.lp, averagePrice)
        }
    }

    private fun onSecond(second: Int) {
        activity?.runOnUiThread {
            // The countdown is shown only when the klineRemainderTime setting is on.
            if (isViewCreated && klineRemainderTime) {
                binding.analysisWindow.text = DateUtils.formatDuration(mContext, second)
            }
        }
    }

    // ---------------- 图上的线 ----------------

    /** 按开关重画各类线；tag 为 null 时全部 */
    internal fun refreshTradeDataOf(tag: String?) {
        // Without a cached quote, nothing is redrawn, including layers that do not use the price.
        val quote = QuoteCache.getQuote(exchange?.contractCode ?: "")?.data ?: return
        val code = exchange?.contractCode
        // Each tag redraws only its own layer. A layer switched off is drawn with an empty list,
        // which clears it.
        if (tag == null || tag == "3003") {
            binding.chart.drawEntrustData(
                if (chooseLine) ConditionalOrderCache.orders.filter { it.state == 0 && it.contractCode == code } else emptyList())
        }
        if (tag == null || tag == "3001") {
            binding.chart.drawPositionData(
                if (positionLine) PositionCache.positions.filter { it.contractCode == code } else emptyList(), quote.lp)
        }
        if (tag == null || tag == "Warning") {
            binding.chart.drawWarningData(
                if (chartWarningLine) WarningCache.getWarnings(UserPrefs.getUserId())
                    .filter { it.state == 0 && it.contractCode == code } else emptyList())
        }
        if (tag == null || tag == "3004") {
            binding.chart.drawStopData(
                if (stopProfitLossLine) StopProfitLossCache.stopProfitLossList
                    .filter { it.state == 0 && it.contractCode == code } else emptyList(), quote.lp)
        }
        if (tag == null || tag == "3000") {
            // Only entrusts whose state is one of 1, 2, 4, 9 or 10 are drawn.
            binding.chart.draw3000Data(
                if (regisLine) TodayEntrustCache.getEntrusts(UserPrefs.getUserId())
                    .filter { it.state in listOf(1, 2, 4, 9, 10) && it.contractCode == code } else emptyList())
        }
        if (tag == null || tag == "Analysis") {
            binding.chart.drawAnalysisData(chartLine, CommonUtils.getPeriodLabel(mContext, period2), exchange)
        }
    }

    internal fun refreshChart() = refreshTradeDataOf(null)

    /** 清掉编辑中的线、复位对应弹窗，再重画 */
    internal fun resetDrawModelOf(keepDraw: Boolean = false, drawModel: String) {
        // "Analysis" only clears the analysis popup's line. Every other model resets the chart
        // limit with keepDraw, clears the matching popup's order and posts a WarningEvent.
        if (drawModel == "Analysis") {
            analysisPopWindow.setLineEntity(null, false)
        } else {
            binding.chart.resetLimit(keepDraw)
            when (drawModel) {
                "Warning" -> warningPopWindow.setOrder(null)
                "3003" -> orderPopWindow.setOrder(null)
            }
            EventBus.getDefault().post(WarningEvent())
        }
        // Every layer is redrawn in the end, whichever model was reset.
        refreshChart()
    }

    // 请求结束：收起加载框
    internal fun refreshOrders() = dismissLoading()
    internal fun refreshPanel() = dismissLoading()
    internal fun refreshTrade() = dismissLoading()
    internal fun refreshData() = dismissLoading()
    internal fun clearDrawings() = dismissLoading()
    internal fun resetDrawState() = dismissLoading()

    override fun modifyLine(order: OrderEntity?, type: String, contractCode: String) {
        // Types other than "3003" and "Warning" are ignored.
        when (type) {
            "3003" -> orderPopWindow.setOrder(order)
            "Warning" -> warningPopWindow.setOrder(order)
        }
    }

    override fun modifyAnalysisLine(line: com.github.brivelio.entities.CustomLineEntity?, isCreate: Boolean) {
        analysisPopWindow.setLineEntity(line, isCreate)
    }

    override fun saveTip(record: OrderEntity?, line: OrderEntity) {
        saveLinePopWindow.setEntities(record, line)
        saveLinePopWindow.showPopupWindow()
    }

    override fun updateAnalysis() {
        lifecycleScope.launch(Dispatchers.Main, block = ShowAnalysisCoroutine(this))
    }

    /** 图上条件单：新线下单，已有的改单 */
    internal fun placeOrUpdateOrderOf(entity: OrderEntity) {
        showLoading()
        // A non-blank id means an order that already exists, which goes to OrderSubmitter. A blank
        // id builds a new conditional order.
        if (entity.id.isNotBlank()) {
            lifecycleScope.launch(Dispatchers.Default, block = OrderSubmitter(entity, this))
            return
        }
        // triggerCondition is 1 when the line is at or above lastPrice and 2 when below. With a
        // last price of 100, a line at 105 gives 1 and one at 95 gives 2; with no quote (0.0),
        // every non-negative price gives 1.
        val params = hashMapOf<String, Any>(
            "contractId" to (exchange?.contractCode ?: ""), "dealControlCondition" to 2, "dealLossPoint" to 0,
            "dealLossTriggerPrice" to 0.0, "dealOrderType" to "L", "dealOrderVolume" to 0, "dealProfitPoint" to 0,
            "dealProfitTriggerPrice" to 0, "dealTimeConditionType" to 0, "dealTriggerConditionType" to "N",
            "direction" to entity.direction, "orderPrice" to entity.price, "orderType" to "M",
            "timeConditionType" to 0, "triggerCondition" to (if (entity.price >= lastPrice) 1 else 2),
            "triggerConditionType" to "N", "triggerPrice" to entity.price,
            "volume" to CommonUtils.formatInteger(entity.volume)
        )
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(Dispatchers.IO, TradeRequestCoroutine(mContext, this@KLineFragment, params))
            // errorCode 0 runs DelayedTradeSave with the result; any other code runs
            // InvokeRefresh.
            if (result.errorCode == 0) {
                withContext(Dispatchers.Main, DelayedTradeSave(this@KLineFragment, result))
            } else {
                withContext(Dispatchers.Main, InvokeRefresh(this@KLineFragment))
            }
        }
    }

    /** 撤掉图上的条件单；未提交的线只复位 */
    internal fun cancelOrderOf(entity: OrderEntity) {
        // A line with no id was never sent, so it is only removed from the chart and no request is
        // made.
        if (entity.id.isBlank()) {
            resetDrawModelOf(drawModel = "3003")
            return
        }
        showLoading()
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(Dispatchers.IO, CancelOrderRequest(mContext, entity, this@KLineFragment))
            if (result.errorCode == 0) {
                withContext(Dispatchers.Main, RemoveOrderCoroutine(this@KLineFragment, entity))
            } else {
                withContext(Dispatchers.Main, RefreshPanelCoroutine(this@KLineFragment))
            }
        }
    }

    /** 止损线：新线下止盈止损单，已有的改价 */
    internal fun modifyStopLoss(entity: OrderEntity, volume: Double? = null) {
        // Without a cached quote this returns with no loading dialog and no message.
        val quote = QuoteCache.getQuote(exchange?.contractCode ?: "")?.data ?: return
        if (entity.id.isBlank()) {
            showLoading()
            lifecycleScope.launch(Dispatchers.Default) {
                val result = withContext(Dispatchers.IO, ConditionOrderRequest(mContext, quote, entity, volume, this@KLineFragment))
                if (result.errorCode == 0) {
                    withContext(Dispatchers.Main, KLineDelayedRefreshLambda(this@KLineFragment, entity))
                } else {
                    withContext(Dispatchers.Main, KLineRefreshLambda(this@KLineFragment))
                }
            }
            return
        }
        // Only a pending (state 0) stop order with the same orderId can be changed. If none is
        // found, toast u is shown.
        val item = StopProfitLossCache.stopProfitLossList.filter { it.state == 0 }.firstOrNull { it.orderId == entity.id }
        if (item == null) {
            Toast.makeText(mContext, getString(R.string.u), Toast.LENGTH_SHORT).show()
            return
        }
        showLoading()
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(Dispatchers.IO,
                OrderSubmitLambda(mContext, entity, this@KLineFragment, quote, volume, item, false, item))
            if (result.errorCode == 0) {
                withContext(Dispatchers.Main, KLineDelayedRefresh(this@KLineFragment, entity))
            } else {
                withContext(Dispatchers.Main, RefreshAction(this@KLineFragment))
            }
        }
    }

    /** 预警线：已有预警改价，没有的新建 */
    internal fun addWarningOf(entity: OrderEntity) {
        // lastOrNull picks the last matching warning when several share the id.
        val old = WarningCache.getWarnings(UserPrefs.userId).lastOrNull { it.warnId == entity.id }
        if (old != null) {
            lifecycleScope.launch(Dispatchers.Default, block = SetPriceWarning(entity, this, old))
            return
        }
        lifecycleScope.launch(Dispatchers.Default) {
            // The cache key is the contract code plus the main-connection flag, so code "X" with
            // flag 0 gives "X0".
            val contract = ContractCache.getContract((exchange?.contractCode ?: "") + exchange?.isMainConnection?.toString())
            val name = when {
                // The name is "??" when the contract is not cached, contractName when the flag is
                // 0, and otherwise productName with the za suffix.
                contract == null -> "??"
                contract.isMainConnection == 0 -> contract.contractName ?: ""
                else -> contract.productName + getString(R.string.za)
            }
            // The new warning's id is "warning_" plus the current time in milliseconds.
            val warning = WarningBean("warning_" + System.currentTimeMillis(), exchange?.contractCode ?: "", name)
            // With a last price of 100, a line at 98 sets the down price and one at 100 or above
            // sets the up price.
            if (entity.price < lastPrice) warning.warningDownPrice = entity.price else warning.warningUpPrice = entity.price
            // The warning is stored and WarningEvent is posted before the chart tag is reset on
            // Main.
            WarningCache.putWarning(warning.warnId, warning)
            EventBus.getDefault().post(WarningEvent())
            withContext(Dispatchers.Main, ResetOrderTagCopy(this@KLineFragment, entity))
        }
    }

    /** 删除预警线；未保存的只复位 */
    internal fun submitEntrustOrderOf(entity: OrderEntity) {
        if (entity.id.isBlank()) {
            // The entity's own tag names the draw model to reset.
            resetDrawModelOf(drawModel = entity.tag)
        } else {
            lifecycleScope.launch(Dispatchers.Default, block = ClearWarningTask(entity, this))
            // The event is posted right after launch, without waiting for ClearWarningTask to
            // finish.
            EventBus.getDefault().post(WarningEvent())
        }
    }
}
