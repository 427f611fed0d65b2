/*
 * Forwards each drawing-analysis popup event straight to the fragment's chart, which changes the
 * price position, line style, width, color and lock state, deletes lines or points, and saves
 * lines. The listener keeps no state and reads the fragment's binding each time an event arrives.
 */
package com.peltalix.www.fragment

import com.peltalix.www.popwindow.DrawAnalysisPopWindow

class DrawAnalysisListener(private val fragment: FuturesDayLineFragment) : DrawAnalysisPopWindow.AnalysisListener {
    override fun onPriceTypeChanged(position: Int) {
        fragment.binding.chart.updatePricePosition(position)
    }

    override fun onAnalysisTagChanged(type: String) {
        // Analysis mode starts only when the fragment has an exchange; if exchange is null, the
        // tag change is dropped.
        fragment.exchange?.let { fragment.binding.chart.enterAnalysis(type, bean = it) }
    }

    override fun onPathEffectChanged(effect: Int) {
        fragment.binding.chart.updateAnalysisPathEffectTag(effect)
    }

    override fun onPathExtraChanged(extra: Int) {
        fragment.binding.chart.updateAnalysisPathType(extra)
    }

    override fun onPathWidthChanged(lineWidth: Int) {
        fragment.binding.chart.updateAnalysisWidth(lineWidth)
    }

    override fun onPathColorChanged(rgb: String) {
        fragment.binding.chart.updateAnalysisColor(rgb)
    }

    override fun onLineRemoved(id: String) {
        fragment.binding.chart.deleteAnalysisLine(id)
    }

    override fun onSaveRequested() {
        fragment.binding.chart.saveAnalysisLine()
    }

    /**
     * Selecting a point deletes that single point by id, not the whole line.
     */
    override fun onPointSelected(id: String) {
        fragment.binding.chart.deleteAnalysisLinePoint(id)
    }

    override fun onLockChanged(isLocked: Boolean) {
        fragment.binding.chart.lockAnalysisLine(isLocked)
    }

    override fun onClearRequested() {
        // Clearing reuses the line-removal call with an empty id instead of a specific line id.
        fragment.binding.chart.deleteAnalysisLine("")
    }

    override fun onRatioChanged() {
        fragment.binding.chart.updateGoldRatio()
    }

    override fun onBrokenSelected() {
        fragment.binding.chart.onBrokenLineCreate()
    }
}
