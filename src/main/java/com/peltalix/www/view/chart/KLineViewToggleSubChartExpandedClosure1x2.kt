/*
 * On the end of the sub-chart toggle animation, expanding rebuilds the child charts and applies
 * the config again; collapsing recalculates their heights and refreshes. In both cases the expand
 * button is then laid out again.
 */
package com.peltalix.www.view.chart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class KLineViewToggleSubChartExpandedClosure1x2(private val expand: Boolean, private val kLineView: KLineView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (expand) {
            kLineView.rebuildChildCharts()
            kLineView.mStockChart.setConfig(kLineView.mChartConfig)
        } else {
            kLineView.updateChildChartHeights()
            kLineView.mStockChart.refresh()
        }
        kLineView.layoutExpandButton()
    }
}
