/*
 * KLineView wraps a stock chart view and turns trading data into price lines on it. Stop orders
 * and price warnings become OrderEntity entries in the K chart config's order list, each kind
 * replaced as a group by its tag. Mode methods switch the shared chart config between drawing,
 * limit editing and idle, then call refresh or update on the chart. Modified analysis lines are
 * written to AnalysisCache on save or on leaving draw mode. Highlight, tap and load-more events
 * from the chart are passed on to the host callbacks.
 */
package com.peltalix.www.view.chart

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.github.brivelio.StockChart
import com.github.brivelio.childchart.biaschart.BiasChart
import com.github.brivelio.childchart.ccichart.CciChart
import com.github.brivelio.childchart.crchart.CrChart
import com.github.brivelio.childchart.dmachart.DmaChart
import com.github.brivelio.childchart.kchart.KChart
import com.github.brivelio.childchart.kchart.KChartAxis
import com.github.brivelio.childchart.kdjchart.KdjChart
import com.github.brivelio.childchart.macdchart.MacdChart
import com.github.brivelio.childchart.obvchart.ObvChart
import com.github.brivelio.childchart.psychart.PsyChart
import com.github.brivelio.childchart.rsichart.RsiChart
import com.github.brivelio.childchart.timebar.TimeBarConfig
import com.github.brivelio.childchart.ty1chart.TianYan1Chart
import com.github.brivelio.childchart.ty2chart.TianYan2Chart
import com.github.brivelio.childchart.volumechart.VolumeChart
import com.github.brivelio.childchart.wrchart.WrChart
import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.Highlight
import com.github.brivelio.entities.KEntity
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.app.AnalysisCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.utils.StringUtils
import com.github.brivelio.listener.ChartGestureListener
import listener.HighlightListener

/**
 * The chart calls these interfaces on the view, which forwards the events to its own nullable
 * callbacks, so an unset callback simply drops the event.
 */
class KLineView(context: Context) : FrameLayout(context),
    HighlightListener,
    ChartGestureListener,
    StockChart.CustomGestureCallback,
    KChartAxis.KChartCallback,
    KChartAxis.LoadMoreListener {

    /**
     * Last precision applied by initConfig, compared to skip reconfiguration; since it starts at
     * 0, a first call with precision 0 changes nothing.
     */
    private var mPrecision = 0

    /**
     * Last time bar type applied by initConfig; since it starts at 0, a first call with type 0
     * leaves the time bar type as it is.
     */
    private var mType = 0

    var contractCode: String = ""

    /**
     * Set by onBrokenLineCreate and cleared by exitDrawModel and saveAnalysisLine.
     */
    var isCreateBroken: Boolean = false

    var highlightCallback: HighlightCallback? = null

    var loadMoreCallback: LoadMoreCallback? = null
        private set

    private var onChartCustomGestureListener: OnChartCustomGestureListener? = null

    var onCustomCallback: OnCustomCallback? = null

    var isLoadData = false

    /**
     * Clears a selected stop order that no longer exists, builds two price lines per qualifying
     * order, swaps them into the order list and redraws.
     */
    fun drawStopData(data: List<Trade3004Bean>?, priceUnit: Double) {

        mKChartConfig.setPrice(priceUnit)

        // All four must hold: data non-empty, a selected order with a non-blank id and tag "3004",
        // and no incoming order with that id; a null or empty list keeps the selection.
        if (!data.isNullOrEmpty()
            && !mKChartConfig.selectedOrder()?.id.isNullOrBlank()
            && mKChartConfig.selectedOrder()?.tag == "3004"
            && (data.find { it.orderId == mKChartConfig.selectedOrder()!!.id } == null)
        ) {
            mKChartConfig.setSelectedOrder(null)

            // Tells the host about the dropped selection, passing whatever selectedOrder() returns
            // after it was cleared.
            onCustomCallback?.modifyLine(mKChartConfig.selectedOrder(), "3004", contractCode)

        }

        val stopList = arrayListOf<OrderEntity>()
        data?.forEach {
            // Only orders for the current contract with positive volume are drawn, so an order
            // with volume 0 yields no lines.
            if (contractCode == it.contractCode && it.volume > 0) {

                val upPrice = it.triggerProfitPrice
                // Entry at the profit trigger price; both entries of one order share its orderId.
                stopList.add(
                    OrderEntity().apply {
                        tag = "3004"
                        id = it.orderId
                        direction = it.direction ?: ""
                        volume = it.volume
                        price = upPrice
                        priceTag = context.getString(R.string.nb)
                        priceTagColor = Color.parseColor("#80CC0000")
                        select = false
                    }
                )

                val downPrice = it.triggerLossPrice
                // Entry at the loss trigger price.
                stopList.add(
                    OrderEntity().apply {
                        tag = "3004"
                        id = it.orderId
                        direction = it.direction ?: ""
                        volume = it.volume
                        price = downPrice
                        priceTag = context.getString(R.string.Ha)
                        priceTagColor = Color.parseColor("#80009900")
                        select = false
                    }
                )

            }
        }

        // An empty or null list is replaced outright; otherwise only "3004" entries are swapped,
        // e.g. 2 warnings plus 2 old stop lines and one new order give 2 warnings plus 2 new stop
        // lines.
        if (mKChartConfig.orderList().isNullOrEmpty()) {
            mKChartConfig.setOrderList(stopList)
        } else {
            mKChartConfig.orderList()?.removeIf {
                it.tag.equals("3004")
            }
            mKChartConfig.orderList()?.addAll(stopList)
        }


        mStockChart.refresh()
    }


    /**
     * Same flow as drawStopData for price warnings under tag "Warning", with no volume filter.
     */
    fun drawWarningData(data: List<WarningBean>?) {
        if (!data.isNullOrEmpty() && mKChartConfig.selectedOrder()?.id?.isNotBlank() == true &&
            mKChartConfig.selectedOrder()?.tag == "Warning" &&
            (data.find { it.warnId == mKChartConfig.selectedOrder()!!.id } == null)
        ) {
            mKChartConfig.setSelectedOrder(null)

            onCustomCallback?.modifyLine(
                mKChartConfig.selectedOrder(),
                "Warning",
                contractCode
            )

        }

        val warningDataList = arrayListOf<OrderEntity>()
        data?.forEach {
            if (it.contractCode == contractCode) {
                val selected = mKChartConfig.selectedOrder()
                // The warning that is currently selected is not rebuilt, so the list never holds a
                // second entry with the selected id.
                if (selected == null || selected.id != it.warnId) {
                    // Each bound is added only when positive, so a warning with only an up price
                    // yields one line.
                    if (it.warningUpPrice > 0) {
                        warningDataList.add(
                            OrderEntity().apply {
                                tag = "Warning"
                                id = it.warnId
                                price = it.warningUpPrice
                                priceTag = context.getString(R.string.W6)
                                select = false
                            }
                        )
                    }
                    if (it.warningDownPrice > 0) {
                        warningDataList.add(
                            OrderEntity().apply {
                                tag = "Warning"
                                id = it.warnId
                                price = it.warningDownPrice
                                priceTag = context.getString(R.string.l9)
                                select = false
                            }
                        )
                    }
                }
            }
        }

        // Same replace-by-tag merge as for stop lines, so stop and limit entries survive.
        if (mKChartConfig.orderList().isNullOrEmpty()) {
            mKChartConfig.setOrderList(warningDataList)
        } else {
            mKChartConfig.orderList()?.removeIf {
                it.tag.equals("Warning")
            }
            mKChartConfig.orderList()?.addAll(warningDataList)
        }


        mStockChart.refresh()
    }

    /**
     * Switches the chart into drawing mode for the given tag and starts a new analysis line.
     */
    fun enterAnalysis(
        tag: String,
        period: String,
        exchangeBean: ExchangeBean?,
        prePrice: Double?
    ) {
        mChartConfig.setRefresh(true)
        mChartConfig.setTag(tag)
        mChartConfig.setDrawing(true)

        mChartConfig.setLimitMode(false)

        // Limit price comes from the tick size parsed from the contract code; with a null bean the
        // previous limit price stays.
        exchangeBean?.let {
            mKChartConfig.setLimitPrice(
                StringUtils.parseTickSize(it.contractCode)
            )
        }

        prePrice?.let {
            mKChartConfig.setPrice(it)
        }
        addAnalysisLine(tag, period, exchangeBean)

    }


    /**
     * Drawing and limit mode are set as opposites, so exactly one is on after this call.
     */
    fun enterDrawModel(isDraw: Boolean) {
        if (isDraw) {
            mChartConfig.setDrawing(true)
            mChartConfig.setLimitMode(false)
        } else {
            mChartConfig.setDrawing(false)
            mChartConfig.setLimitMode(true)
        }

        mChartConfig.setRefresh(true)

        mStockChart.update()
    }

    /**
     * Leaves drawing mode and persists every finished line whose isModified flag is set.
     */
    fun exitDrawModel() {
        isCreateBroken = false
        mChartConfig.setRefresh(true)
        mChartConfig.setLimitMode(false)

        mChartConfig.setTag("")

        if (mChartConfig.isDrawing()) {
            mChartConfig.setDrawing(false)

            var needReload = false

            // Saved lines plus the line being edited, so edits to either are persisted.
            val tempList = arrayListOf<CustomLineEntity>()
            tempList.addAll(mKChartConfig.analysisLines())
            val edit = mKChartConfig.analysisLine()
            // A line still in progress is not saved, because its points are not all placed yet.
            if (edit != null && !edit.isInProgress) {
                tempList.add(edit)
            }

            tempList.forEach {
                if (it.isModified && !it.isInProgress) {
                    it.isModified = false
                    val cache = AnalysisCache
                    cache.saveLine(viewTag, it.id, it)
                    needReload = true
                }
            }
            // Flushes once after the loop, and only if at least one line was saved.
            if (needReload) {
                AnalysisCache.flush()
            }

            mKChartConfig.setEditingLine(null)

            // The host reloads analysis lines after the save; the else branch only clears the
            // editing line and redraws.
            onCustomCallback?.updateAnalysis()
        } else {
            mKChartConfig.setEditingLine(null)

            mStockChart.refresh()
        }
    }

    /**
     * Applies precision and time bar type only when they differ from the last call.
     */
    fun initConfig(precision: Int, type: Int) {
        var mapChange = false

        if (mPrecision != precision) {
            mPrecision = precision
            mapChange = true
            mChartConfig.setPrecision(precision)
        }

        if (mType != type) {
            mType = type
            mTimeBarConfig.setType(
                when (type) {
                    1 -> TimeBarConfig.TimeBarType.Compact()
                    6, 5, 4
                        -> TimeBarConfig.TimeBarType.Extended()
                    else -> TimeBarConfig.TimeBarType.Standard()
                }
            )
        }

        // Formatter and config are reassigned only on a precision change; a type change alone
        // updates only the time bar config.
        if (mapChange) {
            mLeftLabelConfig.setFormatter {

                // The value is cast to Double, and contractCode is read at format time, so later
                // changes to it apply.
                StringUtils.formatVolume(
                    this@KLineView.context, it as Double, contractCode
                )
            }
            mKChartConfig.setLeftLabelConfig(mLeftLabelConfig)

            mStockChart.config = mChartConfig
        }
    }

    /**
     * Marking the line modified makes exitDrawModel or saveAnalysisLine persist the lock state.
     */
    fun lockAnalysisLine(boolean: Boolean) {
        mKChartConfig.analysisLine()?.isLock = boolean
        mKChartConfig.analysisLine()?.isModified = true

        mStockChart.refresh()
    }

    /**
     * Enters limit editing for a limit order under tag "3003" and applies the new values to the
     * selected order.
     */
    fun modifyLimit(
        direction: String?, volume: Double?,
        preEntryPrice: Double?
    ) {
        mChartConfig.setTag("3003")
        mChartConfig.setRefresh(true)
        mChartConfig.setDrawing(false)

        mChartConfig.setLimitMode(true)

        preEntryPrice?.let {
            mKChartConfig.setLimitPrice(it)
        }

        if (mKChartConfig.selectedOrder() != null) {
            // Each value replaces the order's field only when given; with no selected order both
            // are ignored.
            if (direction != null) {
                mKChartConfig.selectedOrder()?.direction = direction
            }
            if (volume != null) {
                mKChartConfig.selectedOrder()?.volume = volume
            }
        }

        mStockChart.refresh()
    }

    /**
     * Like modifyLimit under tag "3004", but only volume is updated on the selected order.
     */
    fun modifyStop(volume: Double, preEntryPrice: Double?) {
        mChartConfig.setTag("3004")
        mChartConfig.setRefresh(true)
        mChartConfig.setDrawing(false)

        mChartConfig.setLimitMode(true)

        preEntryPrice?.let {
            mKChartConfig.setLimitPrice(it)
        }

        mKChartConfig.selectedOrder()?.volume = volume

        mStockChart.refresh()
    }

    /**
     * Enters limit editing for a warning; unlike the other modify methods the limit price is
     * always set.
     */
    fun modifyWarn(preEntryPrice: Double) {
        mChartConfig.setTag("Warning")
        mChartConfig.setRefresh(true)
        mChartConfig.setDrawing(false)

        mChartConfig.setLimitMode(true)

        mKChartConfig.setLimitPrice(preEntryPrice)

        mStockChart.refresh()
    }

    fun onBrokenLineCreate() {
        isCreateBroken = true
    }

    /**
     * Clamps the highlighted index into the visible range and reports that candle and the one
     * before it.
     */
    override fun onHighlight(highlight: Highlight) {
        if (highlightCallback != null) {
            val list = mChartConfig.kEntities
            val start = mStockChart.startIndex() ?: -1
            val end = mStockChart.endIndex() ?: -1
            var index = highlight.idx
            // A missing start index becomes -1 and cancels the highlight; e.g. start 20, end 80,
            // idx 95 clamps to 80 and passes entries 80 and 79.
            if (start > -1) {
                if (index < start) {
                    index = start
                }
                if (index > end) {
                    index = end
                }

                highlightCallback?.move(
                    highlight,
                    list[index],
                    if (index > 0) list[index - 1] else null
                )
            } else {
                highlightCallback?.cancel()
            }
        }
    }

    override fun onHighlightBegin() {
    }

    override fun onHighlightEnd() {
        highlightCallback?.cancel()
    }

    override fun onLeftLoadMore() { // Load left more data.
        loadMoreCallback?.let { it.load() }
    }

    /**
     * Repositions the expand button after every layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        layoutExpandButton()
    }


    fun onPause() {
        mStockChart.pause()
    }

    override fun onRightLoadMore() {
    }

    /**
     * Makes the first valid size rebuild the child charts even if it matches the old size.
     */
    private var hasMeasuredSize = false

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Zero or negative sizes occur before measurement and are ignored.
        if (w <= 0 || h <= 0) return

        val sizeChanged = (w != oldw || h != oldh)

        if (sizeChanged || !hasMeasuredSize) {
            hasMeasuredSize = true
            refreshSubChartConfigIfNeeded()
        }
    }

    /**
     * The index picks the child chart that was tapped; the K chart gets the tap coordinates, and
     * indicator charts get only the index.
     */
    override fun onTap(x: Float, y: Float, index: Int) {
        val chartView = mStockChart.childCharts[index].chartView()

        if (chartView is KChart) {
            onChartCustomGestureListener?.lineChartClick(
                x,
                y,
                index,
                chartView
            )
        } else if (chartView is VolumeChart
            || chartView is MacdChart
            || chartView is RsiChart
            || chartView is BiasChart
            || chartView is KdjChart
            || chartView is PsyChart
            || chartView is WrChart
            || chartView is CrChart
            || chartView is ObvChart
            || chartView is CciChart
            || chartView is DmaChart
            || chartView is TianYan1Chart
            || chartView is TianYan2Chart
        ) {
            onChartCustomGestureListener?.barChartClick(index, chartView)
        }
    }

    /**
     * Without height the child charts cannot be sized, so the rebuild waits for onSizeChanged.
     */
    fun refreshSubChartConfigIfNeeded() {
        if (height <= 0) return

        rebuildChildCharts()

        mStockChart.config = mChartConfig
    }


    /**
     * The selection is always cleared, while limit mode is turned off only when shouldRefresh is
     * true.
     */
    fun resetLimit(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            mChartConfig.setLimitMode(false)
        }

        mKChartConfig.setSelectedOrder(null)

        mStockChart.refresh()
    }

    /**
     * Unlike exitDrawModel, this saves only the editing line and flushes the cache at once.
     */
    fun saveAnalysisLine() {
        isCreateBroken = false

        mChartConfig.setTag("")

        val editLine = mKChartConfig.analysisLine()
        if (editLine != null && !editLine.isInProgress) {
            editLine.isModified = false
            val cache = AnalysisCache
            cache.saveLine(viewTag, editLine.id, editLine)
            cache.flush()
        }

        mStockChart.refresh()

        onCustomCallback?.modifyAnalysisLine(mKChartConfig.analysisLine(), isCreateBroken)
    }

    /**
     * Receives taps routed by onTap, split by chart type.
     */
    interface OnChartCustomGestureListener {
        fun lineChartClick(
            x: Float, y: Float,
            index: Int,
            chartView: View
        )

        fun barChartClick(index: Int, view: View)

        fun doubleClick(index: Int)
    }

    /**
     * move receives the highlighted candle and the previous one, which is null at the first index.
     */
    interface HighlightCallback {
        fun move(highlight: Highlight, current: KEntity, last: KEntity?)

        fun cancel()
    }

    /**
     * Called from onLeftLoadMore when the chart asks for older data.
     */
    interface LoadMoreCallback {
        fun load()
    }

    /**
     * Host hooks for order line changes, analysis line saves and reloads.
     */
    interface OnCustomCallback {
        fun modifyLine(order: OrderEntity?, tag: String = "", process: String)

        fun modifyAnalysisLine(analyse: CustomLineEntity?, isCreateBroken: Boolean)

        fun updateAnalysis()

        fun saveTip(edit: OrderEntity?, tip: OrderEntity)
    }
}
