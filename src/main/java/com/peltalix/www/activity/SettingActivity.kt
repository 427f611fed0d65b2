/*
 * Runs a settings screen in which six switches mirror app-wide boolean flags, one extra switch
 * sets the theme, and tapped rows either open other screens or ask for confirmation through a
 * shared pop window. initView first seeds each switch from its stored flag and then attaches a
 * small callback class that writes the flag back when the switch opens or closes. onClick reads
 * the tapped view's id, records which clearing action is pending in pendingAction, and shows the
 * pop window. ConfirmDialogCallback reads that field when the user confirms. onResume refreshes
 * the fingerprint row every time the screen returns to the foreground.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import com.peltalix.www.R
import com.peltalix.www.app.ThemeSettings
import com.peltalix.www.app.TimelineCache
import com.peltalix.www.app.fingerprintLogin
import com.peltalix.www.app.isMain
import com.peltalix.www.app.klineRemainderTime
import com.peltalix.www.app.klineXTime
import com.peltalix.www.app.orderCancelReverse
import com.peltalix.www.app.positionListFastSell
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.SettingBinding
import com.peltalix.www.http.ApiClient
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.utils.DeviceInfo
import com.peltalix.www.view.SettingTextView

/**
 * The layout resource comes in as a constructor parameter with a default value, and getLayoutRes
 * hands it to BaseActivity. That lets the base class inflate the layout without knowing about this
 * screen.
 */
class SettingActivity(private val layoutRes: Int = R.layout.a_setting) : BaseActivity<SettingBinding>(),
    View.OnClickListener {

    /**
     * The window is built lazily on the first confirmation request and then reused for both
     * prompts. Because of that, each show must set its own message first, or the previous prompt's
     * text would still appear.
     */
    private val popWindow by lazy {
        createPopWindow(this)
    }

    /**
     * The listener gets both the window and the activity. It can dismiss the window and also read
     * pendingAction at the moment of the tap rather than when the window was built.
     */
    private fun createPopWindow(activity: SettingActivity): DefaultPopWindow {
        return DefaultPopWindow(activity).apply {
            setButtonTexts(
                activity.getString(R.string.C),
                activity.getString(R.string.v0)
            )
            setListener(ConfirmDialogCallback(this, activity))
        }
    }


    /**
     * Every option callback follows the same pattern: open sets its one global flag to true and
     * close sets it to false. None of them touch the UI, since the switch's own visual state is
     * left to SettingTextView.
     */
    private class OptionOneSwitchCallback : SettingTextView.OnSwitchCallback {
        override fun open() {
            klineRemainderTime = true
        }

        override fun close() {
            klineRemainderTime = false
        }
    }

    private class OptionTwoSwitchCallback : SettingTextView.OnSwitchCallback {
        override fun open() {
            klineXTime = true
        }

        override fun close() {
            klineXTime = false
        }
    }

    private class OptionThreeSwitchCallback : SettingTextView.OnSwitchCallback {
        override fun open() {
            orderCancelReverse = true
        }

        override fun close() {
            orderCancelReverse = false
        }
    }

    private class OptionFourSwitchCallback : SettingTextView.OnSwitchCallback {
        override fun open() {
            positionListFastSell = true
        }

        override fun close() {
            positionListFastSell = false
        }
    }

    private class OptionFiveSwitchCallback : SettingTextView.OnSwitchCallback {
        override fun open() {
            isMain = true
        }

        override fun close() {
            isMain = false
        }
    }

    /**
     * This callback is attached to V2 at the end of initView, after the click listeners. V2's
     * enabled state is also adjusted separately in onResume.
     */
    private class OptionSixSwitchCallback : SettingTextView.OnSwitchCallback {
        override fun open() {
            fingerprintLogin = true
        }

        override fun close() {
            fingerprintLogin = false
        }
    }

    // Which action the confirm pop window runs: 1 clears the cache, otherwise the timelines
    private var pendingAction: Int = 0

    override fun getLayoutRes(): Int = layoutRes


    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each switch is seeded from its stored flag before any callback is registered on it. The
        // initial state is therefore drawn from the flags, not written into them.
        bindingView.a3.checkRadio(klineRemainderTime)
        bindingView.b3.checkRadio(klineXTime)
        bindingView.d3.checkRadio(orderCancelReverse)
        bindingView.V2.checkRadio(fingerprintLogin)
        bindingView.g3.checkRadio(positionListFastSell)
        bindingView.m3.checkRadio(isMain)
        // The theme row is hidden, but its theme callback is still registered below.
        bindingView.o3.visibility = View.GONE
        // Opening sets themeMode to 1 with light system bars, and closing sets it to 0 with dark
        // bars. mImmersionBar.init() comes after both colour calls so that it applies the colours
        // just set.
        bindingView.o3.setSwitchClickRun(object : SettingTextView.OnSwitchCallback {
            override fun open() {
                ThemeSettings.themeMode = 1
                mImmersionBar.navigationBarColor("#FFFFFF")
                mImmersionBar.statusBarColor("#E8383F")
                mImmersionBar.init()
                setLight()

            }

            override fun close() {
                ThemeSettings.themeMode = 0
                mImmersionBar.navigationBarColor("#000000")
                mImmersionBar.statusBarColor("#202020")
                mImmersionBar.init()
                setDark()

            }
        })
        bindingView.a3.setSwitchClickRun(OptionOneSwitchCallback())
        bindingView.b3.setSwitchClickRun(OptionTwoSwitchCallback())
        bindingView.d3.setSwitchClickRun(OptionThreeSwitchCallback())
        bindingView.g3.setSwitchClickRun(OptionFourSwitchCallback())
        bindingView.m3.setSwitchClickRun(OptionFiveSwitchCallback())

        // All of these rows share this activity as listener, so every tap goes through the single
        // when block in onClick.
        bindingView.Z2.setOnClickListener(this)
        bindingView.X2.setOnClickListener(this)
        bindingView.Q2.setOnClickListener(this)
        bindingView.i3.setOnClickListener(this)
        bindingView.M2.setOnClickListener(this)
        bindingView.Y2.setOnClickListener(this)
        bindingView.p3.setOnClickListener(this)
        bindingView.O2.setOnClickListener(this)
        bindingView.P2.setOnClickListener(this)
        bindingView.k3.setOnClickListener(this)
        bindingView.e3.setOnClickListener(this)
        bindingView.R2.setOnClickListener(this)
        bindingView.r3.setOnClickListener(this)
        bindingView.f3.setOnClickListener(this)
        bindingView.h3.setOnClickListener(this)
        bindingView.S2.setOnClickListener(this)
        bindingView.n3.setOnClickListener(this)
        bindingView.l3.setOnClickListener(this)
        bindingView.j3.setOnClickListener(this)
        bindingView.W2.setOnClickListener(this)
        bindingView.T2.setOnClickListener(this)
        bindingView.s3.setOnClickListener(this)
        bindingView.N2.setOnClickListener(this)
        bindingView.c3.setOnClickListener(this)
        bindingView.V2.setSwitchClickRun(OptionSixSwitchCallback())

    }

    override fun network(code: Int) {
    }

    /**
     * The check runs on each resume rather than once, so the row reflects any change made while
     * the user was in another screen. When checkBiometric returns true, setFinger gets false and
     * U2 is hidden. When it returns false, setFinger gets true and U2 is shown.
     */
    override fun onResume() {
        super.onResume()
        if (DeviceInfo.checkBiometric(this)) {
            bindingView.V2.setFinger(false)
            bindingView.U2.visibility = View.GONE
        } else {
            bindingView.V2.setFinger(true)
            bindingView.U2.visibility = View.VISIBLE
        }
    }

    /**
     * Both buttons dismiss the window before anything else. Only confirm goes on to run a clearing
     * action.
     */
    private class ConfirmDialogCallback(
        private val window: DefaultPopWindow,
        private val activity: SettingActivity
    ) : DefaultPopWindow.ConfirmListener {
        override fun confirm() {
            window.dismiss()
            // If the user taps c1, pendingAction becomes 1 and confirm calls ApiClient.clearCache.
            // If they tap e1, it becomes 2, which is not 1, so TimelineCache.clearTimelines runs.
            // The initial 0 would also take the timelines branch.
            if (activity.pendingAction == 1) {
                ApiClient.clearCache()
            } else {
                TimelineCache.clearTimelines()
            }
        }

        override fun cancel() {
            window.dismiss()
        }
    }


    /**
     * Dispatch is by view id alone. An id with no matching branch falls through the when without
     * any action. Every navigation branch passes false as the second argument to
     * baseStartActivity.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.S3 -> {
                baseStartActivity(KlinePeriodActivity::class.java,false)
            }
            R.id.n3 -> {
                baseStartActivity(IndexParameterActivity::class.java,false)
            }
            R.id.q1 -> {
                baseStartActivity(CommonIndexActivity::class.java,false)
            }
            R.id.o3 -> {
                baseStartActivity(SubChartNumSetActivity::class.java,false)
            }

            R.id.h6 -> {
                baseStartActivity(QuoteLoopUpSettingActivity::class.java,false)
            }
            R.id.K0 -> {
                baseStartActivity(ChartShowLineSettingActivity::class.java,false)
            }

            R.id.M7 -> {
                baseStartActivity(TimeLoadDaySettingActivity::class.java,false)
            }
            // pendingAction has to be set before showPopupWindow, because the confirm callback
            // decides between the cache and the timelines from this field. The title is left empty
            // and only the message comes from a string resource.
            R.id.c1 -> {
                pendingAction = 1
                popWindow.setTitleAndMessage("", getString(R.string.U4))
                popWindow.showPopupWindow()
            }
            R.id.e1 -> {
                // This branch reuses the same window with a different message. It uses the value
                // 2, which confirm treats as "not 1".
                pendingAction = 2
                popWindow.setTitleAndMessage("", getString(R.string.V4))
                popWindow.showPopupWindow()
            }
            // The branches from here to the end each open one screen, using the same call form as
            // above.
            R.id.A6 -> {
                baseStartActivity(BackHandOrderActivity::class.java,false)
            }
            R.id.A5 -> {
                baseStartActivity(OrderPriceSettingActivity::class.java,false)
            }
            R.id.t1 -> {
                baseStartActivity(ChoosePriceSettingActivity::class.java,false)
            }
            R.id.Z7 -> {
                baseStartActivity(TradeLogActivity::class.java,false)
            }
            R.id.B5 -> {
                baseStartActivity(OverPriceIndexSettingActivity::class.java,false)
            }
            R.id.Y5 -> {
                baseStartActivity(StopProfitLossSettingActivity::class.java,false)
            }
            R.id.H1 -> {
                baseStartActivity(OrderLotsSettingActivity::class.java,false)
            }
            R.id.k7 -> {
                baseStartActivity(RateActivity::class.java,false)
            }
            R.id.H6 -> {
                baseStartActivity(RiskNoticeSetting::class.java,false)
            }
            R.id.x6 -> {
                baseStartActivity(ReminderMethodSettingActivity::class.java,false)
            }
            R.id.L2 -> {
                baseStartActivity(ChangePasswordActivity::class.java, false)
            }
            R.id.c4 -> {
                baseStartActivity(LanguageActivity::class.java,false)
            }
            R.id.E2 -> {

            }
            // This is the last branch in the dispatch. Any other id ends onClick with nothing
            // started.
            R.id.B8 -> {
                baseStartActivity(UploadLogActivity::class.java,false)
            }
        }
    }

}
