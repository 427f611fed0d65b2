package com.peltalix.www.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.peltalix.www.AppRun
import com.peltalix.www.R
import com.peltalix.www.adapter.ContractAdapter
import com.peltalix.www.adapter.ExchangeAdapter
import com.peltalix.www.adapter.MessageListAdapter
import com.peltalix.www.adapter.QuotaHeaderAdapter
import com.peltalix.www.adapter.WarningPriceAdapter
import com.peltalix.www.adapter.WarningTriggerAdapter
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import com.peltalix.www.app.getQuotaHeaderGain
import com.peltalix.www.app.setFingerprintLogin
import com.peltalix.www.http.ApiClient
import com.peltalix.www.webSocket.WebSocketManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home screen's menu and the lists it opens, worked as a user does from the app's start */
@RunWith(RobolectricTestRunner::class)
class HomeAndListsTest {

    private val run = AppRun().launch()

    @After
    fun stop() = run.close()

    @Test
    fun logoutAsksWithTwoButtonsThenFingerprintLoginOffersTheRememberedAccountAndPasswordLogin() {
        setFingerprintLogin(true)
        val main = home(remember = true)
        menu(main, R.id.logout)
        assertTrue(run.clickShown(R.id.cancel_button))
        run.runFor(300)
        assertTrue(run.current is MainActivity && UserPrefs.userToken.isNotBlank())

        menu(main, R.id.logout)
        assertTrue(run.clickShown(R.id.confirm_button))
        val finger = run.reach<FingerprintLoginActivity>()!!
        finger.findViewById<View>(R.id.M2).performClick()
        assertTrue(run.runUntil { shown(R.id.J6) != null })
        val accounts = shown(R.id.J6) as RecyclerView
        row(accounts, 0).performClick()
        assertEquals("demo", finger.findViewById<TextView>(R.id.L2).text.toString())

        finger.findViewById<View>(R.id.R2).performClick()
        assertNotNull(run.reach<LoginActivity>())
    }

    @Test
    fun searchAddsAndRemovesAWatchlistContractAndItsTwoFiltersNarrowTheList() {
        val main = home()
        main.findViewById<View>(R.id.search).performClick()
        val search = run.reach<SearchActivity>()!!
        val list = search.findViewById<RecyclerView>(R.id.P2)
        val rows = { (list.adapter as ExchangeAdapter).data.map { it.contractCode } }
        run.type(R.id.M2, "CL2607")
        assertEquals(listOf("CL2607"), rows())

        row(list, 0).findViewById<View>(R.id.Q).performClick()
        assertTrue(run.runUntil { "CL2607" in watchlist() && ContractCache2.getOptionalContracts().orEmpty().any { it.contractCode == "CL2607" } })

        run.type(R.id.M2, "")
        run.click(R.id.u5)
        assertEquals(listOf("CL2607"), rows())
        run.click(R.id.u5)
        run.click(R.id.e5)
        val all = ContractCache2.getAllContracts().orEmpty().count { it.isMainConnection == 0 }
        assertTrue((list.adapter as ExchangeAdapter).data.all { it.isMain == 1 } && rows().size in 1 until all)
        run.click(R.id.e5)

        run.type(R.id.M2, "CL2607")
        row(list, 0).findViewById<View>(R.id.Q).performClick()
        assertTrue(run.runUntil { "CL2607" !in watchlist() })
    }

    @Test
    fun theWatchlistManagerAddsAndRemovesAContractOfAnExchange() {
        val main = home()
        menu(main, R.id.optional_manager)
        val manager = run.reach<OptionalContractManagerActivity>()!!
        val section = manager.findViewById<android.view.ViewGroup>(R.id.O2).getChildAt(0)
        section.performClick()
        val grid = section.findViewById<RecyclerView>(R.id.L2)
        val index = (grid.adapter as ContractAdapter).data.indexOfFirst { it.isMainConnection == 0 }
        val code = (grid.adapter as ContractAdapter).data[index].contractCode

        row(grid, index).performClick()
        assertTrue(run.runUntil { code in watchlist() })
        row(grid, index).performClick()
        assertTrue(run.runUntil { code !in watchlist() })

        // the header opens every exchange's contracts at once
        manager.findViewById<View>(R.id.M2).performClick()
        val sections = manager.findViewById<android.view.ViewGroup>(R.id.O2)
        assertTrue((0 until sections.childCount).all { sections.getChildAt(it).findViewById<View>(R.id.Q2).visibility == View.VISIBLE })
    }

    @Test
    fun anAlertIsAddedShownEditedAndOnceFiredListedAsTriggeredAndDeleted() {
        val main = home()
        run.pickCategory(main, main.getString(R.string.main_contracts))
        menu(main, R.id.warning)
        val alerts = run.reach<WarningListActivity>()!!
        run.click(R.id.d)
        run.reach<AddWarningActivity>()!!
        run.click(R.id.contractName)
        val search = run.reach<SearchActivity>()!!
        run.type(R.id.M2, "CL2607")
        row(search.findViewById(R.id.P2), 0).performClick()
        assertTrue(run.runUntil { run.current is AddWarningActivity })
        run.click(R.id.firstTab)
        repeat(5) { assertTrue(run.clickShown(R.id.btn_9)) }
        run.click(R.id.saveButton)

        val list = alerts.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = { (list.adapter as WarningPriceAdapter).data }
        assertTrue(run.runUntil { run.current === alerts && rows().singleOrNull()?.warningUpPrice == 99999.0 })

        // edited to rise above 1: it fires as soon as the home screen's quotes come in
        row(list, 0).performClick()
        row(list, 0).findViewById<View>(R.id.j5).performClick()
        run.reach<AddWarningActivity>()!!
        run.click(R.id.firstTab)
        assertTrue(run.clickShown(R.id.btn_1))
        run.click(R.id.saveButton)
        assertTrue(run.runUntil { run.current === alerts })
        alerts.onBackPressedDispatcher.onBackPressed()
        assertTrue(run.runUntil { WarningCache.getWarnings(UserPrefs.getUserId()).singleOrNull()?.state == 1 })

        menu(main, R.id.warning)
        run.reach<WarningListActivity>()!!
        run.click(R.id.Q8)
        val triggered = run.reach<WarningNoListActivity>()!!.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1.0, (triggered.adapter as WarningTriggerAdapter).data.single().warningUpPrice, 0.0)
        row(triggered, 0).performClick()
        row(triggered, 0).findViewById<View>(R.id.K1).performClick()
        assertTrue(WarningCache.getWarnings(UserPrefs.getUserId()).isEmpty())
    }

    @Test
    fun aNewMessageBannerOpensTheMessageCentreWhereALongPressDeletesTheMessage() {
        home()
        // a filled order leaves a message; the order pane (the detail screen's issue) sends it over the trade socket
        val order = JSONObject().apply {
            put("contractId", "CL2607"); put("direction", "B"); put("priceType", "M"); put("volume", "1")
        }
        var sentAt = 0L
        assertTrue(run.runUntil {
            if (System.currentTimeMillis() - sentAt > 3000) {
                sentAt = System.currentTimeMillis()
                WebSocketManager.getInstance().sendRequest("2500", order, "2")
            }
            shown(R.id.btn_header_img) != null
        })
        shown(R.id.btn_header_img)!!.performClick()
        val centre = run.reach<MessageCenterActivity>()!!
        val list = centre.findViewById<RecyclerView>(R.id.recycler_view)
        val rows = { (list.adapter as MessageListAdapter).data.map { it.id } }
        assertTrue(run.runUntil { rows().isNotEmpty() })
        val id = rows()[0]

        row(list, 0).performLongClick()
        assertTrue(run.clickShown(R.id.confirm_button))
        assertTrue(run.runUntil { id !in messages() && id !in rows() })
    }

    @Test
    fun theQuoteColumnSettingChangesTheQuoteListsHeader() {
        val main = home()
        menu(main, R.id.setting)
        run.reach<SettingActivity>()!!
        run.click(R.id.h6)
        val setting = run.reach<QuoteLoopUpSettingActivity>()!!
        val list = setting.findViewById<RecyclerView>(R.id.N2)
        val headers = (list.adapter as QuotaHeaderAdapter).data
        val kept = headers.last { it.select }.name
        headers.indices.filter { headers[it].select && headers[it].name != kept }.forEach { row(list, it).performClick() }
        assertEquals(listOf(kept), getQuotaHeaderGain().orEmpty().filter { it.select }.map { it.name })

        setting.onBackPressedDispatcher.onBackPressed()
        run.reach<SettingActivity>()!!.onBackPressedDispatcher.onBackPressed()
        assertTrue(run.runUntil { run.current === main && (shown(R.id.quotaTitle1) as? TextView)?.text?.toString() == kept })
    }

    /** Logs in as demo from the login screen the app starts on (ticking "remember password" when asked) */
    private fun home(remember: Boolean = false): MainActivity {
        run.reach<LoginActivity>()!!
        run.runUntil { run.server.latestCaptchaCode() != null }
        if (remember) run.click(R.id.O2)
        run.login("demo", "demo123")
        return run.reach<MainActivity>()!!
    }

    /** Opens the home screen's right-hand menu and taps one of its items */
    private fun menu(main: MainActivity, item: Int) {
        assertTrue(run.runUntil { run.current === main })
        main.findViewById<View>(R.id.right_menu).performClick()
        main.findViewById<View>(item).performClick()
    }

    /** The shown view with [id] in any window: the screens and the popups over them (a popup's decor is a root
     *  namespace, which findViewById does not enter, so the windows' trees are walked) */
    private fun shown(id: Int): View? {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return windows.filterIsInstance<View>().reversed().flatMap { views(it) }.firstOrNull { it.id == id && it.isShown }
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun row(list: RecyclerView, position: Int): View {
        assertTrue(run.runUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The stand-in's watchlist of the logged-in account, read as the app reads it */
    private fun watchlist() = runBlocking { ApiClient.apiService(run.app).getOptionalContracts() }.data.orEmpty().map { it.contractCode }

    private fun messages() = runBlocking {
        ApiClient.apiService(run.app).getMessages(JSONObject().apply { put("page", 1); put("rows", 100) })
    }.data?.records.orEmpty().map { it.id }
}
