/*
 * Relays each analysis-drawing choice from the pop window straight to the fragment's chart. Every
 * handler here acts on binding.chart, so deleting points and lines, styling, locking, clearing and
 * saving analysis lines all take effect on the chart itself.
 */
package com.peltalix.www.fragment

import com.peltalix.www.popwindow.DrawAnalysisPopWindow
import com.peltalix.www.utils.CommonUtils

class DrawAnalysisCallback(
    private val fragment: KLineFragment,
) : DrawAnalysisPopWindow.AnalysisListener {

    override fun onPointSelected(id: String) {
        fragment.binding.chart.deleteAnalysisLinePoint(id)
    }

    override fun onLineRemoved(id: String) {
        fragment.binding.chart.deleteAnalysisLine(id)
    }

    override fun onAnalysisTagChanged(type: String) {
        // Nothing happens while the fragment has no exchange. Otherwise the chart enters the
        // chosen analysis type with a period label built from context2 and period2.
        fragment.exchange?.let {
            fragment.binding.chart.enterAnalysis(
                type,
                CommonUtils.getPeriodLabel(fragment.context2, fragment.period2),
                it
            )
        }
    }

    override fun onRatioChanged() {
        fragment.binding.chart.updateGoldRatio()
    }

    override fun onPathWidthChanged(width: Int) {
        fragment.binding.chart.updateAnalysisWidth(width)
    }

    override fun onPathColorChanged(rgb: String) {
        fragment.binding.chart.updateAnalysisColor(rgb)
    }

    override fun onPathEffectChanged(effect: Int) {
        fragment.binding.chart.updateAnalysisPathEffectTag(effect)
    }

    override fun onPathExtraChanged(type: Int) {
        fragment.binding.chart.updateAnalysisPathType(type)
    }

    override fun onBrokenSelected() {
        fragment.binding.chart.onBrokenLineCreate()
    }

    override fun onPriceTypeChanged(position: Int) {
        fragment.binding.chart.updatePricePosition(position)
    }

    override fun onLockChanged(lock: Boolean) {
        fragment.binding.chart.lockAnalysisLine(lock)
    }

    override fun onClearRequested() {
        // Passes an empty id to the same delete call that removes a single line.
        fragment.binding.chart.deleteAnalysisLine("")
    }

    override fun onSaveRequested() {
        fragment.binding.chart.saveAnalysisLine()
    }
}
