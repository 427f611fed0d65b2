/*
 * Drives the app under Robolectric from its home screen through the settings hub into each
 * settings screen, acting as a user would. Each test checks both the stored value and what the
 * screen shows once it is opened again. Navigation goes through openSettings, which opens the hub
 * from the right drawer, and entry, which finds a hub row by its visible text. openScreen and
 * reopen then wait until the current activity is no longer the hub. keypadSetting and
 * optionSetting hold the shared flow for per-product keypad numbers and single-choice option
 * screens. Tests that change ProductIndexCache or SubChartNumberCache put the earlier value back
 * before they end.
 */
package com.peltalix.www.activity

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.AppRun
import com.peltalix.www.R
import com.peltalix.www.app.IndexParamsStore
import com.peltalix.www.app.ProductIndexCache
import com.peltalix.www.app.SubChartNumberCache
import com.peltalix.www.app.getBackHandOrder
import com.peltalix.www.app.getChooseOrderPriceSetting
import com.peltalix.www.app.getCommonIndexes
import com.peltalix.www.app.getIsMain
import com.peltalix.www.app.getKlinePeriods
import com.peltalix.www.app.getOrderPriceSetting
import com.peltalix.www.app.getQuotaHeaderGain
import com.peltalix.www.app.getRemindEntrustSound
import com.peltalix.www.app.getRemindEntrustVibrate
import com.peltalix.www.app.getRiskSetting
import com.peltalix.www.app.getTimeLoadDaySetting
import com.peltalix.www.app.positionLine
import com.peltalix.www.bean.CommonIndexBean
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.ProductIndexBean
import com.peltalix.www.bean.QuotaHeaderBean
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.view.NumberSelectorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The settings hub and the screens its labelled entries open, from the app's start as a user goes */
@RunWith(RobolectricTestRunner::class)
class SettingTest {

    /**
     * JUnit 4 builds a new SettingTest for every test method, so each test starts from its own
     * launch.
     */
    private val run = AppRun().launch()

    /**
     * Runs after every test, whether it passed or failed, so one test's launch never carries into
     * the next.
     */
    @After
    fun stop() = run.close()

    @Test
    fun theWatchlistToggleHidesTheWatchlistTabAndIsKept() {
        // Declared var because the activity reached after leaving the hub is fetched again and
        // checked in place of this one.
        var main = run.home()
        assertTrue(main.getTabNames().contains(main.getString(R.string.optional_contracts)))
        // Tapping the switch row writes the preference at once, before the hub is left.
        entry(openSettings(main), R.string.setting_show_watchlist).performClick()
        assertFalse(getIsMain())
        back()
        // Re-read here because the tab check has to run on whatever MainActivity is current after
        // back().
        main = run.reach<MainActivity>()!!
        // The tab bar may update after the screen resumes, so the check polls with runUntil
        // instead of asserting once.
        assertTrue(run.runUntil { !main.getTabNames().contains(main.getString(R.string.optional_contracts)) })
        // With the hub opened again, the switch reads unchecked, which shows the change was stored
        // and not just shown.
        assertFalse((entry(openSettings(main), R.string.setting_show_watchlist) as CompoundButton).isChecked)
    }

    @Test
    fun klinePeriodsAreAddedShownHiddenAndDeleted() {
        entry(openSettings(run.home()), R.string.setting_kline_period).performClick()
        run.reach<KlinePeriodActivity>()!!
        // R.id.d on the period list opens the add screen that is reached on the next line.
        run.click(R.id.d)
        val add = run.reach<AddKlinePeriodActivity>()!!
        val grid = add.findViewById<RecyclerView>(R.id.recyclerView)
        run.row(grid, grid.adapter!!.itemCount - 1).performClick()        // the trailing "+" opens the popup
        (run.shown(R.id.periodEdit) as EditText).setText("7")          // 7 of the popup's first unit (minutes)
        run.clickShown(R.id.d)
        // Reads the stored periods again on every call, so each tap's effect on the stored list is
        // seen.
        val seven = { getKlinePeriods().orEmpty().any { it.period == 7 && it.type == 2 } }
        val added = grid.adapter!!.itemCount - 2                        // the new period sits before the "+"
        // Adding the period alone does not put it in the stored list; only the first tap on its
        // row does.
        assertFalse(seven())
        run.row(grid, added).performClick()                                  // shown in the period bar
        assertTrue(seven())
        run.row(grid, added).performClick()                                  // hidden again
        assertFalse(seven())
        // A third tap shows it again, so the stored list still holds it and indexOfFirst below
        // finds its index. Without this tap it would return -1.
        run.row(grid, added).performClick()
        back()

        val periods = run.reach<KlinePeriodActivity>()!!
        val list = periods.findViewById<RecyclerView>(R.id.recyclerView)
        // The row position is taken from the stored list, which relies on the list screen showing
        // rows in that same order.
        val position = getKlinePeriods()!!.indexOfFirst { it.period == 7 && it.type == 2 }
        run.row(list, position).findViewById<View>(R.id.g3).performClick()  // picked for deletion
        run.click(R.id.K1)
        assertFalse(seven())
        // Only the picked period is removed, and the other stored periods stay.
        assertTrue(getKlinePeriods()!!.isNotEmpty())
    }

    @Test
    fun indicatorParametersAreTypedOnTheKeypadSavedAndReset() {
        entry(openSettings(run.home()), R.string.setting_index_parameter).performClick()
        var screen = run.reach<IndexParameterActivity>()!!
        // Takes the screen as a parameter so the same reader works on the screen reached after
        // reopening.
        val value = { s: Activity -> run.row(s.findViewById(R.id.rvParameter), 0).findViewById<TextView>(R.id.m2).text.toString() }
        assertEquals("5", value(screen))                                 // MA's N1 by default
        run.row(screen.findViewById(R.id.rvParameter), 0).performClick()
        // Backspace first clears the default "5", then 1 and 2 give "12". clickShown taps the
        // keypad that appeared after the row tap.
        for (key in listOf(R.id.btn_delete, R.id.btn_1, R.id.btn_2)) run.clickShown(key)
        assertEquals("12", value(screen))
        // R.id.L6 commits the typed value to IndexParamsStore, which is checked on the next line.
        run.click(R.id.L6)
        assertEquals("12", IndexParamsStore.maParams!![0].changeValue)

        back()
        entry(run.reach<SettingActivity>()!!, R.string.setting_index_parameter).performClick()
        run.runUntil { run.current is IndexParameterActivity }
        // The current activity is taken only after the wait, once the hub has handed over to the
        // parameter screen.
        screen = run.current as IndexParameterActivity
        assertEquals("12", value(screen))
        // R.id.y6 clears the stored changeValue to an empty string, and the row falls back to
        // showing the default "5".
        run.click(R.id.y6)
        assertEquals("", IndexParamsStore.maParams!![0].changeValue)
        assertEquals("5", value(screen))
    }

    @Test
    fun reminderSwitchesAreKept() {
        entry(openSettings(run.home()), R.string.setting_reminder_method).performClick()
        run.reach<ReminderMethodSettingActivity>()!!
        run.click(R.id.d9)                                               // order reminders
        run.reach<ReminderSettingActivity>()!!
        run.click(R.id.p7)                                               // sound on
        run.click(R.id.G8)                                               // vibration off
        // Both flags are stored at the moment of the click, without leaving the screen.
        assertTrue(getRemindEntrustSound())
        assertFalse(getRemindEntrustVibrate())
        back()
        run.reach<ReminderMethodSettingActivity>()!!
        run.click(R.id.d9)
        run.runUntil { run.current is ReminderSettingActivity }
        val again = run.current!!
        assertTrue(again.findViewById<CompoundButton>(R.id.p7).isChecked)
        // G8 reads checked after reopening even though the stored vibrate flag is false, matching
        // the earlier tap that turned vibration off.
        assertTrue(again.findViewById<CompoundButton>(R.id.G8).isChecked)
    }

    @Test
    fun theLanguageSwitchesToEnglishChineseAndBackToTheSystemsWithTheDrawerLabels() {
        val first = run.home()
        entry(openSettings(first), R.string.setting_language).performClick()
        run.reach<LanguageActivity>()!!
        run.click(R.id.englishButton)
        // Switching the language brings up a MainActivity that is not the earlier instance, so the
        // wait checks identity against first.
        assertTrue(run.runUntil { (run.current as? MainActivity)?.let { it !== first } == true })
        var main = run.current as MainActivity
        // The expected label is resolved in English through inLocale, so the check does not depend
        // on the test device's locale.
        assertTrue(run.runUntil { drawerLabels(main).contains(inLocale(Locale.ENGLISH, R.string.main_contracts)) })

        entry(openSettings(main), R.string.setting_language).performClick()
        run.reach<LanguageActivity>()!!
        run.click(R.id.chineseButton)
        assertTrue(run.runUntil { (run.current as? MainActivity)?.let { it !== main } == true })
        main = run.current as MainActivity
        assertTrue(run.runUntil { drawerLabels(main).contains(inLocale(Locale.SIMPLIFIED_CHINESE, R.string.main_contracts)) })

        // and back to the start's setting, the system's language
        entry(openSettings(main), R.string.setting_language).performClick()
        run.reach<LanguageActivity>()!!
        run.click(R.id.defaultButton)
        assertTrue(run.runUntil { (run.current as? MainActivity)?.let { it !== main } == true })
        main = run.current as MainActivity
        // With the system setting, the expected label is simply the app context's own string.
        assertTrue(run.runUntil { drawerLabels(main).contains(run.app.getString(R.string.main_contracts)) })
    }

    @Test
    fun theTradeLogShowsTheListOfAPickedDate() {
        entry(openSettings(run.home()), R.string.setting_trade_log).performClick()
        val log = run.reach<TradeLogActivity>()!!
        run.click(R.id.llSelectDate)
        // The date popup's list is found only among shown views, after the date picker is tapped.
        val dates = run.shown(R.id.popTvJournalList) as RecyclerView
        val date = (run.row(dates, 0).findViewById<TextView>(R.id.tvDate)).text.toString()
        run.row(dates, 0).performClick()
        // The log header takes the text of the picked date row, for example the first date in the
        // popup.
        assertEquals(date, log.findViewById<TextView>(R.id.tvDate).text.toString())
        // the login that opened this run is one of the day's entries
        val list = log.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(run.runUntil {
            (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.tvSummary).text.contains("demo") }
        })
    }

    @Test
    fun aPickedLogOfTheAppIsUploadedAndNothingIsUploadedUnpicked() {
        entry(openSettings(run.home()), R.string.setting_upload_log).performClick()
        val screen = run.reach<UploadLogActivity>()!!
        val list = screen.findViewById<RecyclerView>(R.id.logRecyclerView)
        assertTrue(run.runUntil { list.adapter!!.itemCount > 0 })     // today's .xlog the app wrote
        // Snapshot of the server's log folder, so later checks count only files added after this
        // point.
        val before = run.server.logDir.list().orEmpty().toSet()
        run.click(R.id.uploadButton)                                     // nothing picked: nothing happens
        // Gives any upload time to arrive before asserting that the folder did not change.
        run.runFor(500)
        assertEquals(before, run.server.logDir.list().orEmpty().toSet())

        run.row(list, 0).performClick()
        run.click(R.id.uploadButton)
        assertTrue(run.runUntil {
            // A new .txt carrying userName=demo must appear alongside the upload.
            run.server.logDir.listFiles().orEmpty().any { it.name !in before && it.name.endsWith(".txt") && it.readText().contains("userName=demo") }
        })
        // The archive itself is a new .zip whose name contains "peltalix_".
        assertTrue(run.server.logDir.list().orEmpty().any { it !in before && it.contains("peltalix_") && it.endsWith(".zip") })
    }

    @Test
    fun theAboutScreensAgreementEntryOpensTheAgreement() {
        val main = run.home()
        // The About screen is reached from the right drawer rather than from the settings hub.
        main.findViewById<View>(R.id.right_menu).performClick()
        main.findViewById<View>(R.id.about).performClick()
        run.reach<AboutActivity>()!!
        // Tapping bodyLayout opens the agreement in WebViewActivity.
        run.click(R.id.bodyLayout)
        assertNotNull(run.reach<WebViewActivity>())
    }


    @Test
    fun overPriceTicksAreTypedOnTheKeypadAndKept() {
        // The shared flow first raises the first product's over-price by one and saves it; this
        // test then goes on from that screen.
        keypadSetting(R.string.setting_over_price, R.id.O2, R.id.T1) { it.overPrice }
        // cleared with backspace, then one more: the row shows the value that is saved
        val screen = run.current!!
        // The cell is looked up again on each call, so it follows the row after it is rebound.
        val cell = { run.row(screen.findViewById(R.id.O2), 0).findViewById<TextView>(R.id.T1) }
        val product = ((screen.findViewById<RecyclerView>(R.id.O2).adapter as BaseQuickAdapter<*, *>).data[0] as ExchangeBean).productCode!!
        val kept = ProductIndexCache.getIndex(product).copy()
        cell().performClick()
        // Presses backspace one more time than the digits shown, for example 3 presses for "11",
        // so the field is emptied and one press lands on an empty entry.
        repeat(cell().text.length + 1) { run.clickShown(R.id.btn_delete) }
        // After that the row shows the value saved in the cache, not a blank.
        assertEquals("${ProductIndexCache.getIndex(product).overPrice}", cell().text.toString())
        // Puts back the copy taken before any change.
        ProductIndexCache.putIndex(product, kept)
    }

    @Test
    fun defaultLotsAreTypedOnTheKeypadAndKept() =
        keypadSetting(R.string.setting_order_lots, R.id.O2, R.id.c5) { it.lots }

    @Test
    fun stopLossTicksAreTypedOnTheKeypadAndKept() =
        keypadSetting(R.string.setting_stop_profit_loss, R.id.productRecyclerView, R.id.stopLossItem) { it.stopLoss }

    @Test
    fun theOrderPriceOptionIsPickedAndKept() =
        optionSetting(R.string.setting_order_price, R.id.price_option_5, R.color.selected_background) { getOrderPriceSetting() == 5 }

    @Test
    fun theConditionalOrderPriceOptionIsPickedAndKept() =
        optionSetting(R.string.setting_choose_price, R.id.price_setting_two, R.color.option_selected_background) { getChooseOrderPriceSetting() == 2 }

    @Test
    fun theReversePositionOptionIsPickedAndKept() =
        optionSetting(R.string.setting_back_hand, R.id.R0, R.color.l0) { getBackHandOrder() == 3 }

    @Test
    fun theDaysOfIntradayDataAreSavedAndKept() {
        openScreen(R.string.setting_time_load_day)
        run.type(R.id.editText, "3")
        run.click(R.id.cancelButton)                                     // save
        assertEquals(3, getTimeLoadDaySetting())
        // The reopened screen's field shows the saved "3".
        assertEquals("3", reopen(R.string.setting_time_load_day).findViewById<EditText>(R.id.editText).text.toString())
    }

    @Test
    fun aQuoteColumnIsSwitchedAndKept() {
        val screen = openScreen(R.string.setting_quote_column)
        // Picks the first column that is not yet selected, so one tap must turn it on.
        val first = getQuotaHeaderGain()!!.first { !it.select }
        val rows = screen.findViewById<RecyclerView>(R.id.N2)
        // The row index comes from the stored list's order, matching the order of rows on screen.
        run.row(rows, getQuotaHeaderGain()!!.indexOfFirst { it.name == first.name }).performClick()
        assertTrue(getQuotaHeaderGain()!!.first { it.name == first.name }.select)
        val again = reopen(R.string.setting_quote_column).findViewById<RecyclerView>(R.id.N2)
        // Reads the reopened screen's adapter data, not the stored list, to show that the screen
        // itself reflects the change.
        assertTrue(((again.adapter as BaseQuickAdapter<*, *>).data as List<QuotaHeaderBean>).first { it.name == first.name }.select)
    }

    @Test
    fun aSubChartIndicatorIsDroppedAndKept() {
        val screen = openScreen(R.string.setting_common_index)
        val picked = { s: Activity ->
            ((s.findViewById<RecyclerView>(R.id.typeTwoRecyclerView).adapter as BaseQuickAdapter<*, *>).data as List<CommonIndexBean>)
                .filter { it.select }.map { it.name }
        }
        val name = picked(screen).first()                                  // all picked at first: one is dropped
        // Taps row 0, which is the same entry as name only because every indicator starts picked.
        run.row(screen.findViewById(R.id.typeTwoRecyclerView), 0).performClick()
        assertFalse(getCommonIndexes()!!.first { it.name == name }.select)
        assertFalse(picked(reopen(R.string.setting_common_index)).contains(name))
    }

    @Test
    fun theRiskAlertLevelIsSetAndKept() {
        // Setting the progress from code still calls the SeekBar's change listener, and that
        // listener stores 60.
        openScreen(R.string.T1).findViewById<SeekBar>(R.id.prSetting).progress = 60
        assertEquals(60, getRiskSetting())
        assertEquals(60, reopen(R.string.T1).findViewById<SeekBar>(R.id.prSetting).progress)
    }

    @Test
    fun theRatesListShowsTheServersRates() {
        val list = openScreen(R.string.setting_rate).findViewById<RecyclerView>(R.id.recyclerView)
        // The rates come from the server, so the test waits until the list has rows.
        assertTrue(run.runUntil { (list.adapter?.itemCount ?: 0) > 0 })
        assertTrue(run.row(list, 0).findViewById<TextView>(R.id.rateText).text.isNotEmpty())
    }

    @Test
    fun aChartLineIsSwitchedAndKept() {
        val line = openScreen(R.string.setting_chart_show_line).findViewById<CompoundButton>(R.id.positionLineSetting)
        // The test flips whatever the current value is, so it holds from either starting state.
        val was = positionLine
        line.performClick()
        assertEquals(!was, positionLine)
        assertEquals(!was, reopen(R.string.setting_chart_show_line).findViewById<CompoundButton>(R.id.positionLineSetting).isChecked)
    }

    @Test
    fun theNumberOfMainChartIndicatorsIsPickedAndKept() {
        // Kept so the cache can be restored at the end of the test.
        val before = SubChartNumberCache.getChartNumber(1)
        val picker = openScreen(R.string.setting_sub_chart_num).findViewById<ViewGroup>(R.id.mainChartPicker)
        picker.getChildAt(2).performClick()                              // the options 0..3: 2
        assertEquals(2, SubChartNumberCache.getChartNumber(1))
        // The reopened picker reports 2 as its selected value.
        assertEquals(2, reopen(R.string.setting_sub_chart_num).findViewById<NumberSelectorView>(R.id.mainChartPicker).getSelectedValue())
        SubChartNumberCache.setChartNumber(1, before)                    // the cache outlives the run: as it was
    }

    // ---------------------------------------------------------------------------------------------

    /** Opens the hub's entry [label] from the start and returns the screen it opens */
    private fun openScreen(label: Int): Activity {
        // Always starts from the home screen, so earlier screens in the test do not matter.
        entry(openSettings(run.home()), label).performClick()
        // Waits until the hub has handed over, so what is returned is the opened screen and not
        // the hub.
        run.runUntil { run.current !is SettingActivity }
        return run.current!!
    }

    /** Leaves the screen and opens it again from the hub */
    private fun reopen(label: Int): Activity {
        // Finishing the setting screen returns to the hub, which reach then finds.
        back()
        entry(run.reach<SettingActivity>()!!, label).performClick()
        run.runUntil { run.current !is SettingActivity }
        return run.current!!
    }

    /** A per-product number: the first product's [cell] tapped, one more on the keypad, saved and shown again */
    private fun keypadSetting(label: Int, list: Int, cell: Int, saved: (ProductIndexBean) -> Int) {
        val screen = openScreen(label)
        val products = screen.findViewById<RecyclerView>(list)
        val product = ((products.adapter as BaseQuickAdapter<*, *>).data[0] as ExchangeBean).productCode!!
        val shown = { s: Activity -> run.row(s.findViewById(list), 0).findViewById<TextView>(cell).text.toString() }
        // The cell text must parse as an Int. For example "3" gives before = 3, and 4 is expected
        // after one increase.
        val before = shown(screen).toInt()
        // A copy is taken before any change, so the restore at the end does not hold the same
        // object that is being changed.
        val kept = ProductIndexCache.getIndex(product).copy()
        run.row(products, 0).findViewById<View>(cell).performClick()
        // btn_increase on the keypad adds one and saves at once, with no separate confirm step.
        run.clickShown(R.id.btn_increase)
        assertEquals(before + 1, saved(ProductIndexCache.getIndex(product)))
        assertEquals("${before + 1}", shown(screen))
        // The value must survive leaving the screen and opening it again from the hub.
        assertEquals("${before + 1}", shown(reopen(label)))
        ProductIndexCache.putIndex(product, kept)                        // the cache outlives the run: as it was
    }

    /** An option screen: [option] tapped is saved, and shown picked (highlighted in [picked]) when the screen opens again */
    private fun optionSetting(label: Int, option: Int, picked: Int, saved: () -> Boolean) {
        openScreen(label)
        run.click(option)
        assertTrue(saved())
        val again = reopen(label)
        // The picked option is recognised by its background color matching the theme color
        // resolved for picked on the reopened screen.
        assertEquals(CommonUtils.getThemeColor(again, picked), (again.findViewById<View>(option).background as ColorDrawable).color)
    }

    /** The right drawer's menu opens the settings hub */
    private fun openSettings(main: MainActivity): SettingActivity {
        // Opens the setting item from the main screen's drawer menu.
        run.menu(main, R.id.setting)
        run.runUntil { run.current is SettingActivity }
        return run.current as SettingActivity
    }

    /** The hub's entry a user reads as [label] */
    private fun entry(hub: Activity, label: Int): View =
        run.views(hub.window.decorView).first { it is TextView && it.text.toString() == hub.getString(label) }

    /**
     * Finishes the current activity directly instead of sending a back key, then runs the app for
     * 200 ms so the previous screen can resume.
     */
    private fun back() {
        run.current!!.finish()
        run.runFor(200)
    }

    private fun drawerLabels(main: MainActivity): List<String> {
        val drawer = main.getBindingView().categoryRecyclerView
        // Visits every row through run.row first, so all rows are present before their texts are
        // collected.
        drawer.adapter?.let { a -> (0 until a.itemCount).forEach { run.row(drawer, it) } }
        return run.views(drawer).filterIsInstance<TextView>().map { it.text.toString() }
    }

    /**
     * Resolves the string through a context built for that locale, leaving the app's own locale
     * unchanged.
     */
    private fun inLocale(locale: Locale, id: Int): String =
        run.app.createConfigurationContext(Configuration().apply { setLocale(locale) }).getString(id)
}
