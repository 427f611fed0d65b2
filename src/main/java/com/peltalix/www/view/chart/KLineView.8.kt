/*
 * Hosts a stock chart inside a FrameLayout and feeds it K-line entities, padding a short series
 * with empty entities up to 60 and passing a window over its last 60 entries. Live quotes are
 * folded into the last entity whose flag is not 1, and a changed price is detected by comparing
 * with mLatestPrice. The analysis-line setters share one sequence: change a field on
 * mKChartConfig.C(), set isModified, then call mStockChart.g(). The other setters only store
 * callbacks, and two flags come from XML attributes read at construction.
 */
package com.peltalix.www.view.chart

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import app.chart.util.DensityUtil
import com.github.brivelio.StockChart
import com.github.brivelio.childchart.kchart.l0_2
import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.Highlight
import com.github.brivelio.entities.KEntity
import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.R
import com.peltalix.www.app.AnalysisCache
import com.peltalix.www.bean.QuoteBean
import com.github.brivelio.listener.ChartGestureListener
import listener.ChartDataListener
import kotlin.math.max
import kotlin.math.min

class KLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0),
    ChartDataListener, ChartGestureListener, StockChart.b_2, l0_2.e_2,
    l0_2.a_2 {

    /**
     * Set to true at the end of every setKEntities call; setLoadData can also change it.
     */
    private var isLoadData: Boolean = false
    private var loadMoreCallback: LoadMoreCallback? = null
    private var mClose: Double = 0.0
    /**
     * Last quote price handled by updateLatest; it starts at 0.0, so the first nonzero quote
     * always counts as a change.
     */
    private var mLatestPrice: Double = 0.0
    private var onChartCustomGestureListener: OnChartCustomGestureListener? = null
    private var onCustomCallback: OnCustomCallback? = null
    private var lastAppliedKLineSubChartCount = -1
    /**
     * Both flags default to true and are only overridden when the view is inflated with
     * attributes.
     */
    private var isShowHighlightHorizontalLine = true
    private var isAddSuppleMore = true

    init {
        if (attrs != null) {
            // The try/finally recycles the TypedArray even if reading an attribute throws.
            context.obtainStyledAttributes(attrs, R.styleable.KLineView).run {
                try {
                    isAddSuppleMore = getBoolean(R.styleable.KLineView_isAddSuppleMore, true)
                    isShowHighlightHorizontalLine =
                        getBoolean(R.styleable.KLineView_isShowHighlightHorizontalLine, true)
                } finally {
                    recycle()
                }
            }
        }

        // The two -1 values are MATCH_PARENT, so the chart fills this frame in both directions.
        addView(mStockChart, -1, -1)
    }

    private var mPrecision = -1
    private var mType = -1
    /**
     * Serves both as the minimum series length after padding and as the length of the window
     * passed to c1.
     */
    private val mMinSize = 60
    /**
     * Index of the last entity whose flag is not 1, or -1 when no entity qualifies.
     */
    private var mCurLatestIndex = -1
    private var contractCode = ""

    /**
     * The caller's list is changed in place, because placeholders are appended to it. A different
     * contractCode clears five items on mKChartConfig, so state from the previous contract does
     * not carry over.
     */
    fun setKEntities(data: MutableList<KEntity>, mClose: Double, contractCode: String) {
        this.mClose = mClose
        if (this.contractCode != contractCode) {
            this.contractCode = contractCode
            mKChartConfig.x0(null)
            mKChartConfig.R0(null)
            mKChartConfig.J0(null)
            mKChartConfig.w0(null)
            mKChartConfig.u().clear()
        }

        if (data.isNotEmpty()) {
            if (data.size < mMinSize) {
                // For example, 45 entries get 15 empty entities appended, giving exactly 60.
                repeat(mMinSize - data.size) {
                    data.add(KEntity.obtainEmptyKEntity())
                }
            }

            mChartConfig.I0(mClose)
            mCurLatestIndex = data.indexOfLast { it.flag != 1 }

            // dotHollow is added only once, sized 10dp wide by 5dp high and aligned to the end
            // edge; an empty list removes it again.
            if (dotHollow.parent == null) {
                addView(dotHollow)
                val dp5 = DensityUtil.dpToPx(context, 5f)
                dotHollow.updateLayoutParams<FrameLayout.LayoutParams> {
                    width = dp5 * 2
                    height = dp5
                    gravity = Gravity.END
                }
            }
        } else {
            if (dotHollow.parent != null) {
                removeView(dotHollow)
            }
        }

        if (data.isEmpty()) {
            mChartConfig.c1(data, 0, 0)
        } else {
            // With 100 entries the window is 40..99; with 60 or fewer, after padding, it is
            // 0..lastIndex.
            val start = if (data.size > mMinSize) data.size - mMinSize else 0
            mChartConfig.c1(data, start, data.lastIndex)
        }
        mStockChart.g()
        updateExpandButton()
        isLoadData = true
    }

    fun setLoadData(loading: Boolean) {
        this.isLoadData = loading
    }

    fun setLoadMoreCallback(callback: LoadMoreCallback?) {
        this.loadMoreCallback = callback
    }

    fun setOnChartCustomGestureListener(onChartCustomGestureListener: OnChartCustomGestureListener) {
        this.onChartCustomGestureListener = onChartCustomGestureListener
    }

    fun setOnCustomCallback(onCustomCallback: OnCustomCallback) {
        this.onCustomCallback = onCustomCallback
    }

    /**
     * Only the order whose id matches is marked selected. The tag then picks the handler, and any
     * other tag only updates the selection.
     */
    fun setSelect(entity: OrderEntity) {
        mKChartConfig.X()?.forEach {
            it.select = it.id == entity.id
        }
        when (entity.tag) {
            "Warning" -> {
                addWarn(entity)
            }

            "3001", "3004" -> {
                addStop(entity)
            }

            "3003" -> {
                addOrder(entity)
            }
        }
        mStockChart.g()
    }

    fun setTimeBarShow(show: Boolean) {
        if (show) {
            // The contains checks stop the time bar factory from being added twice or removed when
            // it is absent.
            if (!mChartConfig.o().contains(mTimeBarFactory)) {
                mChartConfig.c(mTimeBarFactory)
            }
        } else {
            if (mChartConfig.o().contains(mTimeBarFactory)) {
                mChartConfig.u0(mTimeBarFactory)
            }
        }
    }

    fun updateAnalysisColor(rgb: String) {
        mKChartConfig.C()?.pathColor = rgb
        mKChartConfig.C()?.isModified = true
        mStockChart.g()
    }

    fun updateAnalysisPathEffectTag(pathEffectTag: Int) {
        mKChartConfig.C()?.pathEffectTag = pathEffectTag
        mKChartConfig.C()?.isModified = true
        mStockChart.g()
    }

    fun updateAnalysisPathType(typePathType: Int) {
        mKChartConfig.C()?.pathEx = typePathType
        mKChartConfig.C()?.isModified = true
        mStockChart.g()
    }

    fun updateAnalysisWidth(width: Int) {
        mKChartConfig.C()?.pathWidth = width
        mKChartConfig.C()?.isModified = true
        mStockChart.g()
    }

    fun updateGoldRatio() {
        // Replaces the ratios rather than appending, so repeated calls do not pile up duplicates.
        mKChartConfig.C()?.ratios?.clear()
        mKChartConfig.C()?.ratios?.addAll(AnalysisCache.getSortedRatios())
        mKChartConfig.C()?.isModified = true
        mStockChart.g()
    }

    /**
     * For example, with high 10.2, low 9.8, open 10.0 and a quote of 10.5, the entity becomes high
     * 10.5, low 9.8, open 10.0, close 10.5. A low or open of 0 is treated as unset and replaced by
     * the quote price.
     */
    fun updateLatest(quote: QuoteBean, cumulativeVolume: Double, avgPrice: Double) {
        if (mChartConfig.J().isNotEmpty()) {
            val index = mChartConfig.J().indexOfLast { it.flag != 1 }
            // indexOfLast returns -1 when every entity has flag 1, and this range check skips that
            // case.
            if (index in mChartConfig.J().indices) {
                val keEntity = mChartConfig.J()[index]
                val max = max(quote.lp, keEntity.high ?: 0.0)
                val min = if ((keEntity.low ?: 0.0) > 0.0) min(
                    quote.lp,
                    keEntity.low ?: 0.0
                ) else quote.lp
                val open = if ((keEntity.open ?: 0.0) == 0.0) quote.lp else keEntity.open ?: 0.0
                keEntity.highPrice = max
                keEntity.openPrice = open
                keEntity.lowPrice = min
                keEntity.dotVolume = cumulativeVolume
                keEntity.closePrice = quote.lp
                // Incremented on every quote, so it counts the updates applied to this entity.
                keEntity.dotCount = keEntity.dotCount + 1
                if (avgPrice > 0) {
                    keEntity.dotAvgPrice = avgPrice
                }
                mChartConfig.t0(index, keEntity)
                // An unchanged price only calls g() and returns; a new price is stored and handed
                // to update3001LatestPrice instead.
                if (mLatestPrice == quote.lp) {
                    mStockChart.g()
                    return
                }
                mLatestPrice = quote.lp
                update3001LatestPrice()
            }
        }
    }

    fun updatePricePosition(typePriceLinePostion: Int) {
        mKChartConfig.C()?.priceType = typePriceLinePostion
        mKChartConfig.C()?.isModified = true
        mStockChart.g()
    }

    //追加右边Kline数据
    fun appendRightKEntities(id: Long, price: Double, averagePrice: Double) {
        // A flat entry: open, high, low and close all equal price, and the volume starts at 0.
        val keEntity = KEntity(id)
        keEntity.dotAvgPrice = averagePrice
        keEntity.highPrice = price
        keEntity.openPrice = price
        keEntity.lowPrice = price
        keEntity.closePrice = price
        keEntity.dotVolume = 0.0
        mChartConfig.h(
            listOf(keEntity),
            mMinSize,
            lastNoEmptyIndex == mChartConfig.J()
                .indexOfLast { it.flag != 1 })
        mStockChart.g()
    }

    interface HighlightCallback {
        /**
         * nextEntity is nullable, since the selected entity may have no entity after it.
         */
        fun move(highlight: Highlight, selectedEntity: KEntity, nextEntity: KEntity?)
        fun cancel()
    }

    interface LoadMoreCallback {
        fun load()
    }

    interface OnCustomCallback {
        fun saveTip(entity: OrderEntity?, newEntity: OrderEntity)
        /**
         * tip defaults to an empty string, so callers may pass only entity and text.
         */
        fun modifyLine(entity: OrderEntity?, tip: String = "", text: String)
        fun modifyAnalysisLine(line: CustomLineEntity?, leftAdd: Boolean)
        fun updateAnalysis()
    }

    interface OnChartCustomGestureListener {
        fun doubleClick(index: Int)
        fun lineChartClick(x: Float, y: Float, index: Int, order: View)
        fun barChartClick(x: Int, order: View)
    }

}
