package com.peltalix.www.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltalix.www.AppRun
import com.peltalix.www.R
import com.peltalix.www.adapter.TradeOrderAdapter
import com.peltalix.www.app.PositionCache
import com.peltalix.www.bean.Trade3001Bean
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Stop-profit and stop-loss set on a position, as demo sets them from the position the trade panel opened */
@RunWith(RobolectricTestRunner::class)
class AddStopProfitLossTest {

    /**
     * JUnit makes a new instance for each test method, so each test launches its own app run and
     * stop() closes it.
     */
    private val run = AppRun().launch()

    @After
    fun stop() = run.close()

    @Test
    fun aStopProfitAboveAndAStopLossBelowThePriceArePendingAndAnEmptyTriggerPriceIsRefused() {
        val main = run.home()
        run.pickCategory(main, main.getString(R.string.main_contracts))
        // a market buy of 2 CL2607 through the trade socket's order message (what the trade panel sends)
        run.marketBuy("CL2607", 2)
        // the position as the app keeps it from the 3001 push; the positions page opens the form with it
        var position: Trade3001Bean? = null
        // Polls until the pushed 2-lot position shows up in the cache; `also` keeps it for the
        // form's "bean" extra.
        assertTrue(run.runUntil { PositionCache.getPositions().firstOrNull { it.contractCode == "CL2607" && it.volume == 2 }?.also { position = it } != null })
        run.current!!.startActivity(Intent(run.current, AddStopProfitLossActivity::class.java).putExtra("bean", position))
        val form = run.reach<AddStopProfitLossActivity>()!!
        // reach answers the form once it exists; this also waits until it is the current screen
        // before anything is typed.
        run.runUntil { run.current === form }
        val price = position!!.tradePrice

        // page 0, stop-profit: 1000 ticks above the price, the position's 2 lots as filled in
        submit(form, 0, run.priceAbove(price, 1000))
        assertTrue(run.runUntil { ShadowToast.showedToast(form.getString(R.string.operation_success)) })

        // page 1, stop-loss: an empty trigger price is refused, then 1000 ticks below
        ((form.findViewById<ViewGroup>(R.id.tabLayout)).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        submit(form, 1, "")
        run.runFor(300)
        assertTrue(ShadowToast.showedToast(form.getString(R.string.j5)))
        // The stop-profit's success toast is still recorded, so without the reset the check below
        // would pass at once.
        ShadowToast.reset()
        // A negative tick count gives a price below: -1000 ticks is the stop-loss under the fill
        // price.
        submit(form, 1, run.priceAbove(price, -1000))
        assertTrue(run.runUntil { ShadowToast.showedToast(form.getString(R.string.operation_success)) })

        // both are pending in the stop orders' first tab
        form.onBackPressed()
        run.runUntil { run.current === main }
        run.menu(main, R.id.stop_profit_loss)
        val stops = run.reach<StopProfitLossActivity>()!!
        val pending = { stops.supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(run.runUntil {
            val rows = (pending()?.adapter as? TradeOrderAdapter)?.data.orEmpty().filter { it.contractCode == "CL2607" }
            rows.any { it.triggerProfitPrice == run.priceAbove(price, 1000).toDouble() && it.volume == 2.0 } &&
                rows.any { it.triggerLossPrice == run.priceAbove(price, -1000).toDouble() }
        })
    }

    /** Types the trigger price on page [page] of the form and taps confirm */
    private fun submit(form: AddStopProfitLossActivity, page: Int, trigger: String) {
        // Pages are found by the pager's "f<index>" tags; a page's view exists only once it is
        // resumed.
        assertTrue(run.runUntil { form.supportFragmentManager.findFragmentByTag("f$page")?.isResumed == true })
        val view = form.supportFragmentManager.findFragmentByTag("f$page")!!.requireView()
        view.findViewById<TextView>(R.id.triggerPriceInput).text = trigger
        view.findViewById<View>(R.id.btnConfirm).performClick()
    }

}
