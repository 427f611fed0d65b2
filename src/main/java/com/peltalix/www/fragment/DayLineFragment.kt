/*
 * Drives an intraday price-line chart for the contract held in exchange. It loads today's points
 * and extra earlier trading days from the server, caches them in TimelineCache, and hands them to
 * the chart through helper actions that run on the main thread. Live quotes arrive through
 * onMarketData, which keeps a running tick sum and scale before passing each quote to a throttler.
 * A one-minute ChartTimer appends a right-hand point only while the trigger time falls inside a
 * trading frame. Overlay lines for orders, positions, warnings, stops and trades are redrawn from
 * their caches on bus events or visibility changes, each gated by its own enabled flag.
 */
package com.peltalix.www.fragment

import androidx.lifecycle.lifecycleScope

import base.BaseFragment

import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.Highlight
import com.github.brivelio.entities.KEntity
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import com.peltalix.www.app.StopProfitLossCache
import com.peltalix.www.app.AppSettingsKt
import com.peltalix.www.app.TimelineCache
import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.PositionCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.TodayEntrustCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.bean.PageListBean
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.bean.TimeKEntity
import com.peltalix.www.bean.TimeLineBean
import com.peltalix.www.databinding.DayLineFragmentBinding
import com.peltalix.www.event.Trade3000WsEvent
import com.peltalix.www.event.Trade3001WsEvent
import com.peltalix.www.event.Trade3003WsEvent
import com.peltalix.www.event.Trade3004WsEvent
import com.peltalix.www.event.WarnedEvent
import com.peltalix.www.utils.TradeUtils
import com.peltalix.www.utils.ChartTimer
import com.peltalix.www.utils.JsonUtils
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.TradeCalendarUtils
import com.peltalix.www.utils.QuoteThrottler
import com.peltalix.www.utils.DateUtils
import com.peltalix.www.utils.StringUtils
import com.peltalix.www.view.chart.DayLineView

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 分时线屏幕
 */

class DayLineFragment(private val layoutRes: Int = R.layout.f_order_day_line) : BaseFragment<DayLineFragmentBinding>(),
    DayLineView.OnCustomCallback, DayLineView.HighlightCallback, DayLineView.OnChartCustomGestureListener,
    DayLineView.OnCustomScaleListener {
    // 向前加载分时时使用的日期偏移
    internal var backwardDayOffset = 0
    /**
     * Ratio passed to the chart with each appended or updated point; resetState sets it to 0, and
     * onMarketData only recomputes it while it is already above 0.
     */
    internal var scale = 0.0
    /**
     * Timestamp of the latest quote read by the timer; onMarketData seeds it only while it is
     * still 0, and resetState leaves it unchanged.
     */
    private var lastQuoteTs = 0.0
    /**
     * Timestamp of the previous live quote, 0 until the first quote after a reset; both the scale
     * update and the tickSum increment are skipped while it is 0.
     */
    private var lastTs = 0.0
    /**
     * Sum of the gaps between consecutive live quotes since the last timer tick; onTickUpdate
     * zeroes it on each tick.
     */
    internal var tickSum = 0.0
    internal var exchange: ExchangeBean? = null
    /**
     * Count of extra earlier days shown, so a load setting of 1 gives 0, meaning today only;
     * addDay refuses to go past 4 and subDay stops at 0.
     */
    internal var dayIndex = AppSettingsKt.getTimeLoadDay() - 1

    /**
     * Set false by resetState; live quotes and latest-point updates are ignored until it becomes
     * true again.
     */
    internal var dataReady: Boolean = false
    /**
     * Created on first use; quotes reach it only from onMarketData, and only once the view is
     * prepared.
     */
    private val barBuilder by lazy {
        QuoteThrottler(TradeDayLineQuoteListener(this))
    }
    /**
     * Calls onTickUpdate on each tick; the second callback does nothing here.
     */
    private val chartUpdateTimer by lazy {
        ChartTimer("TradeDayLine", ::onTickUpdate, ::onChartTagNoop)
    }

    /**
     * Uses today's calendar entry (offset 0). A trigger time equal to a frame's end counts as
     * outside, so a tick at exactly the end of the last frame stops the timer.
     */
    internal fun refreshTimeline(triggerTime: Long) {
        val currentBean = TradeCalendarUtils.findBeanAtTime(exchange?.productCode, System.currentTimeMillis(), 0)
        currentBean?.let { bean ->
            // 检查当前时间是否在交易时段内
            bean.frameList.forEach { frame ->
                val startTime = DateUtils.toMillis(frame.startDateTime, "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                val endTime = DateUtils.toMillis(frame.endDateTime, "yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                if (triggerTime >= startTime && triggerTime < endTime) {
                    // 在交易时段内，开始1分钟频率定时器
                    chartUpdateTimer.start(triggerTime, 1 * 60)
                    return
                }
            }
        }

        // 停止定时器（如果当前不在交易时段内或没有交易日历数据）
        chartUpdateTimer.stop()
    }

    /**
     * Fetches one more earlier day at offset dayIndex + 1 and prepends it; dayIndex itself is not
     * changed here. Every early exit re-enables the chart, since addDay disables it before
     * calling.
     */
    private fun loadForwardDay() {
        // Without an exchange, the chart is re-enabled and nothing loads.
        exchange ?: run {
            binding.chart.isEnabled = true
            return
        }
        val newDayIndex = dayIndex + 1
        val currentContractCode = exchange?.contractCode ?: ""

        // 查找指定日期的交易日历
        val currentCalendarBean = TradeCalendarUtils.findBeanAtTime(
            exchange?.productCode,
            System.currentTimeMillis(),
            0
        )

        // Today's entry is only checked for existence; without it, no offset lookup is tried.
        if (currentCalendarBean == null) {
            LogUtils.log("指定日期的分时 mBean：${JsonUtils.getGson().toJson(exchange)}")
            binding.chart.isEnabled = true
            return
        }

        val calendarBean = TradeCalendarUtils.findBeanAtTime(
            exchange?.productCode,
            System.currentTimeMillis(),
            offset = newDayIndex
        )

        if (calendarBean == null) {
            binding.chart.isEnabled = true
            return
        }

        val targetDate = calendarBean.nowDate
        // A null or blank date aborts the same way as a missing calendar entry.
        if (targetDate.isNullOrBlank()) {
            binding.chart.isEnabled = true
            return
        }

        // The network call runs on IO, parsing and caching run on Default, and chart work is
        // handed to LeftTimeAppendAction on Main.
        lifecycleScope.launch(Dispatchers.Default) {
            val context = fragmentContext
            val httpResult: HttpResult<*> = withContext(
                Dispatchers.IO,
                FetchTimeLinePage(context, this@DayLineFragment, calendarBean)
            )

            if (httpResult.retCode == 0) {
                val list: MutableList<KEntity> = ArrayList()
                val pageListBean: PageListBean<TimeLineBean>? =
                    httpResult.data as PageListBean<TimeLineBean>?
                for (bean: TimeLineBean in pageListBean?.dataList ?: emptyList()) {
                    // Points with a missing or non-positive close are dropped, so no zero-priced
                    // point reaches the chart.
                    if ((bean.closePrice ?: 0.0) <= 0.0) {
                        continue
                    }
                    val entity: KEntity =
                        KEntity(DateUtils.toMillis(bean.time, "yyyy-MM-dd HH:mm:ss"))
                    entity.avg = (bean.avgPrice)
                    entity.high = (bean.highPrice)
                    entity.low = (bean.lowPrice)
                    entity.open = (bean.openPrice)
                    entity.close = (bean.closePrice)
                    entity.volume = (bean.volume)
                    entity.count = (bean.count)
                    entity.pslp = (bean.pslp)
                    entity.tr = (bean.tr)
                    list.add(entity)
                }

                // 缓存数据
                if (list.isNotEmpty()) {
                    // Earlier days are cached under pre_ plus contract code plus date, so contract
                    // X on date D gives pre_X_D; an empty list is not cached.
                    TimelineCache.putTimeline("pre_" + currentContractCode + "_" + calendarBean.nowDate, TimeKEntity(calendarBean.nowDate, list))
                }

                withContext(Dispatchers.Main, LeftTimeAppendAction(list, this@DayLineFragment, calendarBean))
            } else {
                // A failed request only re-enables the chart; nothing is drawn or cached.
                withContext(Dispatchers.Main) {
                    binding.chart.isEnabled = true
                }
            }
        }
    }

    /**
     * Loads the day at backwardDayOffset + 1. It does nothing while no exchange is set or dayIndex
     * is 0, and unlike loadForwardDay it disables the chart itself.
     */
    internal fun loadBackwardDay() {
        if (exchange == null) {
            return
        }
        if (dayIndex <= 0) {
            return
        }
        binding.chart.isEnabled = false

        val currentContractCode = exchange?.contractCode ?: ""

        // 查找指定日期的交易日历
        val currentCalendarBean = TradeCalendarUtils.findBeanAtTime(
            exchange?.productCode,
            System.currentTimeMillis(),
            0
        )

        if (currentCalendarBean == null) {
            LogUtils.log("指定日期的分时 mBean：${JsonUtils.getGson().toJson(exchange)}")
            binding.chart.isEnabled = true
            return
        }

        val calendarBean = TradeCalendarUtils.findBeanAtTime(
            exchange?.productCode,
            System.currentTimeMillis(),
            offset = backwardDayOffset + 1
        )

        if (calendarBean == null) {
            binding.chart.isEnabled = true
            return
        }

        val targetDate = calendarBean.nowDate
        if (targetDate.isNullOrBlank()) {
            binding.chart.isEnabled = true
            return
        }

        lifecycleScope.launch(Dispatchers.Default) {
            val context = fragmentContext
            val httpResult: HttpResult<*> = withContext(
                Dispatchers.IO,
                FetchTimeLinePage(context, this@DayLineFragment, calendarBean)
            )

            if (httpResult.retCode == 0) {
                val list: MutableList<KEntity> = ArrayList()
                val pageListBean: PageListBean<TimeLineBean>? =
                    httpResult.data as PageListBean<TimeLineBean>?
                for (bean: TimeLineBean in pageListBean?.dataList ?: emptyList()) {
                    if ((bean.closePrice ?: 0.0) <= 0.0) {
                        continue
                    }
                    val entity: KEntity =
                        KEntity(DateUtils.toMillis(bean.time, "yyyy-MM-dd HH:mm:ss"))
                    entity.avg = (bean.avgPrice)
                    entity.high = (bean.highPrice)
                    entity.low = (bean.lowPrice)
                    entity.open = (bean.openPrice)
                    entity.close = (bean.closePrice)
                    entity.volume = (bean.volume)
                    entity.count = (bean.count)
                    entity.pslp = (bean.pslp)
                    entity.tr = (bean.tr)
                    list.add(entity)
                }

                // 缓存数据
                if (list.isNotEmpty()) {
                    TimelineCache.putTimeline("pre_" + currentContractCode + "_" + calendarBean.nowDate, TimeKEntity(calendarBean.nowDate, list))
                }

                // Same parsing and pre_ cache key as loadForwardDay, but the result goes to
                // LeftTimeUpdateAction.
                withContext(Dispatchers.Main, LeftTimeUpdateAction(list, this@DayLineFragment, calendarBean))
            } else {
                withContext(Dispatchers.Main) {
                    binding.chart.isEnabled = true
                }
            }
        }
    }

    /**
     * Requests the server time string and parses it on Main through ParseServerTimeAction only
     * when retCode is 0; a failure is dropped without a trace.
     */
    internal fun loadInitialLine() {
        lifecycleScope.launch(Dispatchers.IO) {
            val context = fragmentContext
            val serverTimeResult: HttpResult<String> = withContext(
                Dispatchers.IO,
                HttpRequestLambda(context, this@DayLineFragment)
            )
            if (serverTimeResult.retCode == 0) {
                withContext(Dispatchers.Main, ParseServerTimeAction(serverTimeResult, this@DayLineFragment))
            }
        }
    }

    /**
     * isForce is only passed through to UpdateChartLambda.
     */
    private fun reloadData(isForce: Boolean = false) {
        // 重置状态
        resetState()
        val symbol = exchange?.contractCode ?: ""
        val barType = exchange?.let { StringUtils.getQuoteKey(it) } ?: ""
        // Compares with the code the chart currently holds, so reloading the same contract skips
        // the K-line entity load.
        val codeChanged = symbol != binding.chart.contractCode

        // 查找交易日历数据
        val calendarBean = TradeCalendarUtils.findBeanAtTime(
            exchange?.productCode,
            System.currentTimeMillis(),
            0
        )

        // 合约代码变化时加载K线实体数据
        if (codeChanged) {
            // Runs alongside the timeline request below; the two coroutines are not ordered
            // against each other.
            lifecycleScope.launch(Dispatchers.Default, block = LoadKEntitiesLambda(barType, calendarBean, symbol, this))
        }

        lifecycleScope.launch(Dispatchers.Default) {
            val context = fragmentContext
            val httpResult: HttpResult<*> = withContext(
                Dispatchers.IO,
                TimeLineFetcher(context, barType, this@DayLineFragment)
            )

            if (httpResult.retCode == 0) {
                val list: MutableList<KEntity> = ArrayList()
                val pageListBean: PageListBean<TimeLineBean>? =
                    httpResult.data as PageListBean<TimeLineBean>?
                for (bean: TimeLineBean in pageListBean?.result ?: emptyList()) {
                    if ((bean.closePrice ?: 0.0) <= 0.0) {
                        continue
                    }
                    val entity: KEntity =
                        KEntity(DateUtils.toMillis(bean.date + " " + bean.time, "yyyy-MM-dd HH:mm"))
                    entity.avg = (bean.avgPrice)
                    entity.high = (bean.highPrice)
                    entity.low = (bean.lowPrice)
                    entity.open = (bean.openPrice)
                    entity.close = (bean.closePrice)
                    entity.volume = (bean.volume)
                    entity.count = (bean.count)
                    list.add(entity)
                }

                // Key is the quote key and today's date, so key K on date D gives K_D; unlike the
                // earlier-day path, an empty list is still cached.
                val cacheKey = barType + "_" + calendarBean?.nowDate

                TimelineCache.putTimeline(cacheKey, TimeKEntity(calendarBean?.nowDate ?: "", list))

                // UpdateChartLambda receives the force flag and whether the code changed; a
                // non-zero retCode leaves the chart as it was.
                withContext(
                    Dispatchers.Main,
                    UpdateChartLambda(symbol, list, this@DayLineFragment, isForce, codeChanged, calendarBean)
                )
            }
        }
    }

    /**
     * Clears the per-contract running values and stops the minute timer; lastQuoteTs and dayIndex
     * are kept.
     */
    private fun resetState() {
        dataReady = false
        scale = 0.0
        lastTs = 0.0
        tickSum = 0.0
        chartUpdateTimer.stop()
    }

    // 实时更新
    private fun onTickUpdate(tickTime: Long) {
        // Re-checks the trading frame first, so the timer stops itself once a tick lands outside
        // trading hours.
        refreshTimeline(tickTime)
        val symbol = exchange?.contractCode ?: ""
        val bean: MarketWsDataBean? = QuoteCache.getQuote(symbol)
        // Without a cached quote for the contract, no point is appended and tickSum is kept.
        val quote = bean?.data ?: return
        lastQuoteTs = quote.ts.toDouble()
        tickSum = 0.0
        // activity is null once the fragment is detached, and then the point is skipped.
        activity?.runOnUiThread {
            appendKEntity(tickTime, quote)
        }
    }

    private fun appendKEntity(tickTime: Long, quote: QuoteBean) {
        binding.chart.appendRightKEntities(tickTime, quote.lp, scale)
    }


    private fun onChartTagNoop(tag: String, chartId: Int) {
    }

    /**
     * 更新最新K线数据（用于实时数据更新）
     */
    internal fun updateLatestQuote(bean: QuoteBean) {
        // Returns early until data is ready and the quote's cd matches the current contract, so
        // quotes for another contract never move the last point.
        val currentSymbol = exchange?.contractCode
        if (!dataReady) {
            return
        }

        // 检查码是否匹配
        if (currentSymbol.isNullOrBlank() || currentSymbol != bean.cd) {
            return
        }
        binding.chart.updateLatest(bean, tickSum, scale)
    }

    //实时更新
    fun onMarketData(data: MarketWsDataBean?) {
        // 1. 基础校验：数据结构与合约码
        val quote = data?.data ?: return
        val symbol = exchange?.contractCode
        if (symbol.isNullOrBlank() || quote.cd != symbol) {
            return
        }
        // 2. 图表初始化状态校验：未完成数据加载则直接拦截
        if (!dataReady) {
            return
        }

        // Seeds the quote timestamp once, backdated by the gaps already summed.
        if (lastQuoteTs == 0.0) {
            lastQuoteTs = quote.ts - tickSum
        }

        // Needs a positive scale and a previous timestamp. Example: lastTs 100, quote.ts 103, lp
        // 10 and scale 5 give deltaTs 3, rightV 30 and previousV 500, which go to
        // TradeUtils.computeRatio.
        if (scale > 0.0 && lastTs > 0) {
            val deltaTs = quote.ts - lastTs
            val rightV = quote.lp * deltaTs
            // 前一时刻总体量（通过比例计算还原）
            val previousV = scale * lastTs
            scale = TradeUtils.computeRatio(
                rightV,
                deltaTs,
                previousV,
                lastTs
            )
        }

        // 5. 累计时间间隔
        val inc = if (lastTs > 0) quote.ts - lastTs else 0.0
        tickSum += inc

        // 6. 更新全局时间戳（后续计算的基础）
        lastTs = quote.ts.toDouble()

        // 7. 交给节流器处理行情
        if (isViewPrepared) {
            // When the view is not prepared, the quote still updates the running values above but
            // is not forwarded.
            barBuilder.submitQuote(quote)
        }
    }

    /**
     * Registers this fragment for the chart's scale, highlight, custom and gesture callbacks.
     */
    override fun initViews() {
        binding.chart.setOnCustomScaleListener(this)
        binding.chart.setHighlightCallback(this)
        binding.chart.setOnCustomCallback(this)
        binding.chart.setOnChartCustomGestureListener(this)
    }

    override fun getLayoutId(): Int {
        return layoutRes
    }

    fun setExchange(newExchange: ExchangeBean?) {
        // Only contract codes are compared, so a new bean with the same code is ignored and
        // exchange keeps the old bean.
        val hasChanged = newExchange?.contractCode != exchange?.contractCode
        if (hasChanged) {
            // resetState runs on both sides of the swap, clearing values and stopping the timer
            // before and after exchange changes.
            resetState()
            exchange = newExchange
            resetState()

            // Before the view exists, isDataLoaded is cleared and nothing loads; a later
            // reloadData, such as the one in onResume, does the load.
            if (!isViewPrepared) {
                isDataLoaded = false
                return  // 布局未完成则不加载分时数据
            }
            // 合约代码变化时重新加载
            reloadData(true)
        }
    }

    /**
     * Tags 1 to 6 switch one overlay flag in memory; any other tag, including null, writes the
     * registered-line setting instead. A prepared view then redraws all overlays.
     */
    fun setLineVisibility(isVisible: Boolean, tag: Int?) {
        // 根据标签设置对应线条的显示状态
        when (tag) {
            1 -> analysisEnabled = isVisible
            2 -> entrustEnabled = isVisible
            3 -> stopEnabled = isVisible
            4 -> positionEnabled = isVisible
            5 -> warningEnabled = isVisible
            6 -> trade3000Enabled = isVisible
            else -> AppSettingsKt.setRegisLine(isVisible)
        }
        if (isViewPrepared) {
            refreshData()
        }
    }

    override fun updateAnalysis() {
    }

    override fun initData() {
    }

    override fun doubleClick(barIndex: Int) {
    }

    override fun lineChartClick(barIndex: Int) {
    }

    /**
     * Only bar-chart taps act here; the other click and move callbacks are empty.
     */
    override fun barChartClick(barIndex: Int) {
        binding.chart.loadBarIndexData(barIndex)
    }

    override fun move(
        highlight: Highlight,
        curItem: KEntity,
        previousItem: KEntity?
    ) {
    }

    /**
     * Allows at most 4 extra days. The chart stays disabled while the request runs, and
     * loadForwardDay re-enables it on each early exit and on a failed request.
     */
    override fun addDay() {
        if (dayIndex >= 4) {
            return
        }
        binding.chart.setEnabled(false)
        loadForwardDay()
    }

    override fun modifyAnalysisLine(handle:CustomLineEntity?, isHorizontalSlide:Boolean){

    }
    override fun modifyLine(
        originEntity: OrderEntity?,
        modifyTag: String,
        contractCode: String
    ) {
    }

    override fun saveTip(originEntity: OrderEntity?, nextEntity: OrderEntity) {
    }

    override fun cancel() {
    }

    /**
     * Removes the oldest day from the chart without any request and decrements dayIndex; at 0 it
     * does nothing.
     */
    override fun subDay() {
        if (dayIndex <= 0) {
            return
        }
        binding.chart.setEnabled(false)

        // 移除最旧的分时点
        binding.chart.removeLeftTimeEntities()
        dayIndex--
        binding.chart.setEnabled(true)
    }

    override fun onPageChanged(pageIndex: Int) {
        // 页面索引变化回调
    }

    /**
     * Refreshes the sub-chart config, then reloads without force each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        binding.chart.refreshSubChartConfigIfNeeded()
        // 每次返回前台时重新请求数据
        reloadData(false)
    }

    /**
     * 请求刷新数据
     */
    fun onRefreshRequested() {
        // Forced reload, only once the view is prepared.
        if (isViewPrepared) {
            reloadData(true)
        }
    }

    /**
     * 刷新数据（局部刷新，外部事件触发）
     * @param dataType 数据类型，null表示全部刷新，可选值："3003"、"3001" 等
     */
    fun refreshData(dataType: String? = null) {
        // Nothing is redrawn without a cached quote for the contract, since the position and stop
        // lines need its last price lp.
        val symbol = exchange?.contractCode ?: ""
        val quote = QuoteCache.getQuote(symbol)
        val quoteBean = quote?.data ?: return

        // 刷新委托数据（"3003"）
        if (dataType == null || dataType == "3003") {
            if (entrustEnabled) {
                // Only conditional orders in state 0 are drawn.
                val allEntrusts = ConditionalOrderCache.getList().filter { it.state == 0 }
                binding.chart.drawEntrustData(allEntrusts)
            } else {
                binding.chart.drawEntrustData(emptyList())
            }
        }

        // 刷新持仓数据（"3001"）
        if (dataType == null || dataType == "3001") {
            if (positionEnabled) {
                val positions = PositionCache.getList()
                binding.chart.drawPositionData(positions, quoteBean.lp)
            } else {
                binding.chart.drawPositionData(emptyList(), quoteBean.lp)
            }
        }
        if (dataType == null || dataType == "Warning") {
            if (warningEnabled) {
                // Warnings are read per user id and filtered to state 0.
                val warnings = WarningCache.getList(UserPrefs.getUserId()).filter { it.state == 0 }
                binding.chart.drawWarningData(warnings)
            } else {
                binding.chart.drawWarningData(emptyList())
            }
        }

        // 刷新止盈止损数据（"3004"）
        if (dataType == null || dataType == "3004") {
            if (stopEnabled) {
                val profitLossData = StopProfitLossCache.getList().filter {
                    it.state == 0 //如果是0的话，单子还处于激活状态
                }
                binding.chart.drawStopData(profitLossData, quoteBean.lp)
            } else {
                binding.chart.drawStopData(emptyList(), quoteBean.lp)
            }
        }

        if (dataType == null || dataType == "3000") {
            if (trade3000Enabled) {
                // Keeps only the user's orders for today in states 1, 2, 4, 9 or 10.
                val localEntrusts = TodayEntrustCache.getList(UserPrefs.getUserId())
                    .filter { it.state == 1 || it.state == 2 || it.state == 4 || it.state == 9 || it.state == 10 }
                binding.chart.draw3000Data(localEntrusts)
            } else {
                binding.chart.draw3000Data(emptyList())
            }
        }

        // 如果是全部刷新（dataType == null），同时刷新分析数据
        if (dataType == null || dataType == "Analysis") {
            // Passes the flag itself rather than an empty list, so the chart decides what to show
            // when analysis is off.
            binding.chart.drawAnalysisData(analysisEnabled, bean = exchange)
        }
    }


    /**
     * Initial overlay flags come from saved settings when the fragment is created;
     * setLineVisibility changes them in memory for tags 1 to 6.
     */
    private var analysisEnabled: Boolean = AppSettingsKt.getChartLine()
    private var entrustEnabled: Boolean = AppSettingsKt.getChooseLine()
    private var stopEnabled: Boolean = AppSettingsKt.getStopProfitLossLine()
    private var positionEnabled: Boolean = AppSettingsKt.getPositionLine()
    private var warningEnabled: Boolean = AppSettingsKt.getChartWarningLine()
    private var trade3000Enabled: Boolean = AppSettingsKt.getRegisLine()

    /**
     * Bus handlers run on the main thread, and each redraws only its own overlay type once the
     * view is prepared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3003(event: Trade3003WsEvent?) {
        if (isViewPrepared) {
            refreshData("3003")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3004(event: Trade3004WsEvent?) {
        if (isViewPrepared) {
            refreshData("3004")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3001(event: Trade3001WsEvent?) {
        if (isViewPrepared) {
            refreshData("3001")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3000(event: Trade3000WsEvent?) {
        if (isViewPrepared) {
            refreshData("3000")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun warnedEvent(event: WarnedEvent?) {
        if (isViewPrepared) {
            refreshData("Warning")
        }
    }

    /**
     * Pauses the chart and stops the minute timer.
     */
    override fun onPause() {
        super.onPause()
        binding.chart.onPause()
        chartUpdateTimer.stop()
    }

}
