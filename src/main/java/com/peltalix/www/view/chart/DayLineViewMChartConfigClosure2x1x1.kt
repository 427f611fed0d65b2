/*
 * Turns touch gestures on the day-line chart into edits of drawn lines, in one of two modes chosen
 * by the chart config: analysis mode works on custom analysis lines, and the other mode works on
 * order lines. onDown decides from the press position whether a drag may start and records that
 * position. onPressMoveModify then moves the current line, or its selected point, only while that
 * flag is set. onTapModify picks the nearest line or point under a tap, updates selection flags
 * and which line is current, and reports the result through the view's callback. The current
 * lines, the line lists and the touch range are all read from the owning DayLineView and its chart
 * configs.
 */
package com.peltalix.www.view.chart

import android.content.Context
import android.widget.Toast
import com.github.brivelio.StockChartConfig
import com.github.brivelio.entities.CustomLineEntity
import com.github.brivelio.entities.OrderEntity
import com.github.brivelio.entities.PointEntity
import android.util.Log
import com.peltalix.www.R
import com.peltalix.www.event.SwitchContractEvent
import org.greenrobot.eventbus.EventBus
import com.github.brivelio.listener.ChartBorder
import app.chart.util.distance
import app.chart.util.isNearPolyline
import app.chart.util.isNearSegments
import app.chart.util.isPointInQuad
import kotlin.math.abs

class DayLineViewMChartConfigClosure2x1x1(private val dayLineView: DayLineView, private val config: StockChartConfig, private val context: Context) : ChartBorder {
    /**
     * Set by onDown and read by onPressMoveModify. A drag only edits a line when the press began
     * on the current, selected analysis line, or, outside analysis mode, near the current order
     * line's y.
     */
    var isCanMove = false
    /**
     * Last press position. In analysis mode a whole-line drag moves the points by the offset from
     * here and then advances it, so each move event applies only the step since the previous one.
     */
    var mDownX = 0f
    var mDownY = 0f

    override fun onTouchLeave(x: Float, y: Float) {
        super.onTouchLeave(x, y)
    }

    override fun onScaleWhenTouchLeave(subDay: Boolean, addDay: Boolean) {
        // Only outside analysis mode; both flags may be true in one call, and then subDay runs
        // before addDay.
        if (!dayLineView.mChartConfig.isAnalysisMode()) {
            if (subDay) dayLineView.onCustomScaleListener?.subDay()
            if (addDay) dayLineView.onCustomScaleListener?.addDay()
        }
    }

    override fun onDown(x: Float, y: Float) {
        super.onDown(x, y)
        // Reset first so that a press which hits nothing cannot reuse the previous gesture's
        // permission to drag.
        isCanMove = false
        mDownX = x
        mDownY = y
        if (dayLineView.mChartConfig.isAnalysisMode()) {
            dayLineView.mKChartConfig.getCurrentCustomLine()?.let {
                // Tags not listed here leave isCanMove false, so such lines cannot be dragged.
                when (it.tag) {
                    "analysis_horizontal" -> {
                        // A horizontal line is grabbed by vertical distance only. With a touch
                        // range of 20, a line at y=100 accepts presses strictly between y=80 and
                        // y=120 at any x.
                        isCanMove =
                            it.isSelect && (abs(y - it.y) < dayLineView.mMaxDistanceTouchRange)
                    }

                    "analysis_broken", "analysis_trend" -> {
                        // The selected point, if any; a press within range of it also counts as
                        // grabbing the line.
                        val clickedPoint = it.points.firstOrNull { it.isSelect }
                        val lineDownNear = isNearSegments(
                            x,
                            y,
                            it.points,
                            dayLineView.mMaxDistanceTouchRange
                        )
                        val clickPointDownNear = clickedPoint?.let {
                            distance(
                                PointEntity(x, y),
                                clickedPoint
                            ) <= dayLineView.mMaxDistanceTouchRange
                        } ?: false
                        isCanMove = it.isSelect && (lineDownNear || clickPointDownNear)
                    }

                    "analysis_route", "analysis_gold" -> {
                        val clickedPoint = it.points.firstOrNull { it.isSelect }
                        // For route and gold lines the grab area is the quad formed by rectPoints
                        // rather than the distance to the points' segments.
                        val lineDownNear = isPointInQuad(x, y, it.rectPoints)
                        val clickPointDownNear = clickedPoint?.let {
                            distance(
                                PointEntity(x, y),
                                clickedPoint
                            ) <= dayLineView.mMaxDistanceTouchRange
                        } ?: false
                        isCanMove = it.isSelect && (lineDownNear || clickPointDownNear)
                    }
                }
            }
        } else {
            dayLineView.mKChartConfig.getCurrentOrderLine()?.let {
                // Outside analysis mode only the current order line can be dragged, again judged
                // by vertical distance alone.
                isCanMove = abs(y - it.y) < dayLineView.mMaxDistanceTouchRange
            }
        }
    }

    override fun onFlingBegin() {
        super.onFlingBegin()
    }

    override fun onHScrolling() {
        super.onHScrolling()
    }

    override fun onLongPressBegin(x: Float, y: Float) {
        super.onLongPressBegin(x, y)
    }

    override fun onLongPressEnd(x: Float, y: Float) {
        super.onLongPressEnd(x, y)
    }

    override fun onLongPressing(x: Float, y: Float) {
        super.onLongPressing(x, y)
    }

    override fun onPressMoveModify(x: Float, y: Float) {
        // Move events are ignored unless onDown accepted the press.
        if (!isCanMove) return
        // Positions outside 0..main chart height (inclusive) are only logged, so a line cannot be
        // dragged out of the main chart.
        if (y in 0f..dayLineView.mKChartConfig.getMainChartHeight()) {
            if (dayLineView.mChartConfig.isAnalysisMode()) {
                dayLineView.mKChartConfig.getCurrentCustomLine()?.let {
                    // Locked lines keep their position, and no refresh or callback is issued for
                    // them.
                    if ((!it.isLock)) {
                        when (it.tag) {
                            "analysis_horizontal" -> {
                                // A horizontal line takes both coordinates of the finger directly.
                                it.isModified = true
                                it.x = x
                                it.y = y
                            }

                            "analysis_broken", "analysis_route", "analysis_trend", "analysis_gold" -> {
                                it.isModified = true
                                // With a selected point, only that point follows the finger, which
                                // reshapes the line instead of moving it.
                                val point = it.points.firstOrNull { it.isSelect }
                                if (point != null) {
                                    point.x = x
                                    point.y = y
                                } else {
                                    // Example: a press at (100,50) and a move to (110,45) shift
                                    // every point by (10,-5); a next move to (115,45) shifts by
                                    // (5,0), because the reference was advanced below.
                                    val dx = x - mDownX
                                    val dy = y - mDownY
                                    it.points.forEach {
                                        it.x += dx
                                        it.y += dy
                                    }
                                    mDownX = x
                                    mDownY = y

                                }

                            }
                        }

                        dayLineView.mStockChart.refresh()
                        // Reports the current custom line together with the view's isCreateBroken
                        // flag after each accepted move.
                        dayLineView.onCustomCallback?.modifyAnalysisLine(
                            dayLineView.mKChartConfig.getCurrentCustomLine(),
                            dayLineView.isCreateBroken
                        )
                    }
                }
            } else {
                dayLineView.mKChartConfig.getCurrentOrderLine()?.let {
                    it.x = x
                    it.y = y
                    // Marks the order line as moved; onTapModify checks this flag to call saveTip
                    // before switching to another line.
                    it.isYChange = true
                    dayLineView.mStockChart.refresh()
                    dayLineView.onCustomCallback?.modifyLine(
                        dayLineView.mKChartConfig.getCurrentOrderLine(),
                        contractCode = dayLineView.contractCode
                    )
                }
            }
        } else {
            println("move out of bound")
        }
    }

    override fun onScaleBegin(x: Float) {
        super.onScaleBegin(x)
    }

    override fun onScaling(x: Float) {
        super.onScaling(x)
    }

    override fun onTap(x: Float, y: Float) {
        super.onTap(x, y)
    }

    override fun onTapModify(x: Float, y: Float) {
        // Taps below the main chart show a short message and change nothing.
        if (y > dayLineView.mKChartConfig.getMainChartHeight()) {
            Toast.makeText(
                context,
                context.getString(R.string.tap_outside_main_chart),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (config.isAnalysisMode()) {
            // While a broken line is being created, or the current line is still in progress, the
            // tap adds to it through addAnalysisLine instead of changing the selection.
            if (dayLineView.isCreateBroken || (dayLineView.mKChartConfig.getCurrentCustomLine()?.isInProgress == true)) {
                dayLineView.addAnalysisLine(dayLineView.mChartConfig.getLineType(), "", newLtd = x, newDtd = y)
                return
            }
            // Candidates are the stored custom lines plus the current line, which the reordering
            // below keeps out of the stored list.
            val allLines = mutableListOf<CustomLineEntity>()
            allLines.addAll(dayLineView.mKChartConfig.getCustomLines())
            dayLineView.mKChartConfig.getCurrentCustomLine()?.let {
                allLines.add(it)
            }
            if (allLines.isNotEmpty()) {
                val allPoints = allLines.flatMap { it.points }
                var selectLine: CustomLineEntity? = null
                var selectPoint: PointEntity? = null
                // One best distance is shared by the horizontal-line and point checks, so a point
                // only wins when it is strictly closer than the nearest horizontal line.
                var nearestDistance = Float.MAX_VALUE

// 1. 检查水平线
                allLines.filter { it.tag == "analysis_horizontal" }.forEach { line ->
                    val dist = abs(y - line.y)
                    // Both comparisons are strict: a line exactly at the touch range, or tied with
                    // an earlier match, is not picked.
                    if (dist < nearestDistance && dist < dayLineView.mMaxDistanceTouchRange) {
                        nearestDistance = dist
                        selectLine = line
                    }
                }

// 2. 检查信号点
                allPoints.forEach { point ->
                    val d = distance(PointEntity(x, y), point)
                    if (d < nearestDistance && d < dayLineView.mMaxDistanceTouchRange) {
                        nearestDistance = d
                        // The owning line is found with last, so if the current line shares an id
                        // with a stored line, the current one is chosen, as it was added to
                        // allLines last.
                        selectPoint =
                            point  // 只记录点，后面统一处理
                        // 记录所属线对象
                        selectLine = allLines.last { it.id == point.pId }
                    }
                }

// 3. 检查其他线类型
                if (selectLine == null) {
                    // Only reached when neither check above matched. The first line in list order
                    // whose shape is hit wins, not the nearest one.
                    for (line in allLines) {
                        when (line.tag) {
                            "analysis_trend" -> {
                                // Trend lines are tested against the segments of rectPoints, while
                                // broken lines use their own points as a polyline.
                                if (isNearSegments(
                                        x,
                                        y,
                                        line.rectPoints,
                                        dayLineView.mMaxDistanceTouchRange
                                    )
                                ) {
                                    selectLine = line
                                    break
                                }
                            }

                            "analysis_broken" -> {
                                if (isNearPolyline(
                                        x,
                                        y,
                                        line.points,
                                        dayLineView.mMaxDistanceTouchRange
                                    )
                                ) {
                                    selectLine = line
                                    break
                                }
                            }

                            "analysis_route", "analysis_gold" -> {
                                // Route and gold lines are hit anywhere inside their quad, with no
                                // distance margin.
                                if (isPointInQuad(x, y, line.rectPoints)) {
                                    selectLine = line
                                    break
                                }
                            }
                        }
                    }
                }

// 统一处理选中状态
                allLines.forEach { line ->
                    line.points.forEach { point ->
                        point.isSelect = (point.cId == selectPoint?.cId)
                    }
                    // 线选中状态 = 选中信号点所属线 或 上面选中的线
                    line.isSelect = (selectPoint != null && line.id == selectPoint?.cId) || line.id == selectLine?.id
                }

// 调整线数组顺序
                selectLine?.let { dayLineView.mKChartConfig.getCustomLines().removeIf { it.id == selectLine?.id } }
                // The selected line was just removed from the stored list. A different, finished
                // current line is put back at the end of that list before the selected line
                // becomes current.
                dayLineView.mKChartConfig.getCurrentCustomLine()?.let { currentLine ->
                    if (selectLine?.id != currentLine.id && !currentLine.isInProgress) {
                        dayLineView.mKChartConfig.getCustomLines().add(currentLine)
                    }
                }
                // A null selectLine clears the current line, so a tap on empty space deselects.
                dayLineView.mKChartConfig.setCurrentCustomLine(selectLine)
            }

// 刷新图表
            dayLineView.mStockChart.refresh()
            // Runs even when there are no lines, reporting the current line, which may be null.
            dayLineView.onCustomCallback?.modifyAnalysisLine(
                dayLineView.mKChartConfig.getCurrentCustomLine(),
                dayLineView.isCreateBroken
            )
        } else {
            val all = mutableListOf<OrderEntity>()
            // The current order line goes first, so on an equal distance it beats the stored order
            // lines, because ties do not replace an earlier match.
            dayLineView.mKChartConfig.getCurrentOrderLine()?.let { all.add(it) }
            dayLineView.mKChartConfig.getOrderLines()?.let { all.addAll(it) }

            var nearestDistance = Float.MAX_VALUE
            var targetIndex = -1

            // Only lines whose tag equals the active line type are candidates; with type 3004,
            // lines tagged 3001 are eligible too.
            all.forEachIndexed { index, point ->
                if ("3004" == dayLineView.mChartConfig.getLineType()) {
                    // 3004 时 3001 类型的线也可选中
                    if (point.tag == "3001" || point.tag == "3004") {
                        val distance = abs(y - point.y)
                        if (distance < nearestDistance && distance < dayLineView.mMaxDistanceTouchRange) {
                            nearestDistance = distance
                            targetIndex = index
                        }
                    }
                } else {
                    if (point.tag == dayLineView.mChartConfig.getLineType()) {
                        val distance = abs(y - point.y)
                        if (distance < nearestDistance && distance < dayLineView.mMaxDistanceTouchRange) {
                            nearestDistance = distance
                            targetIndex = index
                        }
                    }
                }

            }
            // A tap that hits no eligible line only logs and leaves the selection unchanged.
            if (targetIndex != -1) {
                val target = all[targetIndex]
                // The previous selection is searched among the current and the stored lines
                // together.
                val oldTarget = all.firstOrNull { it.isSelect }
                if (oldTarget != null) {
                    // Tapping the line that is already selected only logs.
                    if (target.id == oldTarget.id) {
                        Log.d("~~~~~~~", "点击了同一根线")
                    } else {
                        // If the previously selected line was dragged, so isYChange is set,
                        // saveTip gets the old and new lines and the selection is not switched
                        // here.
                        if (oldTarget.isSelect && oldTarget.isYChange) {
                            dayLineView.onCustomCallback?.saveTip(oldTarget, target)
                        } else {
                            dayLineView.mKChartConfig.getOrderLines()?.forEach {
                                // Lines tagged 3001 can be tapped but are never marked selected.
                                it.isSelect = it.id == target.id && it.tag != "3001"
                            }
                            // Each line type hands the target to its own DayLineView method; any
                            // other type just redraws.
                            when (dayLineView.mChartConfig.getLineType()) {
                                "3003" -> {
                                    dayLineView.addOrder(target)
                                }

                                "Warning" -> {
                                    dayLineView.addWarn(target)
                                }

                                "3004" -> {
                                    dayLineView.addStop(target)
                                }

                                else -> {
                                    dayLineView.mStockChart.refresh()
                                }
                            }
                            // Changes are reported only for targets not tagged 3001.
                            if (target.tag != "3001") {
                                dayLineView.onCustomCallback?.modifyLine(
                                    dayLineView.mKChartConfig.getCurrentOrderLine(),
                                    contractCode = dayLineView.contractCode
                                )
                            }
                        }
                    }
                } else {
                    // With no previous selection the target is marked directly; unlike the branch
                    // above, an unmatched line type gets no refresh here.
                    all[targetIndex].isSelect = target.tag != "3001"
                    when (dayLineView.mChartConfig.getLineType()) {
                        "3003" -> {
                            dayLineView.addOrder(target)
                        }

                        "Warning" -> {
                            dayLineView.addWarn(target)
                        }

                        "3004" -> {
                            dayLineView.addStop(target)
                        }
                    }
                    if (target.tag != "3001") {
                        dayLineView.onCustomCallback?.modifyLine(
                            dayLineView.mKChartConfig.getCurrentOrderLine(),
                            contractCode = dayLineView.contractCode
                        )
                    }
                }
            } else {
                Log.d("~~~~~~", "点击范围内无可用类型的画线")
            }
        }
    }

    override fun onVerticalSlide(direction: Boolean) {
        super.onVerticalSlide(direction)
        // Every vertical slide posts a SwitchContractEvent carrying the direction to the default
        // EventBus.
        EventBus.getDefault().post(SwitchContractEvent(direction))
    }

    override fun onDoubleTap(x: Float, y: Float) {
        super.onDoubleTap(x, y)
    }

}
