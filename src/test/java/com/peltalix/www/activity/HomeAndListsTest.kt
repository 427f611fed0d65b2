/*
 * Drives the app from its home screen through the menu and the lists it opens, tapping views as a
 * user would. Each test reaches the main screen with run.home, opens a screen from the menu or a
 * home control, then taps rows, filters and keypad keys. Most checks wait with runUntil for the
 * screen to catch up. The outcome is read three ways: from adapter data, from caches such as
 * ContractCache2, WarningCache and UserPrefs, and from the app's own ApiClient called under
 * runBlocking. The ApiClient calls let a test see what the server holds as well as what the list
 * shows.
 */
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

    /**
     * Launched as the instance is built, so JUnit's fresh instance per test gives every test its
     * own run; stop closes it after each test, whether it passed or failed.
     */
    private val run = AppRun().launch()

    @After
    fun stop() = run.close()

    @Test
    fun logoutAsksWithTwoButtonsThenFingerprintLoginOffersTheRememberedAccountAndPasswordLogin() {
        // Set before home is reached; the logout confirmed below is expected to land on
        // FingerprintLoginActivity, not LoginActivity.
        setFingerprintLogin(true)
        // The account list opened later on the fingerprint screen expects demo as its first row
        // after this login.
        val main = run.home(remember = true)
        run.menu(main, R.id.logout)
        // clickShown's Boolean is asserted, so a missing cancel button fails here; cancelling must
        // leave MainActivity current with a non-blank token.
        assertTrue(run.clickShown(R.id.cancel_button))
        // Gives the dialog time to close before run.current is read.
        run.runFor(300)
        assertTrue(run.current is MainActivity && UserPrefs.userToken.isNotBlank())

        run.menu(main, R.id.logout)
        assertTrue(run.clickShown(R.id.confirm_button))
        val finger = run.reach<FingerprintLoginActivity>()!!
        // M2 on the fingerprint screen brings up the J6 list; tapping its first row must put demo
        // into L2.
        finger.findViewById<View>(R.id.M2).performClick()
        assertTrue(run.runUntil { run.shown(R.id.J6) != null })
        val accounts = run.shown(R.id.J6) as RecyclerView
        run.row(accounts, 0).performClick()
        assertEquals("demo", finger.findViewById<TextView>(R.id.L2).text.toString())

        // R2 must lead on to LoginActivity.
        finger.findViewById<View>(R.id.R2).performClick()
        assertNotNull(run.reach<LoginActivity>())
    }

    @Test
    fun searchAddsAndRemovesAWatchlistContractAndItsTwoFiltersNarrowTheList() {
        val main = run.home()
        main.findViewById<View>(R.id.search).performClick()
        val search = run.reach<SearchActivity>()!!
        val list = search.findViewById<RecyclerView>(R.id.P2)
        val rows = { (list.adapter as ExchangeAdapter).data.map { it.contractCode } }
        // The full code narrows ExchangeAdapter to exactly one row, so row 0 below is CL2607.
        run.type(R.id.M2, "CL2607")
        assertEquals(listOf("CL2607"), rows())

        // Q on the row toggles the watchlist; the wait needs both the server's list and
        // ContractCache2's optional contracts to hold the code, so neither alone passes.
        run.row(list, 0).findViewById<View>(R.id.Q).performClick()
        assertTrue(run.runUntil { "CL2607" in watchlist() && ContractCache2.getOptionalContracts().orEmpty().any { it.contractCode == "CL2607" } })

        // Clearing the text brings the whole list back; u5 on then must leave only CL2607, the one
        // watchlist entry, and the second tap turns it off.
        run.type(R.id.M2, "")
        run.click(R.id.u5)
        assertEquals(listOf("CL2607"), rows())
        run.click(R.id.u5)
        run.click(R.id.e5)
        // e5 on: every row must have isMain 1, and the count must be at least 1 but below the
        // number of contracts with isMainConnection 0. With 40 such contracts, 12 rows pass, but 0
        // or 40 rows fail.
        val all = ContractCache2.getAllContracts().orEmpty().count { it.isMainConnection == 0 }
        assertTrue((list.adapter as ExchangeAdapter).data.all { it.isMain == 1 } && rows().size in 1 until all)
        run.click(R.id.e5)

        // The same tap on a contract already in the watchlist removes it; only the server's list
        // is waited on.
        run.type(R.id.M2, "CL2607")
        run.row(list, 0).findViewById<View>(R.id.Q).performClick()
        assertTrue(run.runUntil { "CL2607" !in watchlist() })
    }

    @Test
    fun theWatchlistManagerAddsAndRemovesAContractOfAnExchange() {
        val main = run.home()
        run.menu(main, R.id.optional_manager)
        val manager = run.reach<OptionalContractManagerActivity>()!!
        // The first child of O2 is one exchange's section; tapping it lets its L2 grid be read.
        val section = manager.findViewById<android.view.ViewGroup>(R.id.O2).getChildAt(0)
        section.performClick()
        val grid = section.findViewById<RecyclerView>(R.id.L2)
        // The index is kept along with the code because the row is tapped twice by position.
        val index = (grid.adapter as ContractAdapter).data.indexOfFirst { it.isMainConnection == 0 }
        val code = (grid.adapter as ContractAdapter).data[index].contractCode

        run.row(grid, index).performClick()
        // the row marked as added once the server answered (the next tap reads the mark)
        assertTrue(run.runUntil { code in watchlist() && (grid.adapter as ContractAdapter).data[index].isOption == true })
        // Second tap on the same row; the wait is on the server's watchlist losing the code.
        run.row(grid, index).performClick()
        assertTrue(run.runUntil { code !in watchlist() })

        // the header opens every exchange's contracts at once
        manager.findViewById<View>(R.id.M2).performClick()
        val sections = manager.findViewById<android.view.ViewGroup>(R.id.O2)
        // Every section's Q2 must be visible; on an empty O2, all() over an empty range is true.
        assertTrue((0 until sections.childCount).all { sections.getChildAt(it).findViewById<View>(R.id.Q2).visibility == View.VISIBLE })
    }

    @Test
    fun anAlertIsAddedShownEditedAndOnceFiredListedAsTriggeredAndDeleted() {
        val main = run.home()
        // Picked before the alert list opens, so the main contracts' quotes are coming in when the
        // edited alert is saved.
        run.pickCategory(main, main.getString(R.string.main_contracts))
        run.menu(main, R.id.warning)
        val alerts = run.reach<WarningListActivity>()!!
        // d opens AddWarningActivity; its contractName opens SearchActivity, whose first row after
        // typing CL2607 is tapped to return to the form.
        run.click(R.id.d)
        run.reach<AddWarningActivity>()!!
        run.click(R.id.contractName)
        val search = run.reach<SearchActivity>()!!
        run.type(R.id.M2, "CL2607")
        run.row(search.findViewById(R.id.P2), 0).performClick()
        assertTrue(run.runUntil { run.current is AddWarningActivity })
        run.click(R.id.firstTab)
        // After firstTab, five taps on 9 enter 99999, the up price the saved row must show; each
        // tap is asserted, so a hidden keypad fails at once.
        repeat(5) { assertTrue(run.clickShown(R.id.btn_9)) }
        run.click(R.id.saveButton)

        val list = alerts.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = { (list.adapter as WarningPriceAdapter).data }
        // singleOrNull is null for two rows, so a duplicated save fails the wait as well.
        assertTrue(run.runUntil { run.current === alerts && rows().singleOrNull()?.warningUpPrice == 99999.0 })

        // edited to rise above 1: it fires as soon as the home screen's quotes come in
        run.row(list, 0).performClick()
        // Tapping the row shows j5 on it, which reopens the form. The triggered list later expects
        // an up price of 1.0 from the single 1 key pressed here.
        run.row(list, 0).findViewById<View>(R.id.j5).performClick()
        run.reach<AddWarningActivity>()!!
        run.click(R.id.firstTab)
        assertTrue(run.clickShown(R.id.btn_1))
        run.click(R.id.saveButton)
        assertTrue(run.runUntil { run.current === alerts })
        // Back on home, the wait is for the user's single warning in WarningCache to reach state
        // 1.
        alerts.onBackPressedDispatcher.onBackPressed()
        assertTrue(run.runUntil { WarningCache.getWarnings(UserPrefs.getUserId()).singleOrNull()?.state == 1 })

        run.menu(main, R.id.warning)
        run.reach<WarningListActivity>()!!
        // Q8 opens WarningNoListActivity; its WarningTriggerAdapter must hold exactly one alert,
        // with up price 1.0 matched exactly (delta 0.0).
        run.click(R.id.Q8)
        val triggered = run.reach<WarningNoListActivity>()!!.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1.0, (triggered.adapter as WarningTriggerAdapter).data.single().warningUpPrice, 0.0)
        // A row tap shows K1, which deletes; the cache is checked with no wait, so the delete must
        // have reached WarningCache by the time the click returns.
        run.row(triggered, 0).performClick()
        run.row(triggered, 0).findViewById<View>(R.id.K1).performClick()
        assertTrue(WarningCache.getWarnings(UserPrefs.getUserId()).isEmpty())
    }

    @Test
    fun aNewMessageBannerOpensTheMessageCentreWhereALongPressDeletesTheMessage() {
        run.home()
        // a filled order leaves a message; the order pane (the detail screen's issue) sends it over the trade socket
        var sentAt = 0L
        // Sends a market buy of one CL2607 at most once per 3 s until btn_header_img is shown.
        // sentAt starts at 0, so the first pass sends at once.
        assertTrue(run.runUntil {
            if (System.currentTimeMillis() - sentAt > 3000) {
                sentAt = System.currentTimeMillis()
                run.marketBuy("CL2607", 1)
            }
            run.shown(R.id.btn_header_img) != null
        })
        run.shown(R.id.btn_header_img)!!.performClick()
        val centre = run.reach<MessageCenterActivity>()!!
        val list = centre.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows are tracked by message id, so the deleted one can be looked for after the list
        // reloads.
        val rows = { (list.adapter as MessageListAdapter).data.map { it.id } }
        assertTrue(run.runUntil { rows().isNotEmpty() })
        // The id of row 0, the row the long press deletes.
        val id = rows()[0]

        run.row(list, 0).performLongClick()
        assertTrue(run.clickShown(R.id.confirm_button))
        // The message must be gone both from the server, through messages(), and from the list on
        // screen.
        assertTrue(run.runUntil { id !in messages() && id !in rows() })
    }

    @Test
    fun theQuoteColumnSettingChangesTheQuoteListsHeader() {
        val main = run.home()
        run.menu(main, R.id.setting)
        run.reach<SettingActivity>()!!
        // h6 in settings opens QuoteLoopUpSettingActivity.
        run.click(R.id.h6)
        val setting = run.reach<QuoteLoopUpSettingActivity>()!!
        val list = setting.findViewById<RecyclerView>(R.id.N2)
        val headers = (list.adapter as QuotaHeaderAdapter).data
        // kept is the last selected header; last() throws if none is selected.
        val kept = headers.last { it.select }.name
        // Every other selected row is tapped to deselect it. The indices are all gathered before
        // the first tap, so the taps cannot change which rows are visited.
        headers.indices.filter { headers[it].select && headers[it].name != kept }.forEach { run.row(list, it).performClick() }
        // The stored setting must list kept as the only selected header right after the taps, with
        // no wait.
        assertEquals(listOf(kept), getQuotaHeaderGain().orEmpty().filter { it.select }.map { it.name })

        setting.onBackPressedDispatcher.onBackPressed()
        run.reach<SettingActivity>()!!.onBackPressedDispatcher.onBackPressed()
        // After backing out of both screens, main's quotaTitle1 must read kept.
        assertTrue(run.runUntil { run.current === main && (run.shown(R.id.quotaTitle1) as? TextView)?.text?.toString() == kept })
    }

    /** The stand-in's watchlist of the logged-in account, read as the app reads it */
    private fun watchlist() = runBlocking { ApiClient.apiService(run.app).getOptionalContracts() }.data.orEmpty().map { it.contractCode }

    /**
     * Asks for page 1 with 100 rows and returns their ids; a message past the first 100 is not
     * seen, and null data or records give an empty list.
     */
    private fun messages() = runBlocking {
        ApiClient.apiService(run.app).getMessages(JSONObject().apply { put("page", 1); put("rows", 100) })
    }.data?.records.orEmpty().map { it.id }
}
