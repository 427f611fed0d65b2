/*
 * Shows six on/off rows for chart line options and keeps each row in step with a shared top-level
 * flag from the app package. On start, each row's switch takes its state from its flag. A callback
 * is then attached so that turning the row on or off writes true or false straight back into that
 * same flag. Because the flags are module-level state, other code reading them sees the change at
 * once, and opening this screen again in the same process shows the last values written. The data
 * and network hooks do nothing here.
 */
package com.peltalix.www.activity

import android.os.Bundle
import com.peltalix.www.R
import com.peltalix.www.app.chartLine
import com.peltalix.www.app.chartWarningLine
import com.peltalix.www.app.chooseLine
import com.peltalix.www.app.positionLine
import com.peltalix.www.app.regisLine
import com.peltalix.www.app.stopProfitLossLine
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ChartShowLineSettingBinding
import com.peltalix.www.view.SettingTextView

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * the platform needs when it creates the activity.
 */
class ChartShowLineSettingActivity(
    private val layoutResId: Int = R.layout.a_chart_show_line
) : BaseActivity<ChartShowLineSettingBinding>() {

    override fun getLayoutRes(): Int = layoutResId

    override fun initView(savedInstanceState: Bundle?) {

        // Initial states are applied before any callback is attached, so whatever checkRadio does
        // cannot reach the handlers below and write back to the flags.
        getBindingView().chooseLineSetting.checkRadio(chooseLine)
        getBindingView().stopProfitLossLineSetting.checkRadio(stopProfitLossLine)
        getBindingView().positionLineSetting.checkRadio(positionLine)
        getBindingView().chartLineSetting.checkRadio(chartLine)
        getBindingView().chartWarningLineSetting.checkRadio(chartWarningLine)
        getBindingView().regisLineSetting.checkRadio(regisLine)

        // Each handler only assigns its own flag: close writes false and open writes true, and
        // nothing else is saved or refreshed here.
        getBindingView().chooseLineSetting.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun close() {
                chooseLine = false
            }

            override fun open() {
                chooseLine = true
            }
        })
        getBindingView().stopProfitLossLineSetting.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun close() {
                stopProfitLossLine = false
            }

            override fun open() {
                stopProfitLossLine = true
            }
        })
        getBindingView().positionLineSetting.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun close() {
                positionLine = false
            }

            override fun open() {
                positionLine = true
            }
        })
        getBindingView().chartLineSetting.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun close() {
                chartLine = false
            }

            override fun open() {
                chartLine = true
            }
        })
        getBindingView().chartWarningLineSetting.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun close() {
                chartWarningLine = false
            }

            override fun open() {
                chartWarningLine = true
            }
        })
        getBindingView().regisLineSetting.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun close() {
                regisLine = false
            }

            override fun open() {
                regisLine = true
            }
        })

    }

    override fun initData() {

    }

    override fun network(state: Int) {

    }
}
