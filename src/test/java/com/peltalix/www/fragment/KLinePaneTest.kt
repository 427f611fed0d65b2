package com.peltalix.www.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.brivelio.entities.KEntity
import com.peltalix.www.AppRun
import com.peltalix.www.R
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import com.peltalix.www.activity.CommonIndexActivity
import com.peltalix.www.activity.FuturesDetailActivity
import com.github.brivelio.childchart.macdchart.MacdChartFactory
import com.github.brivelio.childchart.volumechart.VolChartFactory
import com.peltalix.www.bean.ArcBean
import com.peltalix.www.bean.CommonIndexBean
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.EventRegistry
import com.peltalix.www.view.FanSelectorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.math.cos
import kotlin.math.sin

/** The K-line pane of the contract-detail screen */
@RunWith(RobolectricTestRunner::class)
class KLinePaneTest {

    private val run = AppRun().launch()

    @After
    fun stop() = run.close()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the wheel's icons drawn as a device draws them
    fun theKLinePaneShowsCandlesFollowsThePriceSwitchesPeriodAndIndexAndKeepsAnAlert() {
        val main = run.home()
        val detail = run.openDetail(main, "CL2607")
        val pane = klinePane(detail)
        // More than one candle is needed for dropLast(1) and for gaps().
        assertTrue(run.runUntil { candles(pane).size > 1 })
        assertTrue(candles(pane).dropLast(1).any { it.open != it.close }) // the history's minutes have bodies
        val last = { candles(pane).last().close }
        // Compared exactly: the last candle's close is the quote's price itself.
        assertTrue(run.runUntil { last() == QuoteCache.getQuote("CL2607")!!.data!!.lp })
        val before = last()
        assertTrue(run.runUntil { last() != before && last() == QuoteCache.getQuote("CL2607")!!.data!!.lp })
        // Gaps may skip minutes with no trades, but each one is a whole number of minutes and at
        // least one is exactly 60s.
        assertTrue(60_000L in gaps(pane) && gaps(pane).all { it % 60_000L == 0L })

        // 5 minutes from the pane's own period wheel (a tap on the chart's left half): the candles reload at 5 minutes
        pane.lineChartClick(1f, 1f, 0, pane.binding.chart)
        val wheel = run.views(run.shown(R.id.fanSelector)!!).filterIsInstance<FanSelectorView>().single()
        // The wheel's listener is called directly, without a touch on the drawn segment.
        wheel.onWheelClickListener!!.onWheelClick(2, ArcBean(CommonUtils.getPeriodUnit(detail, KlinePeriodBean(5, 2)), 0))
        // 300,000 ms is 5 minutes; every gap is a multiple of it once the reload is done.
        assertTrue(run.runUntil { gaps(pane).isNotEmpty() && gaps(pane).all { it % 300_000L == 0L } })

        // the sub-chart wheel's settings: CJL (shown under the chart) taken out of the chosen indexes, MACD shows there
        val under = { pane.binding.chart.mChartConfig.childCharts[2] }
        assertTrue(under() is VolChartFactory)
        pane.barChartClick(2, pane.binding.chart)
        tapSettings(run.views(run.shown(R.id.fanSelector)!!).filterIsInstance<FanSelectorView>().single())
        val settings = run.reach<CommonIndexActivity>()!!
        val chosen = settings.findViewById<RecyclerView>(R.id.typeTwoRecyclerView)
        // The row is found by its name, so the order of the chosen list does not matter.
        run.row(chosen, (chosen.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as CommonIndexBean).name == "CJL" }).performClick()
        // Finishing the settings screen returns to the pane, which rebuilds the sub-chart from the
        // new choice.
        settings.finish()
        assertTrue(run.runUntil { under() is MacdChartFactory })

        // the chart's warning tool: the alert line it draws, kept as a price alert of CL2607
        detail.findViewById<View>(R.id.toolWarning).performClick()
        run.runFor(1_000)
        assertTrue(run.clickShown(R.id.X))
        val alert = { WarningCache.getWarnings(UserPrefs.userId).firstOrNull { it.contractCode == "CL2607" } }
        assertTrue(run.runUntil { alert() != null })
        // Either side may be set, depending on where the tool drew the line against the price.
        assertTrue((alert()!!.warningUpPrice ?: 0.0) > 0 || (alert()!!.warningDownPrice ?: 0.0) > 0)

        // opened again, the pane keeps the picked 5 minutes
        detail.finish()
        val again = run.openDetail(main, "CL2607")
        val reopened = klinePane(again)
        // The period is read from the reopened pane, so it must have been stored and not only held
        // by the old one.
        assertTrue(run.runUntil { gaps(reopened).isNotEmpty() && gaps(reopened).all { it % 300_000L == 0L } })
    }

    @Test
    fun aTickFoldsIntoTheLastCandleKeepingItsOpenAndWideningItsRange() {
        val detail = run.openDetail(run.home(), "CL2607")
        val pane = klinePane(detail)
        // The pane must be taking live ticks before any tick is watched.
        assertTrue(run.runUntil { candles(pane).size > 1 && pane.realtimeEnabled })
        // begun early in a minute, once its candle is there, so no new minute's candle starts while the ticks are watched
        assertTrue(run.runUntil(70_000) { java.time.LocalTime.now().second in 5..39 })
        val count = candles(pane).size
        val open = candles(pane).last().open
        val seen = mutableSetOf<Double>()
        // Distinct live prices are collected until three different ones have been seen.
        assertTrue(run.runUntil { seen.add(QuoteCache.getQuote("CL2607")!!.data!!.lp); seen.size >= 3 })
        // Gives the last seen tick time to reach the candle.
        run.runFor(500)
        val last = candles(pane).last()
        assertEquals(count, candles(pane).size)
        // The open is compared exactly: ticks never move it.
        assertEquals(open, last.open, 0.0)
        assertEquals(QuoteCache.getQuote("CL2607")!!.data!!.lp, last.close, 1e-9)
        assertTrue(last.high >= seen.max() && last.low <= seen.min())
    }

    @Test
    fun aSwitchedContractsCandlesShowWhenTheyComeBeforeItsFirstQuote() {
        val detail = run.openDetail(run.home(), "CL2607")
        val pane = klinePane(detail)
        assertTrue(run.runUntil { candles(pane).size > 1 && pane.realtimeEnabled })
        // GC2608's quotes held back from the screen until its candles have come
        EventRegistry.unregister(detail)
        QuoteCache.remove("GC2608")
        run.pickContract(detail) { it.contractCode == "GC2608" }
        run.runFor(3_000)
        // Still no quote after 3s, so the candles for GC2608 arrive first.
        assertNull(QuoteCache.getQuote("GC2608"))
        EventRegistry.register(detail)
        assertTrue(run.runUntil { candles(pane).isNotEmpty() && candles(pane).last().close == QuoteCache.getQuote("GC2608")?.data?.lp })
        val countdown = pane.binding.analysisWindow.text.toString()
        // The text must change from what it showed once the candles came.
        assertTrue(run.runUntil { pane.binding.analysisWindow.text.isNotBlank() && pane.binding.analysisWindow.text.toString() != countdown })
    }

    /** Draws the wheel as the screen does (its segments get their tap areas) and taps its last segment, the settings */
    private fun tapSettings(wheel: FanSelectorView) {
        run.runFor(600) // its opening sweep
        // The wheel sets its segments' tap areas only while drawing.
        wheel.draw(Canvas(Bitmap.createBitmap(wheel.width, wheel.height, Bitmap.Config.ARGB_8888)))
        // the last segment ends at 0°: 5° before it, a third of the width out from the centre
        val a = Math.toRadians(-5.0)
        val x = wheel.width / 2f + wheel.width / 3f * cos(a).toFloat()
        val y = wheel.height / 2f + wheel.width / 3f * sin(a).toFloat()
        val down = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Taps the detail screen's K-line tab: its K-line pane */
    private fun klinePane(detail: FuturesDetailActivity): KLineFragment {
        detail.findViewById<View>(R.id.tabKline).performClick()
        return detail.supportFragmentManager.fragments.filterIsInstance<KLineFragment>().single()
    }

    /** The time steps between the pane's candles */
    private fun gaps(pane: KLineFragment) = candles(pane).zipWithNext { a, b -> b.timeStamp - a.timeStamp }.toSet()

    private fun candles(pane: KLineFragment): List<KEntity> =
        if (!pane.isViewCreated) emptyList() else pane.binding.chart.mChartConfig.kEntities().filter { it.flag != 1 }

}
