/*
 * Shows a candlestick chart for one contract in the chart view bound as L2, along with overlay
 * lines built from cached orders, positions, warnings and stops. loadKLines fetches the first page
 * of bars whenever the fragment resumes or the contract or period changes. Scrolling left calls
 * load(), which runs loadPreviousKLines and uses endDate as the paging cursor. Market pushes
 * update a running time-weighted average and pass each quote through a throttler. On each tick,
 * tickTimer appends a new bar on the right. Every fresh load starts with resetState, which cancels
 * both jobs and clears the accumulators before new data is drawn.
 */
package com.peltalix.www.fragment

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.github.brivelio.entities.KEntity
import com.peltalix.www.R
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.klinePeriods
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.databinding.KlineFragmentBinding
import com.peltalix.www.event.Trade3000WsEvent
import com.peltalix.www.event.Trade3001WsEvent
import com.peltalix.www.event.Trade3003WsEvent
import com.peltalix.www.event.Trade3004WsEvent
import com.peltalix.www.event.WarnedEvent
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * Implements the chart's gesture listener and load-more callback, which loadExchangeArguments
 * registers, so chart taps open the popup and paging requests come back through load().
 */
class TradeKLineFragment(private val layoutId: Int = R.layout.f_order_kline) :
    BaseFragment<KlineFragmentBinding>(), KLineView.OnChartCustomGestureListener,
    KLineView.LoadMoreCallback {
    /**
     * Changes in onMarketUpdate only while it is already positive; resetState sets it back to 0,
     * and onTick passes it to each new right-hand bar.
     */
    internal var averagePrice = 0.0
    private var listener: OnPeriodChangeListener? = null
    internal var exchange: ExchangeBean? = null
    /**
     * Gates updateLatestQuote and onMarketUpdate; resetState clears it, so pushes are ignored from
     * the start of any reload.
     */
    internal var loaded = false // 是否已经加载数据

    private var lastTime: Long = 0
    private var lastTs = 0.0 // 最新的服务器时间
    internal var tsOffset = 0.0 // 当前K线内累计经过的时间
    /**
     * Seeded only while it is 0, from the first matching push; resetState does not clear it, but
     * onTick overwrites it.
     */
    private var startTs = 0.0 // K线开始的时间

    /**
     * Read from UserPrefs when the fragment is constructed; setPeriod writes it back, and onResume
     * may swap it for the first server period.
     */
    internal var period: KlinePeriodBean = UserPrefs.getKlinePeriod()

    // 对应kline最新一个且全的时间，用于加载更多数据
    internal var endDate: String = ""
    // 第一页和左滑分页的加载：换合约或周期时取消，免得旧合约的 K 线晚到
    private var loadJob: Job? = null
    private var pageJob: Job? = null

    // 报价节流器
    private val quoteUpdater by lazy { QuoteThrottler(QuoteListener(this)) }

    /**
     * Created lazily because it needs requireContext(), so the first tap must come after the
     * fragment is attached.
     */
    private val popupWindow: WheelSelectPopup by lazy {
        WheelSelectPopup(requireContext(), IndexPanelListener(this))
    }
    /**
     * These six toggles start from app-level defaults; setTypeEnabled changes only these local
     * copies, and refreshPanels reads them to pick real data or an empty list.
     */
    private var chartLine: Boolean = com.peltalix.www.app.chartLine
    private var chooseLine: Boolean = com.peltalix.www.app.chooseLine
    private var stopProfitLossLine: Boolean = com.peltalix.www.app.stopProfitLossLine
    private var positionLine: Boolean = com.peltalix.www.app.positionLine
    private var chartWarningLine: Boolean = com.peltalix.www.app.chartWarningLine
    private var regisLine: Boolean = com.peltalix.www.app.regisLine
    // 负责驱动右侧最新正在运行的K线实时跳动
    private val tickTimer by lazy {
        // The first callback receives a timestamp and drives onTick; the second callback does
        // nothing.
        ChartTimer("TradeKLine", {
            onTick(it)
        }, { tag, _ -> })
    }

    /**
     * Each trade subscriber redraws only the overlay matching its tag, and none of them run before
     * the fragment reports isReady.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3000(event: Trade3000WsEvent?) {
        if (!isReady) return
        refreshPanels("3000")
    }

    // 监听 3001 (持仓变动)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3001(event: Trade3001WsEvent?) {
        if (!isReady) return
        refreshPanels("3001")
    }

    // 监听 3003 (委托变动)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3003(event: Trade3003WsEvent?) {
        if (!isReady) return
        refreshPanels("3003")
    }

    // 监听 3004 (止盈止损变动)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3004(event: Trade3004WsEvent?) {
        if (!isReady) return
        refreshPanels("3004")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun warnedEvent(event: WarnedEvent?) {
        if (!isReady) return
        refreshPanels("Warning")
    }

    // 更新最新价格
    internal fun updateLatestQuote(bean: QuoteBean) {
        // Returns without drawing if the contract code is blank, belongs to a different contract,
        // or no load has finished.
        if (exchange?.contractCode.isNullOrBlank() || exchange?.contractCode != bean.cd || !loaded) return
        binding.L2.updateLatest(bean, tsOffset, averagePrice)
    }

    // 刷新面板
    fun refreshPanels(tag: String? = null) {
        // A null tag redraws every overlay, while a specific tag redraws only its own section.
        // With no exchange, the lookup key becomes an empty code.
        val code = exchange?.contractCode ?: ""
        // If the contract has no cached quote, nothing is drawn at all, including layers that are
        // toggled off.
        val latest = com.peltalix.www.app.QuoteCache.getQuote(code)?.data ?: return

        // 从缓存读取最新数据并应用过滤逻辑
        if (tag == null || tag == "3003") {
            if (chooseLine) {
                // Only orders in state 0 are drawn; when the toggle is off, an empty list is
                // passed so the layer is cleared rather than left stale.
                binding.L2.drawEntrustData(com.peltalix.www.app.ConditionalOrderCache.orders.filter { it.state == 0 })
            } else {
                binding.L2.drawEntrustData(emptyList())
            }
        }

        if (tag == null || tag == "3001") {
            if (positionLine) {
                // Positions are drawn against the latest cached price lp, which is passed even
                // when the list is empty.
                binding.L2.drawPositionData(
                    com.peltalix.www.app.PositionCache.positions,
                    latest.lp
                )
            } else {
                binding.L2.drawPositionData(emptyList(), latest.lp)
            }
        }

        if (tag == null || tag == "Warning") {
            if (chartWarningLine) {
                binding.L2.drawWarningData(
                    com.peltalix.www.app.WarningCache.getWarnings(UserPrefs.getUserId())
                        .filter { it.state == 0 })
            } else {
                binding.L2.drawWarningData(emptyList())
            }
        }

        if (tag == null || tag == "3004") {
            if (stopProfitLossLine) {
                binding.L2.drawStopData(
                    com.peltalix.www.app.StopProfitLossCache.stopProfitLossList.filter { it.state == 0 },
                    latest.lp
                )
            } else {
                binding.L2.drawStopData(emptyList(), latest.lp)
            }
        }

        if (tag == null || tag == "3000") {
            if (regisLine) {
                // Only today's entrusts whose state is one of the listed codes are drawn.
                binding.L2.draw3000Data(com.peltalix.www.app.TodayEntrustCache.getEntrusts(UserPrefs.getUserId()).filter { it.state in listOf(1, 2, 4, 9, 10) })
            } else {
                binding.L2.draw3000Data(emptyList())
            }
        }

        if (tag == null || tag == "Analysis") {
            // Passes the chartLine flag along with the period label and exchange, so this layer
            // receives the toggle itself instead of an empty list.
            binding.L2.drawAnalysisData(
                chartLine, CommonUtils.getPeriodLabel(requireContext(), period), exchange
            )
        }
    }

    override fun onPageChanged(pageNumber: Int) {
    }

    fun onMarketUpdate(bean: MarketWsDataBean?) {
        if (bean == null) {
            return
        }
        val data = bean.data ?: return
        if (exchange?.contractCode.isNullOrBlank()) {
            return
        }
        if (data.cd != exchange?.contractCode || !loaded) {
            return
        }

        // Anchors the bar start so that startTs plus tsOffset equals the push time.
        if (startTs == 0.0) {
            startTs = data.ts - tsOffset
        }
        if (averagePrice > 0 && lastTs > 0) {
            // The arguments pair price-times-duration with durations. For lp 106 held over delta 5
            // and an average of 100 over tsOffset 10, they are 530, 5, 1000 and 10.
            val delta = data.ts - lastTs
            if (tsOffset + delta > 0) averagePrice =
                TradeUtils.computeRatio((data.lp * delta), (delta), (averagePrice * tsOffset), tsOffset)
        }
        // The first push after a reset adds nothing because lastTs is 0. Pushes at ts 1000 and
        // then 1005 add 5.
        tsOffset += if (lastTs > 0) data.ts - lastTs else 0.0
        lastTs = data.ts.toDouble()

        // 使用节流器控制更新频率
        if (isReady) {
            // Before the fragment is ready the quote is dropped, but the average and offsets above
            // have already advanced.
            quoteUpdater.submitQuote(data)
        }
    }

    override fun barChartClick(index: Int, clickView: View) {
        // Only sub-chart indices 2, 4 and 6 open the popup, placed horizontally at mid-width minus
        // the margin and vertically above the tapped view by the margin plus 25 dp. The index is
        // passed to the popup with the text.
        if (index == 2 || index == 4 || index == 6) {
            // 获取点击视图的位置
            val location = IntArray(2)
            clickView.getLocationOnScreen(location)
            val clickY = location[1]
            // 显示popup window（在点击位置上方）
            val margin = requireContext().resources.getDimension(com.peltalix.www.R.dimen.L).toInt()
            popupWindow.showPopupWindow(
                binding.root.width / 2 - margin, clickY - margin - CommonUtils.dpToPx(25f)
            )
            val text = getString(R.string.N1)
            popupWindow.show(text, index)
        }
    }

    override fun doubleClick(index: Int) {
    }

    override fun lineChartClick(
        clickX: Float, clickY: Float, index: Int, clickView: View
    ) {
        // 获取点击视图的位置
        val location = IntArray(2)
        clickView.getLocationOnScreen(location)
        val clickYView = location[1]
        // 显示popup window（在点击位置上方）
        val margin = requireContext().resources.getDimension(com.peltalix.www.R.dimen.L).toInt()
        // The popup is centred vertically on the tapped view, and its text depends on which half
        // of the screen was tapped.
        popupWindow.showPopupWindow(
            binding.root.width / 2 - margin, clickYView + clickView.height / 2 - margin
        )
        if (clickX >= (CommonUtils.screenWidth / 2).toFloat()) {
            popupWindow.show(getString(R.string.xb), 0)
        } else {
            popupWindow.show(getString(R.string.w3), 0)
        }
    }

    override fun load() {
        // Paging driven by the chart always goes through loadPreviousKLines with refreshLayout set
        // to true.
        loadPreviousKLines(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host activity implements OnPeriodChangeListener;
        // otherwise period notifications are skipped.
        if (context is OnPeriodChangeListener) {
            listener = context
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the tick timer so no right-hand bars are appended while the fragment is paused.
        binding.L2.onPause()
        tickTimer.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.L2.refreshSubChartConfigIfNeeded()

        // Sync KLine periods if available
        if (klinePeriods?.isNotEmpty() == true) {
            val index = klinePeriods!!.indexOfFirst {
                it.period == period.period && it.type == period.type
            }

            if (index == -1) {
                period = klinePeriods!!.first()
            }

            // 回到前台时重新加载，图表尚无数据时整体替换
            loadKLines(!binding.L2.isLoadData())
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Does nothing until the fragment is ready. The 500 requests the same first-page size used
     * elsewhere.
     */
    fun reloadKLines() {
        if (isReady) {
            loadKLines(true, 500)
        }
    }

    override fun initData() {
        // Seeds the chart with the cached quote, which draws only if a load has already set
        // loaded.
        val code = exchange?.contractCode ?: ""
        val latest = com.peltalix.www.app.QuoteCache.getQuote(code)?.data ?: return
        updateLatestQuote(latest)
    }

    override fun loadExchangeArguments() {
        val extras = activity?.intent?.extras
        // From API 33 the typed getParcelable overload is used; older releases use the deprecated
        // untyped call. Both read the "bean" extra from the host activity's intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            exchange = extras?.getParcelable("bean", ExchangeBean::class.java)
        } else {
            @Suppress("DEPRECATION") exchange = extras?.getParcelable("bean")
        }
        binding.L2.setOnChartCustomGestureListener(this)
        binding.L2.setLoadMoreCallback(this)
    }

    fun setExchange(exchangeBean: ExchangeBean?) {
        // Acts only when the contract code changes, so passing the same code (including null for
        // null) keeps the chart. When the fragment is not ready, isDataLoaded is cleared instead
        // of loading.
        if (exchangeBean?.contractCode != exchange?.contractCode) {
            resetState()
            exchange = exchangeBean
            if (isReady) loadKLines(true, 500) else isDataLoaded = false
        }
    }

    // 初始化或加载数据
    fun setPeriod(period: KlinePeriodBean, notify: Boolean = true) {
        // Always resets and persists the new period, even when it equals the current one, and only
        // loads once the fragment is ready.
        resetState()
        this.period = period
        UserPrefs.klinePeriod = period
        if (!isReady) {
            isDataLoaded = false
            return
        }
        loadKLines(true, 500)
        if (!notify) listener?.onPeriodSelected(period)
    }

    fun setTypeEnabled(enabled: Boolean, type: Int?) {
        // Codes 1 to 6 map to the local toggles; any other value, including null, goes to the
        // app-level setRegisLine. All overlays are then redrawn.
        when (type) {
            1 -> chartLine = enabled
            2 -> chooseLine = enabled
            3 -> stopProfitLossLine = enabled
            4 -> positionLine = enabled
            5 -> chartWarningLine = enabled
            6 -> regisLine = enabled
            else -> com.peltalix.www.app.setRegisLine(enabled)
        }
        if (isReady) refreshPanels(null)
    }

    /**
     * Cancelling both jobs stops a slow response for the previous contract or period from reaching
     * the chart. startTs and endDate are left as they are.
     */
    private fun resetState() {
        // 重置所有状态，准备开始新的绘制会话
        loaded = false
        averagePrice = 0.0
        lastTs = 0.0
        lastTime = 0L
        tsOffset = 0.0
        tickTimer.stop()
        loadJob?.cancel()
        pageJob?.cancel()
    }

    internal fun updateFrameSchedule(ts: Long) {
        val nowMs = System.currentTimeMillis()

        // The calendar entry is looked up by the current wall time rather than by ts. ts counts as
        // trading only when start <= ts < end, so a frame's end instant is excluded.
        val bean = TradeCalendarUtils.findBeanAtTime(exchange?.productCode, nowMs, 0)
        val inTrade = bean?.frameList?.any { frame ->
            val s = DateUtils.parseToMillis(frame.startDateTime, "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            var e = DateUtils.parseToMillis(frame.endDateTime, "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            s <= ts && ts < e
        } == true

        // Converts the period to seconds: type 2 with period 15 gives 900, and type 3 with period
        // 1 gives 3600. Day, week and month types give 0, which stops the timer.
        val periodS = when (period.type) {
            1 -> period.period
            2 -> period.period * 60
            3 -> period.period * 60 * 60
            else -> 0
        }

        if (periodS > 0 && inTrade) {
            tickTimer.start(ts, periodS)
        } else {
            tickTimer.stop()
        }
    }

    private fun onTick(ts: Long) {
        // Reschedules first, so the timer still stops or restarts even when no cached quote
        // exists.
        updateFrameSchedule(ts)
        val code = exchange?.contractCode ?: ""
        val mk = com.peltalix.www.app.QuoteCache.getQuote(code)?.data ?: return
        // Starts a new bar's accumulation from the cached quote time with zero elapsed time.
        startTs = mk.ts.toDouble()
        tsOffset = 0.0
        // The bar is appended on the UI thread, using the cached last price and the current
        // averagePrice.
        activity?.runOnUiThread {
            appendRightEntity(ts, mk)
        }
    }

    private fun appendRightEntity(ts: Long, mk: QuoteBean) {
        binding.L2.appendRightKEntities(ts, mk.lp, averagePrice)
    }

    private fun loadKLines(replace: Boolean = true, size: Int = 500) {
        resetState()
        // resetState runs before the null check, so even a call with no exchange cancels pending
        // loads.
        if (exchange == null) return

        // Intraday types (1 to 3) use the current Shanghai time as the cursor, while other types
        // use the end time of the trading-calendar entry.
        endDate = when (period.type) {
            1, 2, 3 -> DateUtils.formatMillisShanghai(
                System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"
            )

            else -> {
                val bean = TradeCalendarUtils.findBeanAtTime(
                    exchange?.productCode, System.currentTimeMillis(), 0
                )
                bean?.endDateTime ?: ""
            }
        }

        // A blank cursor shows a toast and makes no request.
        if (endDate.isBlank()) {
            Toast.makeText(
                requireContext(), getString(R.string.h4), Toast.LENGTH_SHORT
            ).show()
            return
        }

        // 使用协程获取数据
        loadJob = lifecycleScope.launch(Dispatchers.Default) {
            val job = withContext(
                Dispatchers.IO,
                PageListLoader(requireContext(), this@TradeKLineFragment, size)
            )
            if (job.retCode == 0) {
                val entities = ArrayList<KEntity>()
                val pageData = job.data
                // The cursor for the next page becomes the first row, in list order, that has a
                // non-blank endTime or time; if none does, it becomes empty and paging will show
                // the toast.
                endDate = when (period.type) {
                    1, 2, 3 -> pageData?.dataList?.firstOrNull { !it.endTime.isNullOrBlank() }?.endTime
                        ?: ""

                    else -> pageData?.dataList?.firstOrNull { !it.time.isNullOrBlank() }?.time ?: ""
                }
                // Falls back to result when dataList is null, though the cursor above is taken
                // only from dataList.
                val dataList = pageData?.dataList ?: pageData?.result
                dataList?.forEach {
                    // Rows with a null or non-positive close are skipped. A time longer than 10
                    // characters is parsed with seconds, and a 10-character date is parsed as date
                    // only.
                    if ((it.closePrice ?: 0.0) > 0) {
                        val format =
                            if ((it.time?.length ?: 0) > 10) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd"
                        val key = DateUtils.parseToMillis(it.time, format)
                        val entity = KEntity(key)
                        entity.avg = it.avgPrice
                        entity.high = it.highPrice
                        entity.low = it.lowPrice
                        entity.open = it.openPrice
                        entity.close = it.closePrice
                        entity.volume = it.volume
                        entity.count = it.count
                        entities.add(entity)
                    }
                }
                // The finished list goes to KLineRefreshTask on the main thread, together with the
                // replace flag.
                withContext(
                    Dispatchers.Main,
                    KLineRefreshTask(this@TradeKLineFragment, entities, replace)
                )
            }
        }
    }


    /**
     * 构建公共请求参数
     */
    internal fun buildRequestParams(): HashMap<String, Any> {
        // Type 5 with period 2 sends daySize 14, and type 3 with period 4 sends minSize 240. Types
        // 4 to 6 use endDate.substring(0, 10), which throws if endDate is shorter than 10
        // characters.
        val params = HashMap<String, Any>()
        val type = period.type
        val displayCode = exchange?.let { StringUtils.getDisplayCode(it) } ?: ""
        
        when (type) {
            4 -> {
                params["systemName"] = displayCode
                params["endDate"] = endDate.substring(0, 10)
                params["daySize"] = period.period
            }

            5 -> {
                params["systemName"] = displayCode
                params["endDate"] = endDate.substring(0, 10)
                params["daySize"] = period.period * 7
            }

            6 -> {
                params["systemName"] = displayCode
                params["endDate"] = endDate.substring(0, 10)
                params["monthSize"] = period.period
            }

            3 -> {
                params["code"] = displayCode
                params["endDate"] = endDate
                params["minSize"] = period.period * 60
            }

            else -> { // 秒 /分钟
                params["code"] = displayCode
                params["endDate"] = endDate
                params["minSize"] = period.period
            }
        }
        return params
    }


    /**
     * 使用协程获取历史K线数据
     */
    internal fun loadPreviousKLines(refreshLayout: Boolean = true) {
        // Requires both an exchange and a cursor from an earlier load; a blank cursor only shows
        // the toast.
        if (exchange == null) return
        if (endDate.isBlank()) {
            Toast.makeText(
                requireContext(), getString(R.string.h4), Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Moves the cursor back one period before requesting. For type 2 with period 5, a cursor
        // of 10:30:00 becomes 10:25:00; day, week and month cursors stay as they are.
        endDate = when (period.type) {
            1 -> DateUtils.formatInShanghai(DateUtils.parseToMillis(endDate, "yyyy-MM-dd HH:mm:ss")
                    .minus(period.period.times(1000L)), "yyyy-MM-dd HH:mm:ss")

            2 -> DateUtils.formatInShanghai(DateUtils.parseToMillis(endDate, "yyyy-MM-dd HH:mm:ss")
                    .minus(period.period.times(1000 * 60)), "yyyy-MM-dd HH:mm:ss")

            3 -> DateUtils.formatInShanghai(DateUtils.parseToMillis(endDate, "yyyy-MM-dd HH:mm:ss")
                    .minus(period.period.times(1000 * 60 * 60)), "yyyy-MM-dd HH:mm:ss")

            else -> endDate
        }

        // 使用协程获取数据
        pageJob = lifecycleScope.launch(Dispatchers.Default) {
            val job = withContext(
                Dispatchers.IO,
                FetchPageListCoroutine(
                    requireContext(), this@TradeKLineFragment, refreshLayout
                )
            )
            if (job.retCode == 0) {
                val entities = ArrayList<KEntity>()
                val pageData = job.data
                endDate = when (period.type) {
                    1, 2, 3 -> pageData?.dataList?.firstOrNull { !it.endTime.isNullOrBlank() }?.endTime
                        ?: ""

                    else -> pageData?.dataList?.firstOrNull { !it.time.isNullOrBlank() }?.time ?: ""
                }
                pageData?.dataList?.forEach {
                    if ((it.closePrice ?: 0.0) > 0.0) {
                        val format =
                            if ((it.time?.length ?: 0) > 10) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd"
                        val key = DateUtils.parseToMillis(it.time ?: "", format)
                        val entity = KEntity(key)
                        entity.avg = it.avgPrice
                        entity.high = it.highPrice
                        entity.low = it.lowPrice
                        entity.open = it.openPrice
                        entity.close = it.closePrice
                        entity.volume = it.volume
                        entity.count = it.count
                        entities.add(entity)
                    }
                }
                // Successful pages are appended by AppendEntitiesAction. A failed result goes to
                // ResetLoadingAction on the main thread.
                withContext(
                    Dispatchers.Main,
                    AppendEntitiesAction(entities, this@TradeKLineFragment)
                )
            } else {
                withContext(
                    Dispatchers.Main,
                    ResetLoadingAction(job, this@TradeKLineFragment)
                )
            }
        }
    }

    internal fun fetchTradeInfo() {
        // This job is not stored, so resetState does not cancel it. Only a retCode of 0 reaches
        // ParseTimeCoroutine on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val job = withContext(
                Dispatchers.IO,
                ApiCallSuspend(requireContext(), this@TradeKLineFragment)
            )
            if (job.retCode == 0) {
                withContext(
                    Dispatchers.Main,
                    ParseTimeCoroutine(job, this@TradeKLineFragment)
                )
            }
        }
    }

    /**
     * The host activity implements this interface to receive period changes; onAttach captures it.
     */
    interface OnPeriodChangeListener {
        fun onPeriodSelected(period: KlinePeriodBean)
    }
}
