package com.peltalix.www.activity

import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.AppRun
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.fragment.FuturesDayLineFragment
import com.peltalix.www.fragment.FuturesQuoteFragment
import com.peltalix.www.fragment.KLineFragment
import com.peltalix.www.fragment.PankouPagerFragment
import com.peltalix.www.fragment.RecentTradesFragment
import com.peltalix.www.fragment.TradeFragment
import com.peltalix.www.utils.CommonUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contract-detail screen, opened from the quote list as a user opens it */
@RunWith(RobolectricTestRunner::class)
class DetailScreenTest {

    private val run = AppRun().launch()

    @After
    fun stop() = run.close()

    @Test
    fun theOrderBookFollowsThePriceEveryPaneOpensAndTheContractListSwitchesThemAll() {
        val detail = run.openDetail(run.home(), "CL2607")
        val book = detail.supportFragmentManager.fragments.filterIsInstance<PankouPagerFragment>().first()
        // Looked up on every call: the pages may not exist yet or may be recreated while the test
        // polls.
        val quote = { book.childFragmentManager.findFragmentByTag("f0") as? FuturesQuoteFragment }
        val trades = { book.childFragmentManager.findFragmentByTag("f1") as? RecentTradesFragment }

        // the order book shows the stand-in's ask/bid and the last price, and the recent trades come in as prices move
        assertTrue(run.runUntil { shows(quote()?.view, "CL2607") })
        val rows = { (trades()?.view?.findViewById<RecyclerView>(R.id.rv)?.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty() }
        // Two rows at least, so the list holds trades before a newer one is awaited.
        assertTrue(run.runUntil { rows().size >= 2 })
        val first = rows().first() as QuoteBean
        // Identity, not equality: passes only once a different object sits in the first row, i.e.
        // a newer trade came in.
        assertTrue(run.runUntil { rows().first() !== first })
        // a trade above the previous close, and its change, in the rising red; below it in the falling green
        val shown = run.row(trades()!!.requireView().findViewById(R.id.rv), 0)
        // The change's sign picks the colour; a change of exactly 0 keeps the theme's title
        // colour.
        val change = shown.findViewById<TextView>(R.id.changeText).text.toString().toDouble()
        val colour = when {
            change > 0 -> detail.getColor(R.color.chart_red)
            change < 0 -> detail.getColor(R.color.chart_green)
            else -> CommonUtils.getThemeColor(detail, R.color.text_title_color)
        }
        for (text in listOf(R.id.priceText, R.id.changeText)) assertEquals(colour, shown.findViewById<TextView>(text).currentTextColor)

        // each pane opens from its tab
        for ((tab, page) in listOf(R.id.tabIntraday to 1, R.id.tabKline to 2, R.id.tabTrade to 3, R.id.tabPankou to 0)) {
            detail.findViewById<View>(tab).performClick()
            run.runFor(500)
            assertEquals(page, detail.binding.viewPager.currentItem)
        }
        // the chart panes' tools: the intraday pane's drawing tool opens its drawing popup
        detail.findViewById<View>(R.id.tabIntraday).performClick()
        // The drawing popup adds a window, so a count above this one shows it opened.
        val windows = WindowManagerGlobal.getInstance().windowViews.size
        detail.findViewById<View>(R.id.toolAnalysis).performClick()
        assertTrue(run.runUntil(5_000) { WindowManagerGlobal.getInstance().windowViews.size > windows })
        // Tapped again before returning to the order book tab, so the contract switch below starts
        // from the book.
        detail.findViewById<View>(R.id.toolAnalysis).performClick()
        detail.findViewById<View>(R.id.tabPankou).performClick()

        // GC2608 from the screen's own contract list: every pane changes to it
        run.pickContract(detail) { it.contractCode == "GC2608" }
        // The fragment list is taken once; each poll filters it again, and single() fails if a
        // pane type appears twice.
        val panes = detail.supportFragmentManager.fragments
        assertTrue(run.runUntil {
            book.getSelectedExchange()?.contractCode == "GC2608" &&
                panes.filterIsInstance<FuturesDayLineFragment>().single().exchange?.contractCode == "GC2608" &&
                panes.filterIsInstance<KLineFragment>().single().exchange?.contractCode == "GC2608" &&
                panes.filterIsInstance<TradeFragment>().single().view?.let { shows(it, "GC2608") } == true &&
                shows(quote()?.view, "GC2608")
        })
    }

    @Test
    fun theKeypadStepsALimitPriceByTheContractsTick() {
        val detail = run.openDetail(run.home(), "CL2607")
        // A price base above 0 means a last price has arrived, which the keypad steps from.
        assertTrue(run.runUntil { detail.priceBase > 0 })
        // a limit price entered on the keypad (one step from the last price: one tick above it), then one step up: one tick more
        val tick = ContractCache.getContract("CL26070")!!.tickSize.toDouble()
        detail.findViewById<View>(R.id.buttonLimit).performClick()
        val price = { detail.findViewById<TextView>(R.id.titleView).text.toString() }
        // The keypad is a popup; up to 5 seconds are allowed for it to show.
        assertTrue(run.runUntil(5_000) { run.shown(R.id.btn_increase) != null })
        val last = detail.priceBase
        run.shown(R.id.btn_increase)!!.performClick()
        val stepped = price().toDouble()
        assertEquals(last + tick, stepped, 1e-9)
        // Opening the keypad again continues from the entered price, so one step gives stepped +
        // tick, not last + tick.
        detail.findViewById<View>(R.id.buttonLimit).performClick()
        run.shown(R.id.btn_increase)!!.performClick()
        assertEquals(stepped + tick, price().toDouble(), 1e-9)
        // the same keypad keeps working on the price: one more step, then the price cleared and typed anew
        run.shown(R.id.btn_increase)!!.performClick()
        assertEquals(stepped + 2 * tick, price().toDouble(), 1e-9)
        // Deletes one character per tap until the field is empty; if the delete key is no longer
        // shown, `!!` throws.
        while (price().isNotEmpty()) run.shown(R.id.btn_delete)!!.performClick()
        for (key in listOf(R.id.btn_7, R.id.btn_1, R.id.btn_5)) run.shown(key)!!.performClick()
        // The typed keys make up the whole price, so nothing of the earlier price may remain.
        assertEquals("715", price())
    }


    /** [view] shows [code]'s current ask, bid and last price as the quote cache holds them */
    private fun shows(view: View?, code: String): Boolean {
        // False while the quote is not yet cached or the view is null, so runUntil keeps polling.
        val q = QuoteCache.getQuote(code)?.data ?: return false
        val texts = run.views(view ?: return false).filterIsInstance<TextView>().map { it.text.toString() }
        // Ask, bid and last must each appear as an exact text, formatted with q.py as the scale.
        return listOf(q.ap1, q.bp1, q.lp).all { CommonUtils.formatWithScale(it, q.py) in texts }
    }
}
