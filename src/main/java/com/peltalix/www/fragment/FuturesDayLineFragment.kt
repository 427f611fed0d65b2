/*
 * Shows the intraday time-line chart for one futures contract. It keeps a quote panel, a running
 * average price and several kinds of overlay lines (conditional orders, positions, price warnings,
 * stop profit/loss, today's entrusts, analysis lines) in step with the app caches. Quotes enter
 * through onMarketData, which updates the average and elapsed-time tallies and hands the quote to
 * a throttler; a chart timer appends bars on the right while the current time is inside a trading
 * frame. Popup windows let the user drag lines on the chart, and their listeners call back into
 * the submit, modify, cancel and save methods. Those methods launch on Default, run requests on
 * IO, then switch to Main to redraw. EventBus trade and warning events redraw only the overlay
 * named by their tag, and switching contract or resuming resets the quote state before reloading
 * bars.
 */
package com.peltalix.www.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.Highlight
import com.github.brivelio.entities.KEntity
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.PositionCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.StopProfitLossCache
import com.peltalix.www.app.TimelineCache
import com.peltalix.www.app.TodayEntrustCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.bean.TimeKEntity
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.databinding.FragmentChartBinding
import com.peltalix.www.event.Trade3000WsEvent
import com.peltalix.www.event.Trade3001WsEvent
import com.peltalix.www.event.Trade3003WsEvent
import com.peltalix.www.event.Trade3004WsEvent
import com.peltalix.www.event.WarnedEvent
import com.peltalix.www.event.WarningEvent
import com.peltalix.www.popwindow.DrawAnalysisPopWindow
import com.peltalix.www.popwindow.DrawOrderPopWindow
import com.peltalix.www.popwindow.DrawStopLossPopWindow
import com.peltalix.www.popwindow.SaveLinePopWindow
import com.peltalix.www.popwindow.WarningDrawPopWindow
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils
import com.peltalix.www.utils.JsonUtils
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.QuoteThrottler
import com.peltalix.www.utils.StringUtils
import com.peltalix.www.utils.TradeCalendarUtils
import com.peltalix.www.utils.TradeUtils
import com.peltalix.www.utils.ChartTimer
import com.peltalix.www.view.chart.DayLineView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.chart.util.DensityUtil
import java.lang.ref.WeakReference
import java.util.Locale
import com.peltalix.www.app.timeLoadDaySetting
import com.peltalix.www.app.chartLine
import com.peltalix.www.app.chooseLine
import com.peltalix.www.app.stopProfitLossLine
import com.peltalix.www.app.positionLine
import com.peltalix.www.app.chartWarningLine
import com.peltalix.www.app.regisLine
import android.content.Intent
import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.FingerprintLoginActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.app.fingerprintLogin
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.http.ApiClient
import http.ApiException
import kotlinx.coroutines.CoroutineScope
import razerdp.basepopup.BasePopupWindow

/**
 * Implements the chart view's scale, highlight, custom and gesture callbacks;
 * loadExchangeArguments registers this fragment on all four. layoutResId is what getLayoutId
 * returns, so a caller can inflate a layout other than the default.
 */
class FuturesDayLineFragment(private val layoutResId: Int = R.layout.f_dayline) :
    BaseFragment<FragmentChartBinding>(), DayLineView.OnCustomScaleListener,
    DayLineView.HighlightCallback, DayLineView.OnCustomCallback,
    DayLineView.OnChartCustomGestureListener {
    /**
     * Weakly holds mContext and is read only by createModifyCallback. Being lazy, mContext is read
     * on first use rather than at construction.
     */
    private val contextRef by lazy { createContextRef(this) }
    /**
     * Each popup is built on first access, wiring its listeners back to this fragment, so touching
     * one before mContext is available would build it with that state.
     */
    private val orderPopWindow by lazy { createOrderPopWindow() }
    private val warningPopWindow by lazy { createWarningPopWindow() }

    private val stopLossPopWindow by lazy { createStopLossPopWindow() }
    private val analysisPopWindow by lazy { createAnalysisPopWindow() }
    private val saveLinePopWindow by lazy { createSaveLinePopWindow() }

    /**
     * Resolved once from the host context. The cast in createModifyCallback requires the host to
     * implement OnLineModifyCallback, or the first access throws ClassCastException.
     */
    private val modifyCallback by lazy { createModifyCallback() }
    /**
     * The contract on display; it stays null until loadExchangeArguments or setExchangeAndLoad
     * runs, and most readers fall back to an empty code when it is null.
     */
    internal var exchange: ExchangeBean? = null
    /**
     * onMarketData drops every quote while this is false; resetQuoteState clears it on each reload
     * or contract switch.
     */
    internal var quoteReady = false
    private var startTime = 0.0
    /**
     * Time value of the previously accepted quote. A value of 0 tells onMarketData that no quote
     * has been seen yet, so no time gap is added.
     */
    private var lastTimestamp = 0.0
    /**
     * Sum of the time gaps between accepted quotes; onChartRefresh sets it back to 0 whenever it
     * appends a bar.
     */
    internal var elapsedTime = 0.0
    /**
     * Passed to the chart with every appended bar and with the latest quote.
     */
    internal var averagePrice = 0.0
    /**
     * Last traded price shown. submitOrder compares against it to pick triggerCondition, and
     * saveWarning compares against it to pick the up or down side.
     */
    internal var lastPrice = 0.0

    //滚动的天数
    internal var dayCount = timeLoadDaySetting - 1
    /**
     * Offset into the trade calendar used by loadNextDayData, which asks for day dayIndex + 1.
     */
    internal var dayIndex = 0
    /**
     * Throttles quotes handed over by onMarketData and forwards them to a DayLineQuoteListener
     * bound to this fragment.
     */
    private val quoteRecorder by lazy { createQuoteRecorder() }
    /**
     * Most recent delayed redraw job. updateAnalysis cancels an active one before replacing it,
     * the popup-opening methods replace it directly, and PopupDismissListener cancels it on
     * dismiss.
     */
    internal var refreshJob: Job? = null

    //图表刷新计时器
    private val chartTimer by lazy { createChartTimer() }

    /**
     * Overlay switches start from the app-level settings and are changed by setPopupEnabled. When
     * a switch is off, refreshChartData draws an empty list so existing lines are cleared rather
     * than left on screen.
     */
    private var analysisEnabled = chartLine
    private var entrustEnabled = chooseLine
    private var stopEnabled = stopProfitLossLine
    private var positionEnabled = positionLine
    private var warningEnabled = chartWarningLine
    private var trade3000Enabled = regisLine

    /**
     * Colours a price by comparing it with a reference. The tag keeps the last direction ("1",
     * "-1", "0"), so setTextColor runs only when the direction changes. Example: new 10.5 against
     * old 10.0 sets tag "1" and colour m1; a later 10.6 against 10.0 finds tag "1" and does
     * nothing.
     */
    private fun setPriceColor(textView: TextView, newPrice: Double, oldPrice: Double) {
        if (newPrice > oldPrice) {
            if (textView.tag != "1") {
                textView.tag = "1"
                textView.setTextColor(mContext.getColor(R.color.m1))
            }
        } else if (newPrice < oldPrice) {
            if (textView.tag != "-1") {
                textView.tag = "-1"
                textView.setTextColor(mContext.getColor(R.color.d1))
            }
        } else {
            if (textView.tag != "0") {
                textView.tag = "0"
                // The unchanged case takes its colour through the theme lookup, unlike the two
                // directional colours.
                textView.setTextColor(CommonUtils.getThemeColor(context, R.color.u1))
            }
        }
    }

    /**
     * 下单
     */
    private fun submitOrder(x: OrderEntity) {
        // Builds a new conditional order from the line the user dragged. The dragged price is used
        // both as the order price and as the trigger price.
        showLoading()
        lifecycleScope.launch(Dispatchers.Default) {
            val params = hashMapOf<String, Any>()
            // With no exchange the request goes out with an empty contractId.
            params["contractId"] = exchange?.contractCode ?: ""
            params["dealControlCondition"] = 2
            params["dealLossPoint"] = 0
            params["dealLossTriggerPrice"] = 0.0
            params["dealOrderType"] = "L"
            params["dealOrderVolume"] = 0
            params["dealProfitPoint"] = 0
            params["dealProfitTriggerPrice"] = 0
            params["dealTimeConditionType"] = 0
            params["dealTriggerConditionType"] = "N"
            params["direction"] = x.direction
            params["orderPrice"] = x.price
            params["orderType"] = "M"
            params["timeConditionType"] = 0
            // Picks triggerCondition from where the dragged price sits relative to lastPrice.
            // Example: lastPrice 100 with a drag to 102 (or exactly 100) gives 1; a drag to 98
            // gives 2.
            params["triggerCondition"] = if (x.price >= lastPrice) 1 else 2
            params["triggerConditionType"] = "N"
            params["triggerPrice"] = x.price
            // Volume is sent as the integer-formatted value from CommonUtils, not the raw number.
            params["volume"] = CommonUtils.formatInteger(x.volume)

            // ✔ 在 IO 线程执行网络请求
            val result = withContext(
                Dispatchers.IO,
                ApiCallCoroutine(mContext, this@FuturesDayLineFragment, params)
            )

            // ApiCallCoroutine has already shown any toast or login screen for a non-zero code.
            // This branch only chooses between TradeResultCoroutine and ReloadCoroutine on the
            // main thread.
            if (result.errorCode == 0) {
                // ✔ 回到主线程更新 UI
                withContext(Dispatchers.Main, TradeResultCoroutine(this@FuturesDayLineFragment, result))
            } else {
                withContext(Dispatchers.Main, ReloadCoroutine(this@FuturesDayLineFragment))
            }
        }
    }

    /**
     * 刷新圖表
     * @param tag 刷新的類型（3003，3001，Warning，3004，3000，Analysis），null 時全部刷新
     */
    internal fun refreshChartData(tag: String? = null) {
        // Uses the display code as the QuoteCache key, whereas onChartRefresh, move, onResume and
        // applyStopLoss look up exchange.contractCode.
        val code = exchange?.let { StringUtils.getDisplayCode(it) } ?: ""

        val quote: MarketWsDataBean? = QuoteCache.getQuote(code)
        val currQuote = quote?.data

        // The order, position, warning, stop and entrust overlays are redrawn only while a cached
        // quote exists; the analysis overlay below is redrawn either way. A null tag redraws
        // everything, and a tag matching none of the names redraws only what has no tag check.
        if (currQuote != null) {
            //當前報價有效，才刷規則買賣掛單資料
            if (tag == null || tag == "3003") {
                if (entrustEnabled) {
                    //將「已提交」訂單刷新在圖表上
                    val orders = ConditionalOrderCache.orders.filter { it.state == 0 }
                    binding.chart.drawEntrustData(orders)
                } else {
                    binding.chart.drawEntrustData(emptyList())
                }
            }

            if (tag == null || tag == "3001") {
                if (positionEnabled) {
                    //將「倉位」訂單刷新在圖表上
                    val positions = PositionCache.getPositions()
                    // Positions are drawn together with the quote's last price lp.
                    binding.chart.drawPositionData(positions, currQuote.lp)
                } else {
                    binding.chart.drawPositionData(emptyList(), currQuote.lp)
                }
            }
            if (tag == null || tag == "Warning") {
                //預警
                if (warningEnabled) {
                    // Only pending warnings whose contract code equals the quote's cd are drawn.
                    val warningList =
                        WarningCache.getWarnings(UserPrefs.userId)
                            .filter { it.state == 0 && it.contractCode == currQuote.cd }
                    binding.chart.drawWarningData(warningList)
                } else {
                    binding.chart.drawWarningData(emptyList())
                }
            }
            if (tag == null || tag == "3004") {
                //止盈止損
                if (stopEnabled) {
                    val stoplossList =
                        StopProfitLossCache.stopProfitLossList.filter { it.state == 0 }
                    binding.chart.drawStopData(stoplossList, currQuote.lp)
                } else {
                    binding.chart.drawStopData(emptyList(), currQuote.lp)
                }
            }
            if (tag == null || tag == "3000") {
                //委托
                if (trade3000Enabled) {
                    // Keeps today's entrusts whose state is 1, 2, 4, 9 or 10; any other state is
                    // left off the chart.
                    val entrusts = TodayEntrustCache.getEntrusts(UserPrefs.userId)
                        .filter { it.state == 1 || it.state == 2 || it.state == 4 || it.state == 9 || it.state == 10 }
                    binding.chart.draw3000Data(entrusts)
                } else {
                    binding.chart.draw3000Data(emptyList())
                }
            }
        }
        if (tag == null || tag == "Analysis") {
            //當選擇繪圖分析位置，繪製出分析線
            binding.chart.drawAnalysisData(analysisEnabled, bean = exchange)
        }
    }

    /**
     * 删除訂單
     */
    internal fun cancelOrder(w: OrderEntity) {
        // A blank id means the line was never sent to the server, so only the local 3003 drawing
        // is reset. Otherwise a delete request runs on IO, followed by CancelOrderCoroutine on
        // success or RefreshCoroutine on failure.
        if (!w.id.isBlank()) {
            showLoading()
            lifecycleScope.launch(Dispatchers.Default) {
                val result = withContext(
                    Dispatchers.IO,
                    OrderApiCall(mContext, w, this@FuturesDayLineFragment)
                )

                if (result.errorCode == 0) {
                    // ✔ 回主线程刷新 UI
                    withContext(Dispatchers.Main, CancelOrderCoroutine(this@FuturesDayLineFragment, w))
                } else {
                    withContext(Dispatchers.Main, RefreshCoroutine(this@FuturesDayLineFragment))
                }
            }
        } else {
            //重置
            resetDrawByTag(tag = "3003")
        }
    }

    /**
     * 更新止損盈利位置
     */
    internal fun modifyStopOrder(w: OrderEntity) {
        // Looks up the pending stop record for this order. When both trigger prices are set, it
        // resubmits through applyStopLoss with fromPosition = true. When either is 0 or below it
        // sends OrderDeleteCall instead; for example, profit 0.0 with loss 95.0 takes the delete
        // path. With no matching record it shows the error toast.
        val stoplossList = StopProfitLossCache.stopProfitLossList.filter { it.state == 0 }
        val item = stoplossList.firstOrNull { it.orderId == w.id }
        if (item != null) {
            if (item.triggerProfitPrice > 0.0 && item.triggerLossPrice > 0.0) {
                applyStopLoss(w, fromPosition = true)
            } else {
                showLoading()
                lifecycleScope.launch(Dispatchers.Default) {
                    val result = withContext(
                        Dispatchers.IO,
                        OrderDeleteCall(mContext, w, this@FuturesDayLineFragment)
                    )

                    if (result.errorCode == 0) {
                        withContext(Dispatchers.Main, DelayedTagLambda(this@FuturesDayLineFragment, w))
                    } else {
                        withContext(Dispatchers.Main, StartupLambda(this@FuturesDayLineFragment))
                    }
                }
            }
        } else {
            showErrorToast()
        }
    }

    private fun createContextRef(fragment: FuturesDayLineFragment) =
        WeakReference<Context>(fragment.mContext)

    private fun showErrorToast() {
        // Uses the nullable fragment context and the fixed string resource t.
        Toast.makeText(context, getString(R.string.t), Toast.LENGTH_SHORT).show()
    }

    /**
     * 删除報警訂單
     */
    internal fun deleteOrder(w: OrderEntity) {
        // For a saved warning, ClearWarningOnCancel starts on Default and WarningEvent is posted
        // right away, without waiting for that coroutine. A blank id only resets the drawing for
        // the entity's own tag.
        if (!w.id.isBlank()) {
            lifecycleScope.launch(Dispatchers.Default, block = ClearWarningOnCancel(w, this))
            EventBus.getDefault().post(WarningEvent())
        } else {
            resetDrawByTag(tag = w.tag)
        }
    }

    internal fun resetDrawByTag(isKeepDraw: Boolean = false, tag: String) {
        // The Analysis tag clears only the analysis popup's line. Every other tag resets the
        // chart's limit line, honouring isKeepDraw, clears the matching popup's selection and
        // posts WarningEvent. Tags 3000 and 3001 match no branch of the when, so they get only the
        // reset and the event.
        if ("Analysis" == tag) {
            analysisPopWindow.setLineEntity(null, false)
        } else {
            binding.chart.resetLimit(isKeepDraw)

            when (tag) {
                "Warning" -> {
                    warningPopWindow.setOrder(null)
                }

                "3003" -> {
                    orderPopWindow.setOrder(null)
                }

                "3004" -> {
                    stopLossPopWindow.setContract(null, exchange?.contractCode ?: "")

                }
            }
            EventBus.getDefault().post(WarningEvent())
        }
        // Every reset ends with a full redraw of all overlays.
        refreshChartData()
    }


    /**
     * Showing this popup enters draw mode with true, whereas the order, stop and warning popups
     * call enterDrawModel with no argument.
     */
    private fun createAnalysisPopWindow() = DrawAnalysisPopWindow(mContext).apply {
        setListener(DrawAnalysisListener(this@FuturesDayLineFragment))
        setOnDismissListener(DrawAnalysisDismissListener(this@FuturesDayLineFragment))

        setOnPopupWindowShowListener {
            this@FuturesDayLineFragment.binding.chart.enterDrawModel(true)
        }
    }

    private fun createOrderPopWindow() = DrawOrderPopWindow(mContext).apply {
        setCallback(DrawOrderListener(this@FuturesDayLineFragment))
        setOnDismissListener(DrawOrderDismissListener(this@FuturesDayLineFragment))
        setOnPopupWindowShowListener {
            this@FuturesDayLineFragment.binding.chart.enterDrawModel()
        }
    }

    private fun createSaveLinePopWindow() = SaveLinePopWindow(mContext).apply {
        setListener(SaveLineListener(this@FuturesDayLineFragment))
    }

    private fun createStopLossPopWindow() = DrawStopLossPopWindow(mContext).apply {
        setListener(DrawStopLossListener(this@FuturesDayLineFragment))
        setOnDismissListener(DrawStopDismissListener(this@FuturesDayLineFragment))
        setOnPopupWindowShowListener {
            this@FuturesDayLineFragment.binding.chart.enterDrawModel()
        }
    }

    /**
     * Timer named "DayLine": each tick goes to onChartRefresh and each tag change to
     * onChartTagChanged.
     */
    private fun createChartTimer() = ChartTimer(
        "DayLine",
        { onChartRefresh(it) },
        { tag, second -> onChartTagChanged(tag, second) }
    )


    /**
     * On each tick, updateTimeFrame first re-checks the trading frame, which may stop the timer.
     * If a quote is cached, startTime moves to the quote's ts and elapsedTime restarts at 0 before
     * a bar is appended.
     */
    private fun onChartRefresh(currentTime: Long) {

        updateTimeFrame(currentTime)

        val code = exchange?.contractCode ?: ""
        val quote = QuoteCache.getQuote(code)
        val average = quote?.data

        if (average != null) {
            startTime = average.ts.toDouble()
            elapsedTime = 0.0

            // The append is posted through the activity to the UI thread; when the fragment has no
            // activity, no bar is appended for that tick.
            activity?.runOnUiThread {
                appendRightKEntity(currentTime, average)
            }
        }
    }

    /**
     * The new right-hand bar gets the tick time, the quote's last price and the current
     * averagePrice.
     */
    private fun appendRightKEntity(currentTime: Long, average: QuoteBean) {
        binding.chart.appendRightKEntities(currentTime, average.lp, averagePrice)
    }

    private fun onChartTagChanged(tag: String, slot: Int) {

    }

    /**
     * Hands quotes from onMarketData to a throttler whose listener calls back into this fragment.
     */
    private fun createQuoteRecorder() = QuoteThrottler(DayLineQuoteListener(this@FuturesDayLineFragment))


    /**
     * Dismissing this popup goes through PopupDismissListener, which also leaves draw mode.
     */
    private fun createWarningPopWindow() = WarningDrawPopWindow(mContext).apply {
        setListener(WarningDrawListener(this@FuturesDayLineFragment))
        setOnDismissListener(PopupDismissListener(this@FuturesDayLineFragment))
        setOnPopupWindowShowListener {
            this@FuturesDayLineFragment.binding.chart.enterDrawModel()
        }
    }

    internal fun handleOrderSubmit(w: OrderEntity) {
        // A blank id is a new line and becomes a new order; a non-blank id edits the pending order
        // with that id.
        if (!w.id.isBlank()) {
            modifyOrder(w)
        } else {
            submitOrder(w)
        }
    }

    /**
     * 設置止損接口
     * w 当前订单
     */
    internal fun applyStopLoss(w: OrderEntity, totalProfit: Double? = null, fromPosition: Boolean = false) {
        // Returns without feedback when no quote is cached for the contract, because both request
        // paths need the quote data.
        val code = exchange?.contractCode ?: ""

        val quote: MarketWsDataBean? = QuoteCache.getQuote(code)
        val data = quote?.data ?: return

        // A blank id creates a new stop order through StopOrderSubmitCoroutine. Otherwise the
        // existing pending stop record is required, and a missing record shows toast u instead of
        // sending anything.
        if (w.id.isBlank()) {
            showLoading()
            lifecycleScope.launch(Dispatchers.Default) {
                val result = withContext(
                    Dispatchers.IO,
                    StopOrderSubmitCoroutine(mContext, data, w, totalProfit, this@FuturesDayLineFragment)
                )
                if (result.errorCode == 0) {
                    withContext(Dispatchers.Main, DayLineDelayedRefreshLambda(this@FuturesDayLineFragment, w))
                } else {
                    withContext(Dispatchers.Main, DayLineRefreshLambda(this@FuturesDayLineFragment))
                }
            }
        } else {
            // The matching record is passed to SubmitOrderLambda in two argument positions, along
            // with fromPosition and totalProfit.
            val stoplossList = StopProfitLossCache.stopProfitLossList.filter { it.state == 0 }
            val item = stoplossList.firstOrNull { it.orderId == w.id }
            if (item != null) {
                showLoading()
                lifecycleScope.launch(Dispatchers.Default) {
                    val result = withContext(
                        Dispatchers.IO,
                        SubmitOrderLambda(
                            mContext,
                            w,
                            this@FuturesDayLineFragment,
                            data,
                            totalProfit,
                            item,
                            fromPosition,
                            item
                        )
                    )

                    if (result.errorCode == 0) {
                        withContext(Dispatchers.Main, DayLineDelayedRefresh(this@FuturesDayLineFragment, w))
                    } else {
                        withContext(Dispatchers.Main, RunRefresh(this@FuturesDayLineFragment))
                    }
                }
            } else {
                Toast.makeText(context, getString(R.string.u), Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * 儲存報警
     */
    internal fun saveWarning(w: OrderEntity) {
        // Matches an existing warning by warnId; if duplicates exist, lastOrNull takes the latest
        // one. A match goes to WarningPriceCoroutine, and no match builds a new WarningBean
        // locally without any network call.
        val list = WarningCache.getWarnings(UserPrefs.userId)
        val oldItem = list.lastOrNull { it.warnId == w.id }
        if (oldItem != null) {
            lifecycleScope.launch(Dispatchers.Default, block = WarningPriceCoroutine(w, this, oldItem))
        } else {
            lifecycleScope.launch(Dispatchers.Default) {
                // The contract key is the contract code followed by the isMainConnection text.
                // Example: code "AB" with isMainConnection 1 gives "AB1"; with no exchange the key
                // becomes "null".
                val contract = ContractCache.getContract(
                    (exchange?.contractCode ?: "")
                            + exchange?.isMainConnection?.toString()
                )
                // When isMainConnection is 0 the contract's own name is used; otherwise the
                // product name plus string za. With no cached contract the name is "??".
                val contractName = if (contract != null) {
                    if (contract.isMainConnection == 0) {
                        contract.contractName ?: ""
                    } else {
                        contract.productName + getString(R.string.za)
                    }
                } else {
                    "??"
                }

                // The new warning id is "warning_" followed by the current epoch millis.
                val warningBean = WarningBean(
                    "warning_" + System.currentTimeMillis(),
                    exchange?.contractCode ?: "",
                    contractName
                )

                if (w.price > lastPrice) {
                    //高於當前合約的價格，價格上漲報警
                    warningBean.warningUpPrice = w.price
                } else if (w.price < lastPrice) {
                    //低於當前合約的價格，價格下跌報警
                    warningBean.warningDownPrice = w.price
                } else {
                    //等於當前合約的價格，當做上漲價格處理
                    warningBean.warningUpPrice = w.price
                }

                // Stored and announced from the Default thread; MAIN-mode subscribers such as
                // warnedEvent still run on the main thread.
                WarningCache.putWarning(warningBean.warnId, warningBean)
                EventBus.getDefault().post(WarningEvent())

                // OrderRemoveCoroutine runs on the main thread once the warning has been stored.
                withContext(Dispatchers.Main, OrderRemoveCoroutine(this@FuturesDayLineFragment, w))
            }
        }
    }

    /**
     * Called before every reload and contract switch so quotes from the previous contract are not
     * mixed in. startTime and lastPrice are left as they were.
     */
    private fun resetQuoteState() {
        quoteReady = false
        averagePrice = 0.0
        lastTimestamp = 0.0
        elapsedTime = 0.0
        chartTimer.stop()
    }

    /**
     * Each trade event redraws only its own overlay, and only after the view exists, because the
     * redraw goes through binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3000(t: Trade3000WsEvent?) {
        if (isViewCreated) {
            refreshChartData("3000")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3001(t: Trade3001WsEvent?) {
        if (isViewCreated) {
            refreshChartData("3001")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3003(t: Trade3003WsEvent?) {
        if (isViewCreated) {
            refreshChartData("3003")
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3004(t: Trade3004WsEvent?) {
        if (isViewCreated) {
            refreshChartData("3004")
        }
    }

    override fun addDay() {
        // Loads one more earlier day while dayCount is below 4. The chart is disabled first;
        // loadPreviousDayData re-enables it on each early exit and on a failed response.
        if (dayCount < 4) {
            binding.chart.isEnabled = false //临时禁用
            loadPreviousDayData()
        }
    }

    override fun barChartClick(position: Int) {
        binding.chart.loadBarIndexData(position)
    }

    override fun cancel() {
        binding.highlightPopup.dismiss()
    }

    override fun doubleClick(index: Int) {

    }

    override fun lineChartClick(index: Int) {

    }

    /**
     * Passes the tapped analysis line, or null, to the analysis popup.
     */
    override fun modifyAnalysisLine(line: CustomLineEntity?, isClick: Boolean) {
        analysisPopWindow.setLineEntity(line, isClick)
    }

    override fun modifyLine(w: OrderEntity?, modifyTag: String, instrument: String) {
        // Chooses the popup from the entity's tag, or from modifyTag when no entity is given.
        // Example: w = null with modifyTag "3004" opens the stop popup with a null entity and the
        // given instrument. Tags 3000, 3001 and 3003 all share the order popup.
        when (w?.tag ?: modifyTag) {
            "Warning" -> {
                warningPopWindow.setOrder(w)
            }

            "3000", "3001", "3003" -> {
                orderPopWindow.setOrder(w)
            }

            "3004" -> {
                stopLossPopWindow.setContract(w, instrument)
            }

            else -> {}
        }
    }

    override fun move(h: Highlight, curItem: KEntity, entity: KEntity?) {
        // The tooltip is shown only when a quote is cached for the contract.
        if (exchange == null) return

        val code = exchange?.contractCode
        val quote = QuoteCache.getQuote(code ?: "")
        val average = quote?.data
        if (average != null) {
            binding.highlightPopup.show(h, curItem, entity, average)

            val width = binding.highlightPopup.width
            val screenWidth = CommonUtils.screenWidth
            // Moves the tooltip away from the crosshair near either edge. Example: a 300 px
            // tooltip with 5 dp = 15 px puts it at END when x < 315, and at START when x >
            // screenWidth − 315. In between, the gravity from the last move is kept.
            if (h.x < DensityUtil.dpToPx(mContext, 5f) + width) {
                //十字線靠近左側，提示框放到右邊
                val popParams = binding.highlightPopup.layoutParams as FrameLayout.LayoutParams
                popParams.gravity = Gravity.END
                binding.highlightPopup.layoutParams = popParams
            } else if (h.x > screenWidth - width - DensityUtil.dpToPx(mContext, 5f)) {
                //十字線靠近右側，提示框放到左邊
                val popParams = binding.highlightPopup.layoutParams as FrameLayout.LayoutParams
                popParams.gravity = Gravity.START
                binding.highlightPopup.layoutParams = popParams
            }
        }

    }

    /**
     * Pauses the chart and stops the bar timer while the page is hidden.
     */
    override fun onPause() {
        super.onPause()
        binding.chart.onPause()
        chartTimer.stop()
    }

    override fun onPageChanged(index: Int) {

    }

    /**
     * Refreshes the sub-chart settings, shows the cached quote without pushing it to the chart
     * (isLoading false), then reloads bars without the contract-switch flag.
     */
    override fun onResume() {
        super.onResume()
        binding.chart.refreshSubChartConfigIfNeeded()

        val code = exchange?.contractCode ?: ""
        val quote = QuoteCache.getQuote(code)
        val data = quote?.data
        if (data != null) {
            updateQuoteView(data, false)
        }

        loadKLineData(false)
    }

    /**
     * Hands both the current and next entity to the save popup, then shows it.
     */
    override fun saveTip(entity: OrderEntity?, nextEntity: OrderEntity) {
        saveLinePopWindow.setEntities(entity, nextEntity)
        saveLinePopWindow.showPopupWindow()
    }


    override fun subDay() {
        // Drops the leftmost day synchronously while dayCount is above 0, so the chart is enabled
        // again right away.
        if (dayCount > 0) {
            binding.chart.isEnabled = false //临时禁用
            binding.chart.removeLeftTimeEntities()
            dayCount--
            binding.chart.isEnabled = true
        }
    }

    override fun updateAnalysis() {
        // Debounces analysis redraws: each call cancels the pending job, so only the last call in
        // a burst runs. Example: three calls 50 ms apart run AnalysisLambda once, 200 ms after the
        // third.
        if (refreshJob?.isActive == true) {
            refreshJob?.cancel()
        }
        refreshJob = lifecycleScope.launch(Dispatchers.Default) {

            delay(200)

            withContext(Dispatchers.Main, AnalysisLambda(this@FuturesDayLineFragment))
        }
    }

    /**
     * Redraws only the warning overlay when a warning fires, once the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun warnedEvent(t: WarnedEvent?) {
        if (isViewCreated) {
            refreshChartData("Warning")

        }
    }

    override fun getLayoutId() = layoutResId

    override fun initViews() {

    }

    /**
     * Reads the ExchangeBean stored under "bean" in the host activity's intent. API 33 and above
     * use the typed overload; older versions use the deprecated one.
     */
    override fun loadExchangeArguments() {
        val extras = activity?.intent?.extras
        exchange = if (Build.VERSION.SDK_INT >= 33) {
            extras?.getParcelable("bean", ExchangeBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras?.getParcelable<ExchangeBean>("bean")
        }

        binding.chart.onCustomScaleListener = this
        binding.chart.highlightCallback = this
        binding.chart.onCustomCallback = this

        //图表拖动回调监听
        binding.chart.onChartCustomGestureListener = this
    }


    fun setExchangeAndLoad(exchange: ExchangeBean?) {

        // The quote state is reset before the new contract is set, so a late quote for the old
        // contract fails the quoteReady check.
        resetQuoteState()

        this.exchange = exchange

        // Before the view exists, the load is deferred by clearing isDataLoaded. Otherwise the
        // cached quote is shown and bars are reloaded as a contract switch.
        if (!isViewCreated) {
            isDataLoaded = false
            return
        } else {
            val code = exchange?.contractCode ?: ""
            val quote = QuoteCache.getQuote(code)
            val data = quote?.data
            if (data != null) {
                updateQuoteView(data, false)
            }
            //刷新周期里面的合约id
            loadKLineData(true)
        }

    }

    fun setPopupEnabled(enabled: Boolean, tag: Int?) {
        // Tags 1 to 6 map to the six overlay switches. Any other tag, including null, writes the
        // app-level stopProfitLossLine instead, leaving stopEnabled unchanged for this fragment. A
        // full redraw follows once the view exists.
        when (tag) {
            1 -> analysisEnabled = enabled
            2 -> entrustEnabled = enabled
            3 -> stopEnabled = enabled
            4 -> positionEnabled = enabled
            5 -> warningEnabled = enabled
            6 -> trade3000Enabled = enabled
            else -> {
                stopProfitLossLine = enabled
            }
        }

        if (isViewCreated) {
            refreshChartData()
        }
    }


    fun reloadKLine() {
        loadKLineData(true)
    }

    @SuppressLint("SetTextI18n")
    internal fun updateQuoteView(quote: QuoteBean, isLoading: Boolean) {

        // py is passed as the scale argument to every price formatted here.
        val py = quote.py
        val sellPrice = quote.ap1
        binding.sell1.text = CommonUtils.formatWithScale(sellPrice, py)
        binding.sell1Volume.text = CommonUtils.formatInteger(quote.as1)
        val buyPrice = quote.bp1
        binding.buy1.text = CommonUtils.formatWithScale(buyPrice, py)
        binding.buy1Volume.text = CommonUtils.formatInteger(quote.bs1)
        binding.turnover.text = CommonUtils.formatInteger(quote.tr)
        binding.totalVolume.text = CommonUtils.formatInteger(quote.ts)

        val newPrice = quote.lp
        // The price text, change text and all four colours are recomputed only when lp differs
        // from lastPrice.
        if (lastPrice != newPrice) {
            lastPrice = newPrice
            binding.latestPrice.text = CommonUtils.formatWithScale(newPrice, py)

            // The reference price is pslp when positive, otherwise pclp. When both are 0 or below,
            // the change text and colours keep their old values. Example: lp 105 with pslp 100
            // gives diff 5 and rate 5.0, shown as diff "/" rate "%".
            val settlePrice = if (quote.pslp > 0) quote.pslp else quote.pclp
            if (settlePrice > 0) {
                val diff = newPrice - settlePrice
                val rate = (diff / settlePrice) * 100
                binding.chgGain.text =
                    CommonUtils.formatWithScale(diff, py) + "/" + CommonUtils.formatTwoDecimals(
                        rate
                    ) + "%"
                setPriceColor(binding.latestPrice, newPrice, settlePrice)
                setPriceColor(binding.chgGain, newPrice, settlePrice)

                setPriceColor(binding.sell1, sellPrice, settlePrice)
                setPriceColor(binding.buy1, buyPrice, settlePrice)
            }
        }

        // Only loading callers push the quote, with elapsedTime and averagePrice, into the chart's
        // latest bar.
        if (isLoading) {
            binding.chart.updateLatest(quote, elapsedTime, averagePrice)
        }

    }

    /**
     * 计算均价和时间上的累计值
     */
    fun onMarketData(data: MarketWsDataBean?) {
        // Drops a quote when it has no data, no contract is set, the quote's cd belongs to another
        // contract, or quoteReady is still false.
        val quote = data?.data ?: return
        if (exchange?.contractCode.isNullOrBlank()) return
        if (quote.cd != exchange?.contractCode || !quoteReady) return

        // Seeds startTime once, as the quote time minus the time already accumulated.
        if (startTime == 0.0) {
            startTime = quote.ts - elapsedTime
        }

        // Updates the average only when one already exists and a previous quote was seen. It
        // passes this quote's lp × time gap, the gap, the previous time × old average and the
        // previous time to TradeUtils.computeRatio.
        if (averagePrice > 0 && lastTimestamp > 0) {
            val deltaTime = quote.ts - lastTimestamp
            val deltaTurnover = quote.lp * deltaTime
            averagePrice =
                TradeUtils.computeRatio(deltaTurnover, quote.ts - lastTimestamp, lastTimestamp * averagePrice, lastTimestamp)
        }

        // The first quote adds nothing. Example: ts 1000 then 1003 adds 3 to elapsedTime and sets
        // lastTimestamp to 1003.
        val timeDiff = if (lastTimestamp > 0) quote.ts - lastTimestamp else 0.0
        elapsedTime += timeDiff
        lastTimestamp = quote.ts.toDouble()

        // The bookkeeping above runs even without a view; only the hand-off to the throttler waits
        // for it.
        if (isViewCreated) {
            quoteRecorder.submitQuote(quote)
        }

    }

    /**
     * Implemented by the host context, as required by the cast in createModifyCallback. In this
     * class onDrawStart is called when analysis drawing opens, and onDrawFinish when the warning
     * popup is dismissed.
     */
    interface OnLineModifyCallback {
        fun onDrawCancel()
        fun onDrawStart()
        fun onDrawAdjust()
        fun onDrawConfirm()
        fun onDrawFinish()
    }

    fun setAnalysisDrawing(open: Boolean) {
        if (isViewCreated) {
            // Opening notifies the host with onDrawStart and then shows the popup; closing only
            // dismisses it. Nothing happens before the view exists.
            if (open) {
                //如果合约开始不是追踪当前天的报价的,不能画线
                if (dayCount > 0) {
                    Toast.makeText(mContext, getString(R.string.U2), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    getLineModifyCallback()?.onDrawStart()
                    analysisPopWindow.showPopupWindow()
                }
            } else {
                analysisPopWindow.dismiss()
            }
        }
    }

    fun setOrderPopupVisible(open: Boolean) {
        if (isViewCreated) {
            // Snapshot of pending orders for this contract, taken before the popup shows and
            // handed to RefreshChartOrdersDelayed.
            val orders = ConditionalOrderCache.orders.filter { it.state == 0 && it.contractCode == exchange?.contractCode }
            if (open) {
                orderPopWindow.showPopupWindow()

                refreshJob = lifecycleScope.launch(
                    Dispatchers.Default,
                    block = RefreshChartOrdersDelayed(orders, this)
                )
            } else {
                orderPopWindow.dismiss()
            }
        }
    }

    fun setStopLossPopupVisible(open: Boolean) {
        if (isViewCreated) {
            if (open) {
                stopLossPopWindow.showPopupWindow()
                // Waits 500 ms after showing the stop popup, then runs UpdateChartStopLine on the
                // main thread.
                refreshJob = lifecycleScope.launch(Dispatchers.Default) {
                    delay(500)

                    withContext(Dispatchers.Main, UpdateChartStopLine(this@FuturesDayLineFragment))
                }
            } else {
                stopLossPopWindow.dismiss()
            }
        }
    }

    fun setWarningPopupVisible(open: Boolean) {
        if (isViewCreated) {
            if (open) {
                // Pending warnings for this contract are collected before the popup shows and
                // passed to WarnLoadCoroutine.
                val warningList =
                    WarningCache.getWarnings(UserPrefs.userId).filter { it.state == 0 && it.contractCode == exchange?.contractCode }
                warningPopWindow.showPopupWindow()
                refreshJob = lifecycleScope.launch(
                    Dispatchers.Default,
                    block = WarnLoadCoroutine(warningList, this)
                )
            } else {
                warningPopWindow.dismiss()
            }
        }
    }

    fun getLineModifyCallback(): OnLineModifyCallback? {
        return modifyCallback
    }

    private fun createModifyCallback(): OnLineModifyCallback {
        return contextRef.get() as OnLineModifyCallback
    }

    private fun loadPreviousDayData() {
        // Without an exchange, the chart is re-enabled and nothing loads.
        val current = exchange ?: run {
            binding.chart.isEnabled = true
            return
        }
        // Asks for the calendar day one step further back than the days already shown. Example:
        // dayCount 1 requests offset 2.
        val nextDay = dayCount + 1
        val code = StringUtils.getDisplayCode(current) ?: ""

        // Fetches only when today's calendar entry exists and the earlier entry has a non-blank
        // nowDate; every other path re-enables the chart. Rows with a closePrice that is null or 0
        // are skipped, and times are parsed with second precision.
        if (TradeCalendarUtils.findBeanAtTime(exchange?.productCode, System.currentTimeMillis(), 0) != null) {
            val calendarBean =
                TradeCalendarUtils.findBeanAtTime(exchange?.productCode, System.currentTimeMillis(), nextDay)
            if (calendarBean != null && !calendarBean.nowDate.isNullOrBlank()) {
                lifecycleScope.launch(Dispatchers.Default) {
                    // 获取接口数据
                    val result = withContext(
                        Dispatchers.IO,
                        TimeLineFetchCoroutine(mContext, code, calendarBean, this@FuturesDayLineFragment)
                    )
                    if (result.retCode == 0) {
                        val records = ArrayList<KEntity>()
                        result.data?.dataList?.forEach {
                            if ((it.closePrice ?: 0.0) > 0) {
                                val item = KEntity(
                                    DateUtils.parseToMillis(it.time, "yyyy-MM-dd HH:mm:ss")
                                )
                                item.setAvg(it.avgPrice)
                                item.setHigh(it.highPrice)
                                item.setLow(it.lowPrice)
                                item.setOpen(it.openPrice)
                                item.setClose(it.closePrice)
                                item.setVolume(it.volume)
                                item.setCount(it.count)
                                item.setPslp(it.pslp)
                                item.setTr(it.tr)
                                records.add(item)
                            }
                        }
                        // Non-empty results are cached under "pre_<code>_<date>".
                        // LeftTimeAppendCoroutine runs even for an empty list.
                        if (records.isNotEmpty()) {
                            TimelineCache.putTimeline(
                                "pre_" + code + "_" + calendarBean.nowDate,
                                TimeKEntity(calendarBean.nowDate, records)
                            )
                        }
                        withContext(
                            Dispatchers.Main,
                            LeftTimeAppendCoroutine(records, this@FuturesDayLineFragment, calendarBean)
                        )
                    } else {
                        withContext(Dispatchers.Main) { binding.chart.isEnabled = true }
                    }
                }
            } else {
                binding.chart.isEnabled = true
            }
            return
        }
        LogUtils.d("指定日期的分时 mBean：" + JsonUtils.gson.toJson(exchange))
        binding.chart.isEnabled = true
    }

    internal fun loadNextDayData() {
        // Mirrors loadPreviousDayData but asks for offset dayIndex + 1 and hands the rows to
        // AppendTimeLineCoroutine. It does nothing unless earlier days are shown (dayCount > 0).
        if (exchange != null && dayCount > 0) {
            binding.chart.isEnabled = false
            val code = exchange?.let { StringUtils.getDisplayCode(it) } ?: ""

            if (TradeCalendarUtils.findBeanAtTime(exchange?.productCode, System.currentTimeMillis(), 0) != null) {
                val calendarBean =
                    TradeCalendarUtils.findBeanAtTime(exchange?.productCode, System.currentTimeMillis(), dayIndex + 1)
                if (calendarBean != null && !calendarBean.nowDate.isNullOrBlank()) {
                    lifecycleScope.launch(Dispatchers.Default) {
                        // 获取接口数据
                        val result = withContext(
                            Dispatchers.IO,
                            PageListFetcher(mContext, code, calendarBean, this@FuturesDayLineFragment)
                        )
                        if (result.retCode == 0) {
                            val records = ArrayList<KEntity>()
                            result.data?.dataList?.forEach {
                                if ((it.closePrice ?: 0.0) > 0) {
                                    val item = KEntity(
                                        DateUtils.parseToMillis(it.time, "yyyy-MM-dd HH:mm:ss")
                                    )
                                    item.setAvg(it.avgPrice)
                                    item.setHigh(it.highPrice)
                                    item.setLow(it.lowPrice)
                                    item.setOpen(it.openPrice)
                                    item.setClose(it.closePrice)
                                    item.setVolume(it.volume)
                                    item.setCount(it.count)
                                    item.setPslp(it.pslp)
                                    item.setTr(it.tr)
                                    records.add(item)
                                }
                            }
                            // Uses the same "pre_" cache key as the earlier-day history, so both
                            // loaders share entries for the same date.
                            if (records.isNotEmpty()) {
                                TimelineCache.putTimeline(
                                    "pre_" + code + "_" + calendarBean.nowDate,
                                    TimeKEntity(calendarBean.nowDate, records)
                                )
                            }
                            withContext(
                                Dispatchers.Main,
                                AppendTimeLineCoroutine(records, this@FuturesDayLineFragment, calendarBean)
                            )
                        } else {
                            withContext(Dispatchers.Main) { binding.chart.isEnabled = true }
                        }
                    }
                } else {
                    binding.chart.isEnabled = true
                }
                return
            }
            LogUtils.d("指定日期的分时 mBean：" + JsonUtils.gson.toJson(exchange))
            binding.chart.isEnabled = true
        }
    }

    internal fun loadTradeCalendar() {
        // Launched on IO and then switched to IO again. A non-zero retCode is ignored; a zero
        // hands the result to DateParseLambda on main.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = withContext(
                Dispatchers.IO,
                ApiCallSuspendTask(mContext, this@FuturesDayLineFragment)
            )
            if (result.retCode == 0) {
                withContext(Dispatchers.Main, DateParseLambda(result, this@FuturesDayLineFragment))
            }
        }
    }

    /** 切换周期 切换合约 */
    private fun loadKLineData(isSwitchCode: Boolean = false) {

        resetQuoteState() //重置合约报价记录时间
        // Without an exchange nothing loads, but the quote state has already been reset.
        val contractCode = exchange?.let { StringUtils.getDisplayCode(it) } ?: return

        // A code that differs from the chart's current contract counts as a switch, so cached bars
        // are loaded first.
        val needClearOldData = contractCode != binding.chart.contractCode

        //获取当前时间的交易日历
        val calendarBean =
            TradeCalendarUtils.findBeanAtTime(exchange?.productCode, System.currentTimeMillis(), 0)

        // 切换了合约，先加载缓存的K线
        if (needClearOldData) {
            // The cache load and the network fetch are separate launches on Default, with no
            // ordering between them.
            lifecycleScope.launch(
                Dispatchers.Default,
                block = KEntitiesCacheLoad(contractCode, calendarBean, this)
            )
        }

        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(
                Dispatchers.IO,
                FetchTimeLineTask(mContext, contractCode, this@FuturesDayLineFragment)
            )

            if (result.retCode == 0) {
                val records = mutableListOf<KEntity>()
                // Rows with a closePrice that is null or 0 are skipped; here the date and time
                // fields are joined and parsed with minute precision.
                result.data?.result?.forEach {
                    if ((it.closePrice ?: 0.0) > 0) {
                        val item = KEntity(
                            DateUtils.parseToMillis(
                                "${it.date} ${it.time}",
                                "yyyy-MM-dd HH:mm"
                            )
                        )
                        item.setAvg(it.avgPrice)
                        item.setHigh(it.highPrice)
                        item.setLow(it.lowPrice)
                        item.setOpen(it.openPrice)
                        item.setClose(it.closePrice)
                        item.setVolume(it.volume)
                        item.setCount(it.count)
                        item.setPslp(it.pslp)
                        item.setTr(it.tr)
                        records.add(item)
                    }
                }

                // Without a calendar entry, the date is "" and the cache key ends in "_null"; for
                // example "AB_null". The cache is written even when no rows were kept.
                val date = calendarBean?.nowDate ?: ""

                TimelineCache.putTimeline(
                    "${contractCode}_${calendarBean?.nowDate}",
                    TimeKEntity(date, records)
                )

                // ChartRefreshTask receives the rows, both flags, the calendar entry and the code
                // on the main thread.
                withContext(
                    Dispatchers.Main,
                    ChartRefreshTask(
                        this@FuturesDayLineFragment,
                        records,
                        isSwitchCode,
                        needClearOldData,
                        calendarBean,
                        contractCode
                    )
                )
            }
        }
    }

    internal fun updateTimeFrame(serverTimeMillis: Long) {

        // Get current trading time info for the contract
        val calendarBean = TradeCalendarUtils.findBeanAtTime(exchange?.productCode, System.currentTimeMillis(), 0)

        if (calendarBean != null) {
            val frameList = calendarBean.frameList

            for (frame in frameList) {
                val startMillis = DateUtils.parseToMillis(
                    frame.startDateTime,
                    "yyyy-MM-dd HH:mm:ss", Locale.CHINA
                )
                val endMillis = DateUtils.parseToMillis(
                    frame.endDateTime,
                    "yyyy-MM-dd HH:mm:ss", Locale.CHINA
                )

                // Frames are half-open. Example: for a frame from 09:00:00 to 10:15:00, 10:14:59
                // starts the timer with frequency 60 and 10:15:00 does not match. The first
                // matching frame returns; no match, or no calendar, stops the timer.
                if (startMillis <= serverTimeMillis && serverTimeMillis < endMillis) {
                    val freq = 60

                    // 交易时段内启动计时器
                    chartTimer.start(serverTimeMillis, freq)
                    return
                }
            }
        }
        chartTimer.stop()
    }

    private fun modifyOrder(w: OrderEntity) {
        // Editing requires a pending conditional order with the same id; otherwise toast s8 shows
        // and no loading indicator appears.
        val all = ConditionalOrderCache.orders.filter { it.state == 0 }
        val item = all.firstOrNull { it.orderId == w.id }
        if (item == null) {
            Toast.makeText(mContext, getString(R.string.s8), Toast.LENGTH_SHORT).show()
            return
        }

        showLoading()

        lifecycleScope.launch(Dispatchers.Default, block = SubmitStopOrder(w, this))
    }

    /**
     * On dismiss of the warning popup, the host is told drawing finished and the Warning overlay
     * is reset with isKeepDraw = true. Any pending delayed redraw is cancelled, then draw mode is
     * left.
     */
    class PopupDismissListener(private val fragment: FuturesDayLineFragment) : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            fragment.apply {
                //关闭弹窗时同时退出画区域模式
                getLineModifyCallback()?.onDrawFinish()
                resetDrawByTag(true, "Warning")
                if (refreshJob?.isActive == true) refreshJob?.cancel()
                binding.chart.exitDrawModel()
            }
        }
    }

    internal class TradeSaveCoroutine(
        private val fragment: FuturesDayLineFragment,
        private val result: HttpResult<Trade3003Bean>
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Dismisses loading, waits 500 ms, then adds the returned order to the cache for the
         * current user and resets the 3003 overlay. With null data only the loading indicator is
         * dismissed.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.dismissLoading()
            delay(500)
            result.data?.let {
                ConditionalOrderCache.addOrder(UserPrefs.getUserId(), it)
                fragment.resetDrawByTag(false, "3003")
            }
        }
    }

    internal class HideLoadingCoroutine(
        private val fragment: FuturesDayLineFragment
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Only dismisses the fragment's loading indicator.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.dismissLoading()
        }
    }

    /**
     * @description: 接口请求
     */
    class ApiCallCoroutine(
        private val context: Context?,
        private val fragment: FuturesDayLineFragment,
        private val map: MutableMap<String, Any>
    ) : suspend (CoroutineScope) -> HttpResult<Trade3003Bean> {
        /**
         * Sends the map through ApiClient's service. Any Throwable is turned into a result by
         * ApiException.factory and cast to HttpResult, so the caller always gets a result back and
         * branches on errorCode. Toasts and activity starts switch to Main, because this runs on
         * IO.
         */
        override suspend fun invoke(scope: CoroutineScope): HttpResult<Trade3003Bean> {
            val httpResult: HttpResult<Trade3003Bean> = try {
                ApiClient.getService(fragment.hostContext).request(map)
            } catch (e: Throwable) {
                val exception = ApiException.factory.map(context, e)
                LogUtils.error("ApiCaller", e.message)
                exception
            } as HttpResult<Trade3003Bean>
            // Code 0 does nothing; 504, 4001 and 4002 only log; 400 and 500 show fixed text. 4000
            // shows the server message only while Hawk "networkStatus" (default 1) equals 1. Any
            // other code shows a non-null message.
            when (httpResult.errorCode) {
                0 -> {
                }

                504 -> {
                    LogUtils.warn("断网中，没有网络缓存")
                }

                400 -> {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast("param error")
                    }
                }

                500 -> {
                    withContext(Dispatchers.Main) {
                        CommonUtils.showToast("server error")
                    }
                }

                4000 -> {
                    if (Hawk.get("networkStatus", 1) == 1) {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(httpResult.message)
                        }
                    }
                }

                4001 -> {
                    LogUtils.warn("网络连接超时或者网络连接不可达")
                }

                4002 -> {
                    LogUtils.info("IO异常")
                }

                -1 -> {
                    withContext(Dispatchers.Main) {
                        // When getLoginCache() returns null, null != 0 is true, so the fingerprint
                        // screen opens if fingerprintLogin is on; only an empty cache or
                        // fingerprintLogin off leads to LoginActivity.
                        if (fingerprintLogin && UserPrefs.getLoginCache()?.size != 0) {
                            context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                        } else context?.startActivity(Intent(context, LoginActivity::class.java))
                    }
                }

                else -> {
                    httpResult.message?.let {
                        withContext(Dispatchers.Main) {
                            CommonUtils.showToast(it)
                        }
                    }
                }
            }
            return httpResult
        }
    }
}
