/*
 * Lets the user select and drag drawn lines on the K-line chart, in analysis mode (user-drawn
 * shapes) or order mode (horizontal order lines). onDown stores the touch origin and sets
 * isCanMove. onPressMoveModify relies on both, so a down must come before any move. onTapModify
 * selects the nearest line within kLineView.mMaxDistanceTouchRange, or passes the tap to
 * addAnalysisLine when an analysis line is being built. Changes are written straight onto the
 * shared entities in mKChartConfig, after which the chart is refreshed and onCustomCallback is
 * notified. Vertical slides are posted on EventBus as SwitchContractEvent.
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
import app.chart.util.distance
import app.chart.util.isNearPolyline
import app.chart.util.isNearSegments
import app.chart.util.isPointInQuad
import com.github.brivelio.listener.ChartBorder
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * K 线交互手势回调：按下时判断能否拖动当前选中的线，点击时选中已有的线或新增画线。
 */
class KLineViewMChartConfigClosure2x1x1(private val kLineView: KLineView, private val config: StockChartConfig, private val context: Context) : ChartBorder {
    /**
     * Position of the last down; during a whole-shape drag it moves to each handled move position,
     * so points shift only by the delta for each move.
     */
    var mDownX = 0f
    var mDownY = 0f
    /**
     * Written only by onDown, which resets it to false each time, and read only by
     * onPressMoveModify as the drag gate.
     */
    var isCanMove = false
    override fun onScaling(scale: Float) {
        super.onScaling(scale)
    }

    override fun onScaleBegin(scale: Float) {
        super.onScaleBegin(scale)
    }

    override fun onTap(x: Float, y: Float) {
        super.onTap(x, y)
    }

    override fun onDoubleTap(x: Float, y: Float) {
        super.onDoubleTap(x, y)
    }

    override fun onFlingBegin() {
        super.onFlingBegin()
    }

    override fun onHScrolling() {
        super.onHScrolling()
    }

    override fun onDown(x: Float, y: Float) {
        super.onDown(x, y)
        // Resetting first means a drag allowed in an earlier gesture never carries over into this
        // one.
        isCanMove = false
        mDownX = x
        mDownY = y
        val selectedLine: CustomLineEntity?
        // 按下时判断触点是否落在当前选中的线或其端点上，命中后才允许拖动。
        if (kLineView.mChartConfig.isAnalysisMode()){
            selectedLine = kLineView.mKChartConfig.analysisLine()
            if (selectedLine == null) {
                return
            }
            // Any other tag leaves isCanMove false, so such shapes cannot be dragged.
            when (selectedLine.tag) {
                "analysis_route", "analysis_gold" -> {
                    val selectPoint = selectedLine.points.firstOrNull { it.isSelect }
                    // Route and gold shapes can be grabbed anywhere inside their rectPoints quad,
                    // or at their selected point within touch range, but only while the line
                    // itself is selected.
                    isCanMove =
                        selectedLine.isSelect && (isPointInQuad(x, y, selectedLine.rectPoints)
                                    || selectPoint!=null && distance(
                                PointEntity(x, y), selectPoint
                            ) <= kLineView.mMaxDistanceTouchRange)
                }

                "analysis_horizontal" -> isCanMove =
                    (selectedLine.isSelect && abs(y - selectedLine.y) < kLineView.mMaxDistanceTouchRange)

                "analysis_broken", "analysis_trend" -> {
                    val selectPoint = selectedLine.points.firstOrNull { it.isSelect }
                    // Broken and trend lines are grabbed near any segment through their points, or
                    // at the selected point.
                    isCanMove = selectedLine.isSelect &&
                            (isNearSegments(
                                x,
                                y,
                                selectedLine.points,
                                kLineView.mMaxDistanceTouchRange
                            )
                            ||
                            selectPoint!=null && distance(PointEntity(x, y),selectPoint)<= kLineView.mMaxDistanceTouchRange)
                }
            }
        }else {
            // 取得当前选中的订单线，按触点与该线的纵向距离判断能否拖动。
            val line = kLineView.mKChartConfig.selectedOrder()
            if (line != null) {
                // The check is strict: with a range of 30 and the line at y 100, a down at y 130
                // gives distance 30 and does not allow a drag.
                isCanMove = abs(y - line.y) < kLineView.mMaxDistanceTouchRange
            }
        }
    }

    override fun onPressMoveModify(x: Float, y: Float) {
        if (isCanMove){
            // The range includes both ends; moves outside the main chart area change nothing.
            if (y in 0.0f..kLineView.mKChartConfig.getMainChartHeight()) {
                // 移动所选线段时根据类型调用对应回调函数，任何修改都会触发重新绘制。
                if (kLineView.mChartConfig.isAnalysisMode()){
                    val line = kLineView.mKChartConfig.analysisLine()

                    if (line == null) {
                        return
                    }
                    // A locked line is left unchanged, and no refresh or callback follows.
                    if (!line.isLock) {
                        when (line.tag) {
                            "analysis_horizontal" -> {
                                line.isModified = true
                                line.x = x
                                line.y = y
                            }

                            "analysis_route", "analysis_trend", "analysis_gold", "analysis_broken" -> {
                                line.isModified = true
                                val selectPoint = line.points.firstOrNull { it.isSelect }
                                // When a vertex is selected, only that vertex follows the finger,
                                // which reshapes the line.
                                if (selectPoint != null) {
                                    selectPoint.x = x
                                    selectPoint.y = y
                                } else {
                                    // Otherwise the whole shape is moved: a down at (100,200) and
                                    // a move to (110,195) shift every point by (10,-5).
                                    for (it in line.points) {
                                        it.x += x - mDownX
                                        it.y += y - mDownY
                                    }
                                    // The origin moves to this position so the next move adds only
                                    // its own delta and not the total again.
                                    mDownX = x
                                    mDownY = y
                                }

                            }
                        }
                        kLineView.mStockChart.refresh()
                        // The callback gets the line read again from the config, together with the
                        // broken-line creation flag.
                        kLineView.onCustomCallback?.modifyAnalysisLine(
                            kLineView.mKChartConfig.analysisLine(),
                            kLineView.isCreateBroken
                        )
                    }
                }else {
                    val line = kLineView.mKChartConfig.selectedOrder()
                    if (line != null) {
                        line.x = x
                        line.y = y
                        // isYChange marks a drag that has not been saved; onTapModify checks it
                        // and calls saveTip rather than switching the selection.
                        line.isYChange = true
                        kLineView.mStockChart.refresh()
                        kLineView.onCustomCallback?.modifyLine(
                            kLineView.mKChartConfig.selectedOrder(),
                            contractCode = kLineView.contractCode
                        )
                    }
                }

            }else{
                System.out.println("move out of bound")
            }
        }

    }

    override fun onTouchLeave(x: Float, y: Float) {
        super.onTouchLeave(x, y)
    }

    override fun onLongPressBegin(x: Float, y: Float) {
        super.onLongPressBegin(x, y)
    }

    override fun onLongPressing(x: Float, y: Float) {
        super.onLongPressing(x, y)
    }

    override fun onLongPressEnd(x: Float, y: Float) {
        super.onLongPressEnd(x, y)
    }

    override fun onScaleWhenTouchLeave(isLeftTouchEdge: Boolean, isRightTouchEdge: Boolean) {
    }

    override fun onVerticalSlide(isSlideUp: Boolean) {
        super.onVerticalSlide(isSlideUp)
        // 垂直滑动过程中，将滑动方向上抛事件交给外部切合约。
        EventBus.getDefault().post(SwitchContractEvent(isSlideUp))
    }

    override fun onTapModify(x: Float, y: Float) {

        // Taps below the main chart only show a toast.
        if (y>kLineView.mKChartConfig.getMainChartHeight()){
            Toast.makeText(context, context.getString(R.string.tap_outside_chart_tip), Toast.LENGTH_SHORT).show()
            return
        }
        // 订单类画线：按当前类型选中离点击位置最近的线
        if (!config.isAnalysisMode()){
            // The selected order is added first; only a strictly smaller distance replaces the
            // best match, so it wins ties.
            val allLine= ArrayList<OrderEntity>()
            kLineView.mKChartConfig.selectedOrder()?.also {
                allLine.add(it) }
            kLineView.mKChartConfig.orders()?.also { allLine.addAll(it) }

            var minDistance = Float.MAX_VALUE
            var firstSelectIndex=-1
            for (index in allLine.indices){
                val orderLine = allLine[index]
                // With line type "3004", lines tagged "3001" or "3004" are candidates; with any
                // other type, only tags equal to the type are.
                if (kLineView.mChartConfig.getLineType() == "3004"){    //判断类型
                    if (orderLine.tag=="3001" || orderLine.tag=="3004"){
                        val distance = abs(y - orderLine.y)
                        // Example: with a range of 30, lines at y 100 and 120, and a tap at y 112,
                        // the distances are 12 and 8, so the second line is chosen.
                        if (distance<minDistance && distance<kLineView.mMaxDistanceTouchRange){
                            minDistance = distance
                            firstSelectIndex = index
                        }
                    }
                }else{
                    if (orderLine.tag == kLineView.mChartConfig.getLineType()){
                        val distance = abs(y - orderLine.y)
                        if (distance<minDistance && distance<kLineView.mMaxDistanceTouchRange){
                            minDistance = distance
                            firstSelectIndex = index
                        }
                    }
                }
            }
            if (firstSelectIndex == -1){
                Log.d("~~~~~~","点击范围内无可用类型的画线")
                return
            }
            val firstSelectLine = allLine[firstSelectIndex]
            // The first flagged line in the list, where the selected order comes first, counts as
            // the current selection.
            val oldSelectLine = allLine.firstOrNull { it.isSelect }
            if (oldSelectLine!=null){//已经选中
                // Tapping the line that is already selected does nothing.
                if (firstSelectLine.id == oldSelectLine.id){
                    Log.d("~~~~~~~","点击了同一根线")
                    return
                }

                // If the current line has an unsaved drag, saveTip gets both lines and the
                // selection is left unchanged here.
                if(oldSelectLine.isSelect && oldSelectLine.isYChange){
                    kLineView.onCustomCallback?.saveTip(oldSelectLine,firstSelectLine)
                }else{
                    // Only the tapped id becomes selected across orders(), and a "3001"-tagged
                    // line is never marked selected.
                    kLineView.mKChartConfig.orders()?.forEach {
                        it.isSelect = it.id == allLine[firstSelectIndex].id && it.tag != "3001"
                    }
                    // The matching add method is called with the tapped line for the current type;
                    // other types only refresh.
                    when(kLineView.mChartConfig.getLineType()){
                        "Warning"->kLineView.addWarn(allLine[firstSelectIndex])
                        "3003"->kLineView.addOrder(allLine[firstSelectIndex])
                        "3004"->kLineView.addStop(allLine[firstSelectIndex])
                        else->{ kLineView.mStockChart.refresh()}
                    }

                    // Lines tagged "3001" are not reported through modifyLine.
                    if ("3001" != allLine[firstSelectIndex].tag){
                        kLineView.onCustomCallback?.modifyLine(kLineView.mKChartConfig.selectedOrder(),contractCode = kLineView.contractCode)
                    }
                }

            }else{
                // With nothing selected yet, the tapped line is selected unless its tag is "3001".
                allLine[firstSelectIndex].isSelect = "3001" != allLine[firstSelectIndex].tag
                when(kLineView.mChartConfig.getLineType()){
                    "Warning"->kLineView.addWarn(allLine[firstSelectIndex])
                    "3003"->kLineView.addOrder(allLine[firstSelectIndex])
                    "3004"->kLineView.addStop(allLine[firstSelectIndex])
                    else->{}
                }
                if ("3001" != allLine[firstSelectIndex].tag){
                    kLineView.onCustomCallback?.modifyLine(kLineView.mKChartConfig.selectedOrder(),contractCode = kLineView.contractCode)
                }
            }

            return
        }


        if (!kLineView.isCreateBroken){
            val currentLine = kLineView.mKChartConfig.analysisLine()
            // Selection runs only when no analysis line is still in progress; otherwise the tap
            // goes on to addAnalysisLine.
            if (currentLine == null || !currentLine.isInProgress){
                var selectedAnyLine :CustomLineEntity? = null
                // The stored lines come first and the current analysis line is appended last.
                val allLine = ArrayList<CustomLineEntity>().apply {
                    addAll(kLineView.mKChartConfig.analysisLines() )
                    kLineView.mKChartConfig.analysisLine()?.also { add(it) }

                }

                if (allLine.isNotEmpty()){
                    val allPoints = ArrayList<PointEntity>()
                    allLine.forEach {
                        allPoints.addAll(it.points)
                    }
                    var selectedPoint : PointEntity?=null
                    // 先选离点击位置最近的水平线，再由更近的端点覆盖；两者共用同一个最小距离
                    var minDistance = Float.MAX_VALUE

                    // Horizontal lines are matched by vertical distance alone, since they have no
                    // endpoints to hit.
                    val horizontalLine =allLine.filter { it.tag == "analysis_horizontal" }

                    for (it in horizontalLine) {
                        val distance = abs(y - it.y)
                        if (distance<minDistance && distance< kLineView.mMaxDistanceTouchRange){
                            minDistance = distance
                            selectedAnyLine = it
                        }
                    }

                    for (point in allPoints) {
                        val distance = distance(
                            PointEntity(x, y),
                            point
                        )
                        if (distance<minDistance && distance<kLineView.mMaxDistanceTouchRange){
                            // 端点所属的线取列表中最后一条 id 匹配的
                            selectedAnyLine = allLine.last { it.id == point.pId }
                            // The point is kept so its own flag and its owning line's flag can be
                            // set below.
                            selectedPoint = point
                            minDistance = distance
                        }
                    }

                    // Shape bodies are tested only when no point or horizontal line was hit; the
                    // first match in list order wins.
                    if (selectedAnyLine == null){
                        for (it in allLine) {
                            when(it.tag){
                                "analysis_gold" ,"analysis_route"->{
                                    if (isPointInQuad(x,y,it.rectPoints)){
                                        selectedAnyLine = it
                                        break
                                    }
                                }
                                "analysis_trend"->{
                                    // Trend lines are tested against their rectPoints segments,
                                    // while broken lines below use their points as a polyline.
                                    if (isNearSegments(x,y,it.rectPoints,kLineView.mMaxDistanceTouchRange)){
                                        selectedAnyLine = it
                                        break
                                    }
                                }
                                "analysis_broken"->{
                                    if (isNearPolyline(x,y,it.points,kLineView.mMaxDistanceTouchRange)){
                                        selectedAnyLine = it
                                        break
                                    }
                                }
                            }
                        }
                    }


                    // 遍历所有图形，设置选中状态（包括点选中）
                    for (item in allLine){
                        // Each point's selected flag matches whether its cId equals the chosen
                        // point's cId.
                        for (it in item.points) {
                            it.isSelect = it.cId == selectedPoint?.cId
                        }
                        // A line counts as selected if it owns the chosen point (its id equals the
                        // point's cId) or if it is the line that was hit.
                        item.isSelect = if (selectedPoint != null && selectedPoint.cId == item.id) true else item.id == selectedAnyLine?.id
                    }
                    // The chosen line is removed from the stored list, so it is held only as the
                    // current analysis line.
                    selectedAnyLine?.also { t->
                        val removeAllLine = kLineView.mKChartConfig.analysisLines()
                        removeAllLine.removeIf { line->
                            line.id == t.id
                        }
                    }


                    // The previous current line goes back into the stored list unless it is the
                    // one just chosen or is still in progress.
                    kLineView.mKChartConfig.analysisLine()?.also {t ->
                        if (selectedAnyLine?.id != t.id && !t.isInProgress){
                            kLineView.mKChartConfig.analysisLines().add(t)

                        }
                    }
                    // If nothing was hit, this is null, which clears the current analysis line.
                    kLineView.mKChartConfig.setAnalysisLine(selectedAnyLine)

                }

                // The refresh and callback also run when there are no lines at all.
                kLineView.mStockChart.refresh()
                kLineView.onCustomCallback?.modifyAnalysisLine(kLineView.mKChartConfig.analysisLine(),kLineView.isCreateBroken)
                return
            }
        }

        // Reached while a broken line is being created or the current line is still in progress,
        // so the tap adds to the drawing.
        kLineView.addAnalysisLine(kLineView.mChartConfig.getLineType(), "", null, x, y)
    }
}
