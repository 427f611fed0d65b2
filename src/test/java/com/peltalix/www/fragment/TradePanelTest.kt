package com.peltalix.www.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.AppRun
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.bean.Trade3000Bean
import com.peltalix.www.bean.Trade3002Bean
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.webSocket.WebSocketManager
import com.peltalix.www.app.UserPrefs
import com.alibaba.fastjson.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trade panel (page 3 of the contract-detail screen): its order form and its position, order and deal pages */
@RunWith(RobolectricTestRunner::class)
class TradePanelTest {

    private val run = AppRun().launch()

    @After
    fun stop() = run.close()

    @Test
    fun aMarketBuyFromThePanelIsHeldWithAMovingProfitAndClosedWhileALimitBuyIsCancelled() {
        val panel = openPanel("CL2607")
        val view = panel.requireView()
        val click = { id: Int -> view.findViewById<View>(id).performClick() }

        // the panel opens at the market price; the lots cleared on its keypad: refused with the panel's own message
        assertTrue(run.runUntil { view.findViewById<TextView>(R.id.R5).text.toString() == panel.getString(R.string.x6) })
        click(R.id.i7)
        while (view.findViewById<TextView>(R.id.v3).text.isNotEmpty()) assertTrue(run.clickShown(R.id.btn_delete))
        click(R.id.i0)
        assertEquals(panel.getString(R.string.f5), ShadowToast.getTextOfLatestToast())

        // 2 lots on the keypad, Buy, confirm: held on page 0 with a floating P/L that moves with the price
        assertTrue(run.clickShown(R.id.btn_2))
        click(R.id.i0)
        assertTrue(run.clickShown(R.id.confirm_button))
        val positions = page<PositionFragment>(panel, 0)
        val held = { positions.tradeAdapter.data.dropLast(1).filter { it.contractCode == "CL2607" } }
        assertTrue(run.runUntil { held().singleOrNull()?.volume == 2 })
        // 3 lots typed while it is held: kept as the price moves
        click(R.id.i7)
        assertTrue(run.clickShown(R.id.btn_delete) && run.clickShown(R.id.btn_3))
        val profit = { (run.row(list(positions), 0).findViewById<TextView>(R.id.positionGainLoss)).text.toString() }
        val first = profit()
        assertTrue(run.runUntil { profit() != first })
        assertFalse(run.runUntil(3_000) { view.findViewById<TextView>(R.id.v3).text.toString() != "3" })

        // a limit buy far below the price: working on page 1, cancelled from there
        click(R.id.S5)
        // (one step on the empty price first: one tick above the last price; then cleared)
        assertTrue(run.runUntil(5_000) { run.shown(R.id.btn_increase) != null })
        val last = panel.lastPrice
        run.shown(R.id.btn_increase)!!.performClick()
        val price = view.findViewById<TextView>(R.id.P2)
        val tick = ContractCache.getContract("CL26070")!!.tickSize.toDouble()
        assertEquals(last + tick, price.text.toString().toDouble(), 1e-9)
        // on the keypad's ask price, one step is one tick above the ask
        run.shown(R.id.btn_submit)!!.performClick()
        val ask = panel.askPrice
        run.shown(R.id.btn_increase)!!.performClick()
        assertEquals(ask + tick, price.text.toString().toDouble(), 1e-9)
        while (price.text.isNotEmpty()) run.shown(R.id.btn_delete)!!.performClick()
        val far = run.priceAbove(QuoteCache.getQuote("CL2607")!!.data!!.lp, -500)
        for (digit in far) assertTrue(run.clickShown(if (digit == '.') R.id.btn_point else KEYS[digit - '0']))
        click(R.id.i0)
        assertTrue(run.clickShown(R.id.confirm_button))
        click(R.id.U2)
        val working = page<Trade3000CancelFragment>(panel, 1)
        val list = list(working)
        val rows = { (list.adapter as BaseQuickAdapter<*, *>).data.map { it as Trade3000Bean } }
        assertTrue(run.runUntil { rows().any { it.price.toDouble() == far.toDouble() } })
        run.row(list, 0).findViewById<View>(R.id.N0).performClick()
        assertTrue(run.clickShown(R.id.confirm_button))
        assertTrue(run.runUntil { rows().isEmpty() })

        // the deal on page 3
        click(R.id.X0)
        val deals = page<PositionSummaryFragment>(panel, 3)
        val dealRows = { (list(deals).adapter as BaseQuickAdapter<*, *>).data }
        assertTrue(run.runUntil { dealRows().any { (it as? Trade3002Bean)?.contractCode == "CL2607" } })

        // fast close from page 0 and its confirm: the position is gone
        click(R.id.s0)
        run.row(list(positions), 0).findViewById<View>(R.id.position_close).performClick()
        assertTrue(run.clickShown(R.id.confirm_button))
        assertTrue(run.runUntil { held().isEmpty() })
    }

    @Test
    fun aShortsFloatingProfitIsItsOpenPriceLessTheLastALongsTheLastLessItsOpenPrice() {
        val panel = openPanel("CL2607")
        val positions = page<PositionFragment>(panel, 0)
        val list = list(positions)
        val row = { positions.tradeAdapter.data.dropLast(1).singleOrNull { it.contractCode == "CL2607" } }
        // the row's P/L as shown, against (last - open) x lots x multiple, with the sign of the direction
        val showsItsFloating = { direction: String -> run.runUntil {
            val bean = row()?.takeIf { it.direction == direction } ?: return@runUntil false
            val lp = QuoteCache.getQuote("CL2607")!!.data!!.lp
            val expected = (lp - bean.tradePrice) * (if (direction == "B") 1 else -1) * bean.volume * bean.contractMultiple
            run.row(list, 0).findViewById<TextView>(R.id.positionGainLoss).text.toString() == CommonUtils.formatTwoDecimals(expected)
        } }
        order("S", 1)
        assertTrue(showsItsFloating("S"))
        order("B", 2)
        assertTrue(showsItsFloating("B"))
    }

    /** A market order of [lots] CL2607 over the trade socket (2500), as the panel sends it */
    private fun order(direction: String, lots: Int) = WebSocketManager.getInstance().sendRequest("2500", JSONObject().apply {
        put("contractId", "CL2607"); put("direction", direction); put("openOffset", 1); put("priceType", "M")
        put("userId", UserPrefs.userInfo?.userId); put("volume", "$lots"); put("price", 0)
    }, "2")

    /** The list of a page of the panel (its PositionRv holds it) */
    private fun list(page: Fragment): RecyclerView {
        val lists = { run.views(page.requireView()).filterIsInstance<RecyclerView>().filter { it.adapter is BaseQuickAdapter<*, *> } }
        assertTrue(run.runUntil { lists().isNotEmpty() })
        return lists().first()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <F> page(panel: TradeFragment, index: Int): F {
        assertTrue(run.runUntil { panel.childFragmentManager.findFragmentByTag("f$index")?.view != null })
        return panel.childFragmentManager.findFragmentByTag("f$index") as F
    }

    /** The detail screen of [code] opened from the quote list, on its trade tab */
    private fun openPanel(code: String): TradeFragment {
        val detail = run.openDetail(run.home(), code)
        detail.findViewById<View>(R.id.tabTrade).performClick()
        val panel = detail.supportFragmentManager.fragments.filterIsInstance<TradeFragment>().single()
        assertTrue(run.runUntil { panel.view?.isShown == true && QuoteCache.getQuote(code)?.data != null })
        return panel
    }


    private companion object {
        val KEYS = intArrayOf(R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
            R.id.btn_7, R.id.btn_8, R.id.btn_9)
    }
}
