package com.peltalix.www.fragment

import com.peltalix.www.popwindow.DrawAnalysisPopWindow

class DrawAnalysisListener(private val fragment: FuturesDayLineFragment) : DrawAnalysisPopWindow.AnalysisListener {
    override fun onPriceTypeChanged(position: Int) {
        fragment.chartBinding.chart.updatePricePosition(position)
    }

    override fun onAnalysisTagChanged(type: String) {
        fragment.exchange?.let { fragment.chartBinding.chart.enterAnalysis(type, exchange = it) }
    }

    override fun onPathEffectChanged(effect: Int) {
        fragment.chartBinding.chart.updateAnalysisPathEffectTag(effect)
    }

    override fun onPathExtraChanged(extra: Int) {
        fragment.chartBinding.chart.updateAnalysisPathType(extra)
    }

    override fun onPathWidthChanged(lineWidth: Int) {
        fragment.chartBinding.chart.updateAnalysisWidth(lineWidth)
    }

    override fun onPathColorChanged(rgb: String) {
        fragment.chartBinding.chart.updateAnalysisColor(rgb)
    }

    override fun onLineRemoved(id: String) {
        fragment.chartBinding.chart.deleteAnalysisLine(id)
    }

    override fun onSaveRequested() {
        fragment.chartBinding.chart.saveAnalysisLine()
    }

    override fun onPointSelected(id: String) {
        fragment.chartBinding.chart.deleteAnalysisLinePoint(id)
    }

    override fun onLockChanged(isLocked: Boolean) {
        fragment.chartBinding.chart.lockAnalysisLine(isLocked)
    }

    override fun onClearRequested() {
        fragment.chartBinding.chart.deleteAnalysisLine("")
    }

    override fun onRatioChanged() {
        fragment.chartBinding.chart.updateGoldRatio()
    }

    override fun onBrokenSelected() {
        fragment.chartBinding.chart.onBrokenLineCreate()
    }
}
