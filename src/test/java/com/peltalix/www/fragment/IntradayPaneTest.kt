package com.peltalix.www.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.peltalix.www.AppRun
import com.peltalix.www.R
import com.peltalix.www.activity.MainActivity
import com.peltalix.www.activity.SettingActivity
import com.peltalix.www.activity.TimeLoadDaySettingActivity
import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import com.peltalix.www.view.chart.DayLineView
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The intraday pane (page 1 of the contract-detail screen) */
@RunWith(RobolectricTestRunner::class)
class IntradayPaneTest {

    /**
     * JUnit makes a new test instance per test, so each test runs on its own launched app, closed
     * in stop().
     */
    private val run = AppRun().launch()

    @After
    fun stop() = run.close()

    @Test
    fun theDaysTimeLineLoadsAndFollowsLiveTicks() {
        val chart = openIntraday(run.home(), "CL2607").binding.chart
        // A lambda, so each call reads the chart's current entities; empty entities are left out
        // of every count.
        val points = { chart.mChartConfig.kEntities().filter { !it.isEmptyEntity } }
        // today's minutes from the stand-in's history
        assertTrue(run.runUntil { points().size > 60 })
        // Every loaded minute falls on today in the device's zone, the same zone day() uses.
        assertEquals(setOf(today()), points().map { day(it.timeStamp) }.toSet())
        // the last minute takes the live price as ticks come in
        val first = QuoteCache.getQuote("CL2607")!!.data!!.lp
        assertTrue(run.runUntil {
            val lp = QuoteCache.getQuote("CL2607")!!.data!!.lp
            // The close may carry rounding against the quote's price, hence the 1e-3 tolerance.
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
        // Both settings screens are backed out of first, so the intraday pane opens with the
        // two-day setting in force.
        assertTrue(run.runUntil { run.current === main })

        val chart = openIntraday(main, "CL2607").binding.chart
        val days = { chart.mChartConfig.kEntities().filter { !it.isEmptyEntity }.map { day(it.timeStamp) }.distinct() }
        assertTrue(run.runUntil { days().size == 2 })
        // Ordered oldest first: yesterday's minutes sit in front of today's.
        assertEquals(listOf(today().minusDays(1), today()), days())
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's height: the default 470dp leaves the chart under the keypad 23px
    fun aDrawnLineAnAlertAndAWorkingOrderShowOnTheChartAndTheOrderIsCancelledFromItsLine() {
        val main = run.home()
        val pane = openIntraday(main, "CL2607", fromContractList = true)
        val chart = pane.binding.chart
        val orderLine = { tag: String -> chart.mKChartConfig.orders().orEmpty().singleOrNull { it.tag == tag } }
        // More than 60 minutes are waited for, so the chart has a price range to place lines in
        // before it is drawn.
        assertTrue(run.runUntil { chart.mChartConfig.kEntities().count { !it.isEmptyEntity } > 60 })
        render(chart)

        // a horizontal line drawn by a tap, kept when the drawing tool closes
        run.click(R.id.toolAnalysis)
        assertTrue(run.clickShown(R.id.tool_type_button) && run.clickShown(R.id.analysis_horizontal))
        // A fifth of the height down, inside the upper part of the chart.
        tap(chart, chart.mStockChart.width / 2f, chart.mStockChart.height / 5f)
        run.click(R.id.toolAnalysis)
        // The line counts only once the tool is closed again.
        assertTrue(run.runUntil { chart.mKChartConfig.analysisLines().size == 1 })
        val drawn = chart.mKChartConfig.analysisLines().single()

        // the alert tool's line dragged above the day's prices and saved: an up alert of CL2607, drawn at its price
        run.click(R.id.toolWarning)
        // The tool needs time to put its line on the chart before it can be drawn and dragged.
        run.runFor(1_000)
        render(chart)
        dragToTheTop(chart, pane)
        assertTrue(run.clickShown(R.id.X))
        val alert = { WarningCache.getWarnings(UserPrefs.userId).singleOrNull { it.contractCode == "CL2607" && it.state == 0 } }
        assertTrue(run.runUntil { alert() != null && orderLine("Warning") != null })
        // Dragged above the prices, the alert has an up price only, and its down price stays zero.
        assertTrue(alert()!!.warningUpPrice > 0 && alert()!!.warningDownPrice == 0.0)
        // The chart's warning line sits at exactly the saved alert price.
        assertEquals(alert()!!.warningUpPrice, orderLine("Warning")!!.price, 1e-9)
        run.click(R.id.toolWarning)
        run.runFor(1_000) // its popup gone, so the next X is the order tool's

        // a buy from the order tool, its line dragged above the day's prices so it stays working: drawn as its line,
        // cancelled from the line
        run.click(R.id.toolOrder)
        run.runFor(1_000) // the tool puts its new order line on the chart after 500ms
        render(chart)
        dragToTheTop(chart, pane)
        assertTrue(run.clickShown(R.id.N1) && run.clickShown(R.id.X))
        // State 0 picks the order still working, not a filled or cancelled one.
        val working = { ConditionalOrderCache.orders.singleOrNull { it.contractCode == "CL2607" && it.state == 0 } }
        // once submitted, the tool takes its new line off the chart
        assertTrue(run.runUntil { working() != null && orderLine("3003")?.id == working()!!.orderId && chart.mKChartConfig.selectedOrder() == null })
        render(chart)
        // Tapping at the order line's drawn y selects it; render(chart) just before keeps that y
        // current.
        tap(chart, chart.mStockChart.width / 2f, orderLine("3003")!!.y)
        assertTrue(run.clickShown(R.id.E))
        assertTrue(run.runUntil { working() == null && orderLine("3003") == null })
        run.click(R.id.toolOrder)

        // the pane opened again: the drawn line and the alert are still on the chart
        pane.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertTrue(run.runUntil { run.current === main })
        val again = openIntraday(main, "CL2607", fromContractList = true).binding.chart
        assertTrue(run.runUntil { again.mKChartConfig.analysisLines().any { it.id == drawn.id } })
        // The alert line is matched by the saved alert's id, so it is the same alert and not a new
        // one.
        assertTrue(run.runUntil { again.mKChartConfig.orders().orEmpty().any { it.tag == "Warning" && it.id == alert()!!.warnId } })
    }

    /** Draws the chart once, as the screen would, so its lines get their places */
    private fun render(chart: DayLineView) {
        val view = chart.mStockChart
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }

    /**
     * Every event of one gesture shares the down time; the event time is the current clock.
     */
    private fun touch(chart: DayLineView, action: Int, x: Float, y: Float, down: Long) =
        chart.mStockChart.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))

    private fun tap(chart: DayLineView, x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        touch(chart, MotionEvent.ACTION_DOWN, x, y, down)
        // 50ms between down and up, well under the long-press timeout, so this counts as a tap.
        run.runFor(50)
        touch(chart, MotionEvent.ACTION_UP, x, y, down)
        run.runFor(400)
        render(chart)
    }

    /**
     * Drags the chart's selected order line (the tool's new line) to the top of the chart, above the day's prices, and
     * waits until the live price is below it (at a new high the top of the chart can lie a tick under the live price)
     */
    private fun dragToTheTop(chart: DayLineView, pane: FuturesDayLineFragment) {
        val y = chart.mKChartConfig.selectedOrder()!!.y
        // The line's target is 8px from the top edge; for example a line at y = 208 moves by -200.
        val dy = 8f - y
        val x = chart.mStockChart.width / 2f
        val down = SystemClock.uptimeMillis()
        touch(chart, MotionEvent.ACTION_DOWN, x, y, down)
        // Five moves of a fifth each, 20ms apart, so the chart follows the drag step by step
        // instead of jumping.
        for (step in 1..5) {
            run.runFor(20)
            touch(chart, MotionEvent.ACTION_MOVE, x, y + dy * step / 5, down)
        }
        touch(chart, MotionEvent.ACTION_UP, x, y + dy, down)
        run.runFor(400)
        render(chart)
        // Up to a minute is allowed for the live price to fall back below the dragged line.
        assertTrue(run.runUntil(60_000) { pane.lastPrice < chart.mKChartConfig.selectedOrder()!!.price })
    }

    private fun today() = LocalDate.now(ZoneId.systemDefault())
    private fun day(ms: Long) = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()

    /** [fromContractList]: the contract itself from the screen's list, not its main-connection row the home list opens */
    private fun openIntraday(main: MainActivity, code: String, fromContractList: Boolean = false): FuturesDayLineFragment {
        val detail = run.openDetail(main, code)
        if (fromContractList) {
            assertTrue(run.runUntil { QuoteCache.getQuote(code)?.data != null })
            run.pickContract(detail) { it.contractCode == code && it.isMainConnection == 0 }
        }
        detail.findViewById<View>(R.id.tabIntraday).performClick()
        // Gives the tab's fragment time to be added before it is looked up.
        run.runFor(500)
        // single() fails if the tab left more than one intraday pane behind.
        return detail.supportFragmentManager.fragments.filterIsInstance<FuturesDayLineFragment>().single()
    }

}
