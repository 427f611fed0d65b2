/*
 * Hosts a stock chart inside a FrameLayout and turns trade beans, stop and warning requests and
 * cached analysis lines into chart entities for the current contractCode. Order, position and
 * entrust beans become OrderEntity lines in the shared list from mKChartConfig.X(). Each draw
 * method replaces only the entries with its own tag, so the other groups stay in place. Style
 * switches, gesture callbacks and line deletions act on the same configs, and line changes are
 * reported through OnCustomCallback. Every method that changes the chart ends by calling
 * mStockChart.g().
 */
package com.peltalix.www.view.chart

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import chartlistener.ChartEventListener
import com.github.brivelio.listener.ChartGestureListener
import com.github.brivelio.StockChart
import com.github.brivelio.childchart.kchart.KChartAxis
import com.github.brivelio.childchart.timebar.TimeBar
import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.KEntity
import com.github.brivelio.entities.OrderEntity
import com.github.brivelio.entities.copyLine
import com.peltalix.www.app.AnalysisCache
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.Trade3000Bean
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.bean.Trade3003Bean

/**
 * Of the implemented interfaces, only the callbacks centerValue, coordinate and doubleTap are
 * overridden in this part of the class.
 */
class KLineView(context: Context) : FrameLayout(context),
    ChartEventListener,
    ChartGestureListener,
    StockChart.CustomGestureCallback,
    KChartAxis.KChartCallback,
    KChartAxis.KChartListener {

    interface OnCustomCallback {
        fun saveTip(entity: OrderEntity?, tip: OrderEntity)
        fun modifyLine(entity: OrderEntity?, tag: String = "", contractCode: String)
        fun updateAnalysis()
        fun modifyAnalysisLine(line : CustomLineEntity?, isBroken : Boolean)
    }

    /**
     * Overwritten on every centerValue callback.
     */
    private var mCenterPrice = 0f
    /**
     * Used as the starting price of a new "Warning" entity when addWarn gets no entity.
     */
    private var mClose = 0.0

    /**
     * Every draw method skips beans whose contractCode differs from this one. It is also the base
     * of the ContractCache key (code plus "0") and the AnalysisCache key (code plus "_" plus
     * isMainConnection).
     */
    var contractCode : String = ""

    private val mMinSize = 0

    private var onCustomCallback : OnCustomCallback? = null

    private var onChartCustomGestureListener : OnChartCustomGestureListener? = null

    /**
     * Reset to false by deleteAnalysisLine, which then reports it through modifyAnalysisLine.
     */
    var isCreateBroken = false

    fun addWarn(entity: OrderEntity?,price : Double?){
        mChartConfig.G0("Warning")
        mChartConfig.C1(true)
        mChartConfig.A0(false)
        mChartConfig.l1(true)

        // A null price leaves c1 uncalled, so the previously set value remains.
        price?.let {
            mKChartConfig.c1(it)
        }

        // A passed entity goes through copyLine and the result is marked selected. Otherwise a
        // fresh selected "Warning" entity is created at mClose.
        if(entity!=null){
            mKChartConfig.x0(copyLine(entity).also { o -> o.select = true })
        } else mKChartConfig.x0(OrderEntity().also {
            it.tag = "Warning"
            it.price = mClose
            it.select = true
        })

        mStockChart.g()
        // Reports whatever D() returns after the redraw, tagged "Warning".
        onCustomCallback?.modifyLine(mKChartConfig.D(), "Warning", contractCode)
    }

    /**
     * Unlike addWarn, a null entity passes nothing to x0 and no modifyLine callback is made.
     */
    fun addStop(entity: OrderEntity?,
                stopPrice : Double?,
                profitPrice : Double?){
        mChartConfig.G0("3004")
        mChartConfig.C1(true)
        mChartConfig.A0(false)
        mChartConfig.l1(true)

        stopPrice?.let {
            mKChartConfig.c1(it)
        }
        profitPrice?.let {
            mKChartConfig.J0(it)
        }

        if(entity!=null){
            // A "3001" entity, the kind drawPositionData builds, is rebuilt field by field into a
            // new selected "3004" entity. Any other tag goes through copyLine with tag "3004".
            if(entity.tag == "3001") {
                mKChartConfig.x0(OrderEntity().also {
                    it.tag = "3004"
                    it.x = entity.x
                    it.y = entity.y
                    it.price = entity.price
                    it.direction = entity.direction
                    it.currency = entity.currency
                    it.volume = entity.volume
                    it.multiple = entity.multiple
                    it.select = true
                })
            } else mKChartConfig.x0(copyLine(entity,"3004").also { o -> o.select = true })
        }

        mStockChart.g()
    }

    interface OnChartCustomGestureListener {
        // 点击指标数值回调
        fun lineChartClick(x : Float, y : Float, index : Int, view : View)
        fun barChartClick(index : Int, view : View)
        //双击
        fun doubleClick(index : Int)
    }

    // 追加左侧数据
    fun appendLeftKEntities(data: List<KEntity>) {
        mChartConfig.f(data)
        mStockChart.g()
    }

    // 增量数据
    fun appendRightKEntities(data: List<KEntity>) {
        //最后一根非空k线位置
        val lastNoEmptyIndex = lastNoEmptyIndex
        // 更新数据
        val lastNoEmptyIndexAfterAppend = mChartConfig.J().indexOfLast {
            it.flag != 1
        }.let { lastNoEmptyIndex ==it }
        mChartConfig.h(data, mMinSize, lastNoEmptyIndexAfterAppend)

        // 同步K线副图样式
        syncKLineBarStylesForSubChartCount()

        // Re-applies the current main chart style after new data arrives.
        val mCurIndex = lineIndex(mCurKlineStyle)
        mKChartConfig.F0(mCurIndex)

        // Sub charts sit at child indices 2, 4 and 6. Each switch is guarded by the sub chart
        // count and the child count, so the index exists.
        if(kLineSubChartCount >= 1 && mStockChart.childCharts.size > 2)
            doBarChartSwitch(2, mCurBarStyle)

        if(kLineSubChartCount >= 2 && mStockChart.childCharts.size > 4)
            doBarChartSwitch(4, mCurBarStyle2)

        if(kLineSubChartCount >= 3 && mStockChart.childCharts.size > 6)
            doBarChartSwitch(6, mCurBarStyle3)

        // 更新视图
        mStockChart.g()
    }

    /** 切换副图 */
    fun doBarChartSwitch(index: Int, newType: String) {
        // Acts only on an in-range index that is not a TimeBar, passes isKLineBarChildIndex and
        // has a different style. Re-sending the same style is a no-op with no redraw.
        if (index <= mStockChart.childCharts.lastIndex &&
            mStockChart.childCharts[index] !is TimeBar &&
            isKLineBarChildIndex(index) &&
            isBarStyleChanged(index, newType)) {
            setBarChart(index, newType)
            // When barIndexLabelConfig returns null, the label update is skipped but the chart
            // still switches.
            barIndexLabelConfig(index)?.v(barIndex(newType))
            mStockChart.g()
        }
    }

    /** 切换主图 */
    fun doLineChartSwitch(newLineType: String) {
        // The name is saved before it is applied, so a repeated call with the same name returns at
        // once.
        if (UserPrefs.getKlineStyleName() == newLineType) return
        UserPrefs.setKlineStyleName(newLineType)
        mKChartConfig.F0(lineIndex(newLineType))
        mStockChart.g()
    }

    /** 绘制委托 */
    fun drawEntrustData(list : List<Trade3003Bean>?){
        val cacheList = arrayListOf<OrderEntity>()
        if (!list.isNullOrEmpty()) {
            val line = mKChartConfig.D()
            // When the selected entity has a non-blank id and no bean's orderId matches it, the
            // selection is cleared and modifyLine reports "3003". This match ignores contractCode.
            if(line != null && !line.id.isNullOrBlank())  {
                val bean = list.firstOrNull { data ->
                    data.orderId == mKChartConfig.D()!!.id
                }

                if (bean == null) {
                    mKChartConfig.x0(null)
                    onCustomCallback?.modifyLine(mKChartConfig.D(), "3003", contractCode)
                }
            }

            list.forEach { data ->
                if (contractCode != data.contractCode) return@forEach

                // The bean matching the selected entity is skipped, so it is not also drawn as an
                // unselected line.
                val select = mKChartConfig.D()?.let { selected -> selected.id == data.orderId } ?: false

                // 触发价为空或不大于 0 时不绘制
                val triggerPrice = data.triggerPrice?.toDoubleOrNull() ?: 0.0
                // A null or non-numeric triggerPrice becomes 0.0 and is skipped. For example
                // "12.5" draws at 12.5, while "abc" and "-1" draw nothing.
                if (triggerPrice <= 0.0 || select) return@forEach

                val item = OrderEntity()
                item.tag = "3003"
                item.id = data.orderId
                item.direction = data.direction ?: ""
                item.volume = data.volume
                item.price = triggerPrice
                item.select = false
                cacheList.add(item)
            }

            val existList = mKChartConfig.X()
            // If X() is null or empty, the new list is set through R0. Otherwise every "3003"
            // entry is removed and the new ones are appended, and entries with other tags are
            // kept.
            if (existList.isNullOrEmpty()) {
                mKChartConfig.R0(cacheList)
            } else {
                mKChartConfig.X()?.removeIf {item ->
                    item.tag == "3003"
                }
                mKChartConfig.X()?.addAll(cacheList)
            }

        } else {
            val existList = mKChartConfig.X()
            if (!existList.isNullOrEmpty()) {
                mKChartConfig.X()?.removeIf {item ->
                    item.tag == "3003"
                }
            }

            // With no beans, any selected entity with a non-blank id is cleared, whatever its tag.
            mKChartConfig.D()?.let { line ->
                if(line.id.isNullOrBlank()) return@let
                mKChartConfig.x0(null)
                onCustomCallback?.modifyLine(mKChartConfig.D(), "3003", contractCode)
            }
        }

        mStockChart.g()
    }

    /** 绘制持仓 */
    fun drawPositionData(list : List<Trade3001Bean>?, price : Double){
        // J0 receives the current price before any aggregation.
        mKChartConfig.J0(price)

        var buyCount = 0.0;
        var sellCount = 0.0;

        var buyMultiple = 0.0;
        var sellMultiple = 0.0;

        var buyPrice = 0.0;
        var sellPrice = 0.0;

        // Sums volume and price times volume per direction, while the multiple keeps the last
        // value seen. Directions other than "B" and "S" are ignored. Example: B 2 at 100 and B 3
        // at 110 give a count of 5 and a sum of 530.
        list?.forEach {
            if(contractCode != it.contractCode) return@forEach

            if(it.direction == "B") {
                buyMultiple = it.contractMultiple
                buyCount += it.volume.toDouble()
                buyPrice += it.tradePrice * it.volume.toDouble()
            } else if(it.direction == "S") {
                sellMultiple = it.contractMultiple
                sellCount += it.volume.toDouble()
                sellPrice += it.tradePrice * it.volume.toDouble()
            }
        }

        val cacheList = arrayListOf<OrderEntity>()
        // A direction with zero volume gets no entity, which also avoids dividing by zero.
        if(buyCount > 0){
            // Volume-weighted average: 530 / 5 = 106.
            buyPrice /= buyCount
            // If the contract is missing from the cache, currency is set to "".
            val bean = ContractCache.getContract(contractCode+"0")
            cacheList.add(OrderEntity().also {
                it.tag = "3001"
                it.id = ""
                it.direction = "B"
                it.price = buyPrice
                it.volume = buyCount
                // Long gain per unit, e.g. price 108 minus average 106 gives 2.
                it.chg = price - buyPrice
                it.multiple = buyMultiple
                it.currency = bean?.currencyId ?: ""
                it.select = false
            })
        }

        if(sellCount > 0){
            sellPrice /= sellCount
            val bean = ContractCache.getContract(contractCode+"0")
            cacheList.add(OrderEntity().also {
                it.tag = "3001"
                it.id = ""
                it.direction = "S"
                it.price = sellPrice
                it.volume = sellCount
                // Short gain per unit is reversed: the average minus the price, so it is positive
                // when the price falls.
                it.chg = sellPrice - price
                it.multiple = sellMultiple
                it.currency = bean?.currencyId ?: ""
                it.select = false
            })
        }

        // Same merge as the other draw methods, scoped to "3001" entries.
        val existList = mKChartConfig.X()
        if (existList.isNullOrEmpty()) {
            mKChartConfig.R0(cacheList)
        } else {
            mKChartConfig.X()?.removeIf {
                it.tag == "3001"
            }
            mKChartConfig.X()?.addAll(cacheList)
        }

        mStockChart.g();
    }

    /** 绘制下单 */
    fun draw3000Data(list : List<Trade3000Bean>?){
        val cacheList = arrayListOf<OrderEntity>()

        if(!list.isNullOrEmpty()){
            // The stale-selection check runs only for a non-empty list, so a null or empty list
            // keeps the current selection.
            if(!mKChartConfig.D()?.id.isNullOrBlank()){
                val bean = list.firstOrNull { it.delegateId == mKChartConfig.D()!!.id }

                if (bean == null) {
                    mKChartConfig.x0(null)
                    onCustomCallback?.modifyLine(mKChartConfig.D(), "3000", contractCode)
                }
            }
        }

        list?.forEach {
            if(contractCode != it.contractCode) return@forEach

            // A blank price is skipped, and so is the bean that matches the selected entity.
            if(it.price.isBlank()) return@forEach
            if(mKChartConfig.D()?.let { selected -> selected.id == it.delegateId } == true) return@forEach

            val item = OrderEntity()
            item.tag = "3000"
            item.id = it.delegateId;
            item.direction = it.direction
            // Remaining volume, with blanks counted as 0. For example, a volume of "10" and an
            // effectVolume of "4" give 6.
            item.volume = (if(it.volume.isBlank()) "0" else it.volume).toDouble() -
                    (if(it.effectVolume.isBlank()) "0" else it.effectVolume).toDouble()
            item.price = it.price.toDouble();
            item.select = false
            cacheList.add(item)
        }

        // Also runs for a null list, which removes all "3000" entries or sets an empty list.
        val existList = mKChartConfig.X()
        if (existList.isNullOrEmpty()) {
            mKChartConfig.R0(cacheList)
        } else {
            mKChartConfig.X()?.removeIf {
                it.tag == "3000"
            }
            mKChartConfig.X()?.addAll(cacheList)
        }

        mStockChart.g()
    }

    /** 绘制分析线 */
    fun drawAnalysisData(canDraw : Boolean, period : String, exchangeBean: ExchangeBean?){
        // Cleared first, so the list ends empty when canDraw is false or exchangeBean is null.
        mKChartConfig.u().clear();

        if(canDraw && exchangeBean != null){
            val lineList = AnalysisCache.getTimelines(
                viewTag,
                contractCode + "_" + exchangeBean.isMainConnection
            )

            // Only lines of the requested period are kept.
            val cacheList = lineList.filter {
                it.period == period
            }

            // These are the same objects held by the cache, since filter copies references.
            // Resetting the flags also resets them in the cache.
            cacheList.forEach {
                it.select = false
                it.modified = false
            }

            mKChartConfig.u().addAll(cacheList)
        }

        mStockChart.g();
    }

    /** 中心线切换回调 */
    override fun centerValue(value: Float) {
        mCenterPrice = value
    }

    /** 中心线回调 */
    override fun coordinate(x: Float, y: Float) {
        // Runs only while dotHollow is attached. It is centred on y, so a height of 20 at y 100
        // puts its top at 90.
        if (dotHollow.parent != null) {
            dotHollow.y = y - dotHollow.height / 2f
            dotHollow.visibility = View.VISIBLE
        }
    }

    override fun doubleTap(index: Int) {
        // 双击
        onChartCustomGestureListener?.doubleClick(index)
    }

    /**
     * The line is cleared and the callback is notified before the cache entry is removed. A blank
     * id skips the cache step only.
     */
    fun deleteAnalysisLine(id : String){
        isCreateBroken = false
        mKChartConfig.w0(null)
        mChartConfig.G0("")

        mStockChart.g()

        onCustomCallback?.modifyAnalysisLine(mKChartConfig.C(), isCreateBroken)

        if(!id.isNullOrBlank()){
            AnalysisCache.removeTimeline(
                viewTag,
                id
            )
        }
    }

    fun deleteAnalysisLinePoint(cId: String) {
        // Marks the line modified and removes every point with this cId. When C() is null, nothing
        // changes and nothing is redrawn.
        mKChartConfig.C()?.let {
            it.modified = true
            it.points.removeIf {pt -> pt.cId == cId }

            mStockChart.g()
        }
    }
}
