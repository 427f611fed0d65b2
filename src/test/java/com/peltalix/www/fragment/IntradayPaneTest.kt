package com.peltalix.www.fragment

import android.view.View
import com.peltalix.www.AppRun
import com.peltalix.www.R
import com.peltalix.www.activity.MainActivity
import com.peltalix.www.activity.SettingActivity
import com.peltalix.www.activity.TimeLoadDaySettingActivity
import com.peltalix.www.app.QuoteCache
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The intraday pane (page 1 of the contract-detail screen) */
@RunWith(RobolectricTestRunner::class)
class IntradayPaneTest {

    private val run = AppRun().launch()

    @After
    fun stop() = run.close()

    @Test
    fun theDaysTimeLineLoadsAndFollowsLiveTicks() {
        val chart = openIntraday(run.home(), "CL2607").binding.chart
        val points = { chart.mChartConfig.kEntities().filter { !it.isEmptyEntity } }
        // today's minutes from the stand-in's history
        assertTrue(run.runUntil { points().size > 60 })
        assertEquals(setOf(today()), points().map { day(it.timeStamp) }.toSet())
        // the last minute takes the live price as ticks come in
        val first = QuoteCache.getQuote("CL2607")!!.data!!.lp
        assertTrue(run.runUntil {
            val lp = QuoteCache.getQuote("CL2607")!!.data!!.lp
            lp != first && Math.abs(points().last().closePrice - lp) < 1e-3
        })
    }

    @Test
    fun twoDaysSetInTheSettingsLoadYesterdayInFrontOfToday() {
        val main = run.home()
        run.menu(main, R.id.setting)
        run.reach<SettingActivity>()!!
        run.click(R.id.M7)
        val setting = run.reach<TimeLoadDaySettingActivity>()!!
        run.type(R.id.editText, "2")
        run.click(R.id.cancelButton)
        setting.onBackPressedDispatcher.onBackPressed()
        run.reach<SettingActivity>()!!.onBackPressedDispatcher.onBackPressed()
        assertTrue(run.runUntil { run.current === main })

        val chart = openIntraday(main, "CL2607").binding.chart
        val days = { chart.mChartConfig.kEntities().filter { !it.isEmptyEntity }.map { day(it.timeStamp) }.distinct() }
        assertTrue(run.runUntil { days().size == 2 })
        assertEquals(listOf(today().minusDays(1), today()), days())
    }

    private fun today() = LocalDate.now(ZoneId.systemDefault())
    private fun day(ms: Long) = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()

    private fun openIntraday(main: MainActivity, code: String): FuturesDayLineFragment {
        val detail = run.openDetail(main, code)
        detail.findViewById<View>(R.id.tabIntraday).performClick()
        run.runFor(500)
        return detail.supportFragmentManager.fragments.filterIsInstance<FuturesDayLineFragment>().single()
    }

}
