/*
 * Finishes a sub-chart expand or collapse animation. Expanding rebuilds the child charts and
 * reapplies the chart config, collapsing only recomputes child heights and refreshes, and both
 * then lay out the expand button again.
 */
package com.peltalix.www.view.chart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class DayLineViewToggleSubChartExpandedClosure1x2(
    private val expand: Boolean,
    private val dayLineView: DayLineView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (expand) {
            dayLineView.rebuildChildCharts()
            dayLineView.mStockChart.setConfig(dayLineView.mChartConfig)
        } else {
            dayLineView.updateChildChartHeights()
            dayLineView.mStockChart.refresh()
        }
        dayLineView.layoutExpandButton()
    }
}
