/*
 * Hosts a StockChart built from a main K chart, up to three indicator sub-charts each led by an
 * index label row, and a closing time bar. The child chart list is rebuilt from per-chart config
 * objects, and their heights are reset before each rebuild. Sub-charts expand and collapse with an
 * animated height change, and an expand button's visibility, size and rotation follow the same
 * flag. Analysis tools add points to a current custom line and commit it to the chart and
 * AnalysisCache when the next tool starts. Orders become the current order line, and the owner
 * hears about edits through OnCustomCallback.
 */
package com.peltalix.www.view.chart

import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.chart.util.DensityUtil
import app.chart.util.PriceFormatter
import com.github.brivelio.StockChart
import com.github.brivelio.childchart.base.ChartLabelStyle
import com.github.brivelio.childchart.kchart.KChartAxis
import com.github.brivelio.childchart.wrchart.WrChartConfig
import com.github.brivelio.childchart.wrchart.WrChartFactory
import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.OrderEntity
import com.github.brivelio.entities.PointEntity
import com.github.brivelio.entities.copyLine
import com.peltalix.www.R
import com.peltalix.www.app.AnalysisCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.commonIndexes
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.StringUtils
import com.github.brivelio.listener.ChartGestureListener
import listener.ChartInteractionListener

class KLineView(context: Context) : FrameLayout(context), ChartInteractionListener, ChartGestureListener,
  StockChart.CustomGestureCallback, KChartAxis.KChartCallback, KChartAxis.KChartListener {

  /**
   * Hooks for the owner: addAnalysisLine reports the current line with isCreateBroken after every
   * call, and addOrder reports the current order with tag "3003" and the contract code.
   */
  interface OnCustomCallback {
    fun modifyAnalysisLine(entity: CustomLineEntity?, isBroken: Boolean)

    fun modifyLine(entity: OrderEntity?, selectedTag: String = "", contractCode: String)

    fun saveTip(orderEntity: OrderEntity?, tipEntity: OrderEntity)

    fun updateAnalysis()
  }

  /**
   * Hides the button and forces the collapsed flag when no sub-chart is configured or there is no
   * data; otherwise shows it at 24×12 dp with a 12 dp bottom margin, e.g. 72×36 px with a 36 px
   * margin at density 3.
   */
  private fun updateExpandButton() {
    if (this.configuredKLineSubChartCount <= 0 || this.mChartConfig.dataCount <= 0) {
      setSubChartExpanded(false)
      this.expandBtn.visibility = GONE
    } else {
      // The button is attached only once, because adding a view that already has a parent throws.
      if (this.expandBtn.parent == null) {
        addView(this.expandBtn)
      }
      val size = DensityUtil.dpToPxInt(context, 12.0f)
      // Existing FrameLayout params are reused when present; width, height and margin are set
      // again either way.
      val layoutParams = this.expandBtn.layoutParams as? LayoutParams ?: LayoutParams(size * 2, size)
      layoutParams.apply {
        width = size * 2
        height = size
        bottomMargin = size
      }
      expandBtn.layoutParams = layoutParams
      expandBtn.visibility = VISIBLE
    }
  }

  /**
   * Does nothing with no configured sub-charts or before the view has a height. Start heights are
   * read before the flag flips and end heights after it, so the two reads bracket the toggle.
   */
  private fun toggleSubChartExpanded() {
    if (this.configuredKLineSubChartCount > 0) {
      if (height > 0) {
        val targetExpanded = !this.isSubChartExpanded
        val startKChartHeight = this.mKChartConfig.height
        val startSubChartHeight = this.barChartVisibleHeight()
        this.setSubChartExpanded(targetExpanded)
        this.updateExpandButton()
        // Collapsing: rebuild first so the animation starts from the current heights
        if (!targetExpanded) {
          this.rebuildChildCharts()
          this.mStockChart.setConfig(this.mChartConfig)
          // The rebuild has already set the configs to the collapsed heights, so this puts the
          // start heights back to keep the first frame from jumping.
          this.applyAnimatedChildHeights(startKChartHeight, startSubChartHeight)
        }

        val endKChartHeight = this.kChartHeight
        val endSubChartHeight = this.barChartVisibleHeight()
        val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
          duration = 220L
          interpolator = DecelerateInterpolator()
          addUpdateListener { animator ->
            val progress = animator.animatedValue as Float
            // Linear blend on the decelerated progress, truncated to Int: a K chart going from 600
            // to 400 px is at 500 px when progress is 0.5.
            val kChartHeight = (startKChartHeight + (endKChartHeight - startKChartHeight) * progress).toInt()
            val subChartHeight = (startSubChartHeight + (endSubChartHeight - startSubChartHeight) * progress).toInt()
            this@KLineView.applyAnimatedChildHeights(kChartHeight, subChartHeight)
            this@KLineView.mStockChart.notifyChanged()
            this@KLineView.layoutExpandButton()
          }
          addListener(KLineViewToggleSubChartExpandedClosure1x2(targetExpanded, this@KLineView))
        }
        valueAnimator.start()
      }
    }
  }

  /**
   * The button shows 0° when expanded and 180° when collapsed, and the rotation is only set while
   * the button is attached.
   */
  private fun setSubChartExpanded(expanded: Boolean) {
    this.isSubChartExpanded = expanded
    if (this.expandBtn.parent != null) {
      this.expandBtn.rotation = if (this.isSubChartExpanded) 0f else 180f
    }
  }

  // Keeps the saved sub-chart styles among the selected indexes and free of duplicates
  private fun syncKLineBarStylesForSubChartCount() {
    // Clamped to the three saved style slots.
    val desiredCount = this.configuredKLineSubChartCount.coerceIn(0, 3)
    // Only selected indexes of type 2 can fill a sub-chart slot.
    val availableStyles = commonIndexes?.filter { it.select && it.type == 2 }?.map { it.name } ?: emptyList()
    if (desiredCount <= 0 || availableStyles.isEmpty()) {
      // The count is recorded even on early return, so the next call knows which slots were
      // already showing.
      this.lastAppliedKLineSubChartCount = desiredCount
      return
    }

    val favoriteStyles = mutableListOf(
      UserPrefs.klineBarStyleName,
      UserPrefs.klineBarStyleName2,
      UserPrefs.klineBarStyleName3
    )
    val currentStyles = favoriteStyles.toMutableList()
    val selectedStyles = linkedSetOf<String>()

    for (index in 0 until desiredCount) {
      val preferredStyle = favoriteStyles[index]
      // On the first run (-1) every slot keeps its saved style; later, only slots below the
      // previous count keep theirs. With styles [A,B,C], saved [B,B,X] and previous count 1, going
      // to 3 gives [B,A,C].
      val shouldKeepPreferredStyle = lastAppliedKLineSubChartCount == -1 || index < lastAppliedKLineSubChartCount
      currentStyles[index] = when {
        shouldKeepPreferredStyle && preferredStyle in availableStyles && preferredStyle !in selectedStyles -> preferredStyle
        else -> availableStyles.firstOrNull { it !in selectedStyles } ?: availableStyles.first()
      }
      selectedStyles.add(currentStyles[index])
    }

    // Slots past desiredCount keep their copied values, so only changed slots are written back.
    if (UserPrefs.klineBarStyleName != currentStyles[0]) {
      UserPrefs.klineBarStyleName = currentStyles[0]
    }
    if (UserPrefs.klineBarStyleName2 != currentStyles[1]) {
      UserPrefs.klineBarStyleName2 = currentStyles[1]
    }
    if (UserPrefs.klineBarStyleName3 != currentStyles[2]) {
      UserPrefs.klineBarStyleName3 = currentStyles[2]
    }
    lastAppliedKLineSubChartCount = desiredCount
  }

  /**
   * Order matters: styles are synced and heights reset before the list is cleared and refilled.
   * The K chart comes first, then each sub-chart after its label row, and the time bar comes last.
   */
  internal fun rebuildChildCharts() {
    this.syncKLineBarStylesForSubChartCount()
    this.updateChildChartHeights()
    if (this.isLoadData) {
      this.updateExpandButton()
    }
    this.mChartConfig.childCharts.clear()
    this.mChartConfig.addChildCharts(this.mKChartFactory)
    if (this.kLineSubChartCount >= 1) {
      // The label's index is set before adding, so the label row matches the chart added after it.
      this.mIndexLabelConfig.index = this.barIndex(this.mCurBarStyle)
      this.mChartConfig.addChildCharts(this.mIndexLabelFactory, this.barChartFactory(this.mCurBarStyle))
    }
    if (this.kLineSubChartCount >= 2) {
      this.mIndexLabelConfig2.index = this.barIndex(this.mCurBarStyle2)
      this.mChartConfig.addChildCharts(this.mIndexLabelFactory2, this.barChartFactory(this.mCurBarStyle2))
    }
    if (this.kLineSubChartCount >= 3) {
      this.mIndexLabelConfig3.index = this.barIndex(this.mCurBarStyle3)
      this.mChartConfig.addChildCharts(this.mIndexLabelFactory3, this.barChartFactory(this.mCurBarStyle3))
    }
    this.mChartConfig.addChildCharts(this.mTimeBarFactory)
  }

  /**
   * Label rows share the time bar height. Each of the thirteen indicator configs gets
   * barChartHeight whether shown or not, so a style swap through setBarChart needs no height
   * update.
   */
  internal fun updateChildChartHeights() {
    mTimeBarConfig.height = this.timeBarHeight.toInt()
    this.mIndexLabelConfig.height = this.timeBarHeight.toInt()
    this.mIndexLabelConfig2.height = this.timeBarHeight.toInt()
    this.mIndexLabelConfig3.height = this.timeBarHeight.toInt()
    this.mKChartConfig.height = this.kChartHeight
    listOf(
      this.mVolChartConfig,
      this.mMACDChartConfig,
      this.mTianYan1ChartConfig,
      this.mTianYan2ChartConfig,
      this.mKDJChartConfig,
      this.mBIASChartConfig,
      this.mPSYChartConfig,
      this.mWRChartConfig,
      this.mCCIChartConfig,
      this.mDMAChartConfig,
      this.mOBVChartConfig,
      this.mRSIChartConfig,
      this.mCRChartConfig
    ).forEach { config ->
      config.height = this.barChartHeight
    }
  }

  // Returns the given style if it is selected, else the first selected style
  private fun selectedBarStyle(style: String): String {
    // An empty result comes back when commonIndexes is null or nothing is selected.
    val usableStyles = commonIndexes?.filter { it.select && it.type == 2 } ?: emptyList()
    val selected = if (usableStyles.isNotEmpty()) {
      val index = usableStyles.indexOfFirst { it.name == style }
      if (index == -1) usableStyles.first() else usableStyles[index]
    } else {
      null
    }
    return selected?.name ?: ""
  }

  /**
   * Swaps the chart at the given child position for one built for the style.
   */
  private fun setBarChart(position: Int, style: String) {
    this.mChartConfig.setChildChart(position, this.barChartFactory(style))
  }

  /**
   * With both latestPrice and cursor, adds a point to the current line according to the tool tag.
   * If either is null, commits the current line and starts a new one.
   */
  fun addAnalysisLine(tag: String, period: String, mainExchange: ExchangeBean?, latestPrice: Float?, cursor: Float?) {
    if (latestPrice != null && cursor != null) {
      when (tag) {
        "analysis_horizontal" -> {
          val currentAnalysis = this.mKChartConfig.currentCustomLine
          if (currentAnalysis != null) {
            currentAnalysis.modified = true
            currentAnalysis.x = latestPrice
            currentAnalysis.y = cursor
            // A horizontal line takes one position, so drawing ends at once by clearing
            // selectedTag.
            this.mChartConfig.selectedTag = ""
          }
        }
        "analysis_trend" -> {
          val currentAnalysis = this.mKChartConfig.currentCustomLine
          if (currentAnalysis != null) {
            // Trend lines stop at two points; a further call only clears selectedTag to end
            // drawing.
            if (currentAnalysis.points.size < 2) {
              currentAnalysis.modified = true
              currentAnalysis.points.add(PointEntity(currentAnalysis.id, tag + "_" + System.currentTimeMillis(), latestPrice, cursor))
              // Only the newest point stays selected.
              currentAnalysis.points.forEachIndexed { index, point ->
                point.select = index == currentAnalysis.points.lastIndex
              }
            } else {
              this.mChartConfig.selectedTag = ""
            }
          }
        }
        "analysis_route" -> {
          val currentAnalysis = this.mKChartConfig.currentCustomLine
          if (currentAnalysis != null) {
            // Route lines cap at three points.
            if (currentAnalysis.points.size < 3) {
              currentAnalysis.modified = true
              currentAnalysis.points.add(PointEntity(currentAnalysis.id, tag + "_" + System.currentTimeMillis(), latestPrice, cursor))
              currentAnalysis.points.forEachIndexed { index, point ->
                point.select = index == currentAnalysis.points.lastIndex
              }
            } else {
              this.mChartConfig.selectedTag = ""
            }
          }
        }
        "analysis_broken" -> {
          val currentAnalysis = this.mKChartConfig.currentCustomLine
          if (currentAnalysis != null) {
            currentAnalysis.modified = true
            // Broken lines take points without a limit.
            currentAnalysis.points.add(PointEntity(currentAnalysis.id, tag + "_" + System.currentTimeMillis(), latestPrice, cursor))
            currentAnalysis.points.forEachIndexed { index, point ->
              point.select = index == currentAnalysis.points.lastIndex
            }
          }
        }
        "analysis_gold" -> {
          val currentAnalysis = this.mKChartConfig.currentCustomLine
          if (currentAnalysis != null) {
            currentAnalysis.modified = true
            // Golden lines cap at two points but are marked modified even when full.
            if (currentAnalysis.points.size < 2) {
              currentAnalysis.points.add(PointEntity(currentAnalysis.id, tag + "_" + System.currentTimeMillis(), latestPrice, cursor))
            } else {
              this.mChartConfig.selectedTag = ""
            }
            currentAnalysis.points.forEachIndexed { index, point ->
              point.select = index == currentAnalysis.points.lastIndex
            }
            // Ratios are copied from the cache only when empty, so repeated calls don't add them
            // twice.
            if (currentAnalysis.ratios.isEmpty()) {
              val ratios = AnalysisCache.sortedRatios
              currentAnalysis.ratios.addAll(ratios)
            }
          }
        }
      }
    } else {
      val currentAnalysis = this.mKChartConfig.currentCustomLine
      // Only a finished line is committed: it is added to the chart's lines and saved under this
      // view's timeline before the caches are written out.
      if (currentAnalysis != null && !currentAnalysis.isInProgress) {
        currentAnalysis.modified = false
        currentAnalysis.select = false
        this.mKChartConfig.customLines.add(currentAnalysis)
        this.mStockChart.notifyChanged()
        val timelineId = this.viewTag
        AnalysisCache.putTimeline(timelineId, currentAnalysis.id, currentAnalysis)
        AnalysisCache.saveTimelines()
      }

      // Without an exchange, no new line is started and the old current line stays.
      if (mainExchange != null) {
        val lineCode = this.contractCode + "_" + mainExchange.isMainConnection
        this.mKChartConfig.currentCustomLine = CustomLineEntity(lineCode).apply {
          id = StringUtils.makeKey(lineCode, System.currentTimeMillis())
          // A main connection (1) is named after the product plus a resource suffix; others use
          // the contract name or "".
          name = if (mainExchange.isMainConnection == 1) mainExchange.productName + CommonUtils.getFormattedString(context, R.string.za) else mainExchange.contractName ?: ""
          this.tag = tag
          this.period = period
          select = true
          pathColor = AnalysisCache.color
          pathWidth = AnalysisCache.width
          pathEffectTag = AnalysisCache.effectTag
          pathEx = AnalysisCache.extend
          priceType = AnalysisCache.price
        }
      }
    }

    // The callback gets the current line even when nothing changed.
    this.mStockChart.notifyChanged()
    this.onCustomCallback?.modifyAnalysisLine(this.mKChartConfig.currentCustomLine, this.isCreateBroken)
  }

  /**
   * For "3001" orders, chg is latest − price for B and price − latest for S: with price 100 and
   * latest 103, B gets +3 and S gets −3. Other directions are left as they are.
   */
  private fun update3001LatestPrice() {
    val positions = this.mKChartConfig.orders
    if (!positions.isNullOrEmpty()) {
      this.mKChartConfig.orders!!.forEach { position ->
        if (position.tag == "3001") {
          if (position.direction == "B") {
            position.chg = this.mLatestPrice - position.price
          } else if (position.direction == "S") {
            position.chg = position.price - this.mLatestPrice
          }
        }
      }
    }
    this.mStockChart.notifyChanged()
  }

  /**
   * Puts the chart in order mode with analysis off and tag "3003"; tipPrice changes only when
   * given.
   */
  fun addOrder(position: OrderEntity?, selectedTag: String?, firstPrice: Double?, tipPrice: Double?) {
    this.mChartConfig.selectedTag = "3003"
    this.mChartConfig.isOrderMode = true
    this.mChartConfig.isAnalysisMode = false
    this.mChartConfig.showOrderLine = true
    tipPrice?.let { this.mKChartConfig.tipPrice = it }
    if (position != null) {
      // A given order becomes the current order through copyLine and is marked selected.
      this.mKChartConfig.currentOrder = position.copyLine().apply { select = true }
    } else {
      this.mKChartConfig.currentOrder = OrderEntity().apply {
        tag = "3003"
        this.direction = selectedTag ?: ""
        // The new order's volume takes firstPrice, or 1.0 when it is null, and its price starts at
        // the center price.
        volume = firstPrice?.toDouble() ?: 1.0
        price = this@KLineView.mCenterPrice
        select = true
      }
    }
    this.mStockChart.notifyChanged()
    this.onCustomCallback?.modifyLine(this.mKChartConfig.currentOrder, "3003", this.contractCode)
  }

  companion object {
    private fun createViewTag(): String {
      return "kline"
    }

    /**
     * The WR label formatter reads the view's precision on each call, so later precision changes
     * apply to its labels.
     */
    private fun createWrChartConfig(kLineView: KLineView, context: Context): WrChartConfig {
      return WrChartConfig().also { config ->
        config.height = kLineView.barChartHeight
        config.index = kLineView.barIndex("WR")
        config.labelStyle = ChartLabelStyle(
          textSize = DensityUtil.dpToPx(context, 11.0f),
          borderColor = context.getColor(R.color.n),
          borderRadius = DensityUtil.dpToPx(context, 2.0f),
          formatter = { value -> formatWrLabel(kLineView, value) }
        )
      }
    }

    private fun formatWrLabel(kLineView: KLineView, value: Double): String {
      return PriceFormatter.formatPriceWithScale(value, kLineView.mPrecision)
    }

    /**
     * Binds the view's chart and its WR config into one factory.
     */
    private fun createWrChartFactory(kLineView: KLineView): WrChartFactory {
      return WrChartFactory(kLineView.mStockChart, kLineView.mWRChartConfig)
    }
  }

  var onCustomCallback: OnCustomCallback? = null
  /**
   * Only once data is loaded does a rebuild refresh the expand button.
   */
  private var isLoadData = false
  /**
   * Passed to modifyAnalysisLine with every analysis update.
   */
  internal var isCreateBroken = false
  private var contractCode: String = ""
  /**
   * Starting price for new orders.
   */
  private var mCenterPrice = 0.0f
  /**
   * Reference price for the "3001" chg values.
   */
  private var mLatestPrice = 0.0
  /**
   * Decimal places for WR labels.
   */
  private var mPrecision = 0
  /**
   * Starts expanded and changes only through setSubChartExpanded.
   */
  private var isSubChartExpanded = true
  /**
   * -1 means no count has been applied yet, so the first sync keeps every saved style.
   */
  private var lastAppliedKLineSubChartCount = -1
}
