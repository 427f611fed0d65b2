/*
 * Works conditional orders, stop orders, the settlement history, a password change and ID and bank
 * card submission through the screens and popups a user sees. Each test runs on its own launched
 * AppRun. The helpers log in and open a screen from the right drawer menu. They build a
 * conditional order in conditionPopWindow: the contract is picked in SearchActivity, the trigger
 * goes into passwordEdit, and lots and prices are typed on keyboardPopWindow. The order is then
 * confirmed through the defaultPopWindow summary. Results are read as joined row texts or adapter
 * data, mostly inside runUntil waits. PhotoStore is registered under MediaStore's authority so the
 * album finds one generated picture.
 */
package com.peltalix.www.activity

import android.Manifest
import android.app.DatePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltalix.www.AppRun
import com.peltalix.www.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import razerdp.basepopup.BasePopupWindow
import java.io.File
import java.time.LocalDate

/** Conditional and stop orders, settlement statements, real-name auth and bank card, and the password change, as demo works them */
@RunWith(RobolectricTestRunner::class)
class OrdersAndAccountTest {

    /**
     * Built at construction, so each test gets its own run, closed by stop after every test.
     */
    private val run = AppRun().launch()

    @After
    fun stop() = run.close()

    @Test
    fun aConditionalOrderAboveTheLastPriceIsListedModifiedAndCancelled() {
        val screen = openConditionOrders()
        // newOrderFor returns the last price the popup shows; triggers are set from it with
        // priceAbove, here 100 ticks up.
        val last = newOrderFor(screen, "CL2607")
        val trigger = run.priceAbove(last, 100)
        setTrigger(screen, trigger)
        typeLots(screen, "2")
        confirmOrder(screen)
        // listed: the trigger and the 2 lots
        assertTrue(run.runUntil { rowTexts(screen.findViewById(R.id.O2)).any { it.contains("$trigger,2") } })

        // long-press the row, modify: a new trigger price
        val moved = run.priceAbove(last, 200)
        // openRowMenu long-presses row 0; H0 in that menu reopens conditionPopWindow, so the same
        // setTrigger and confirmOrder steps apply to the change.
        openRowMenu(screen)
        screen.tabPopWindow.contentView.findViewById<View>(R.id.H0).performClick()
        assertTrue(run.runUntil { screen.conditionPopWindow.isShowing })
        setTrigger(screen, moved)
        confirmOrder(screen)
        // The moved price must show and the old trigger must show nowhere, so a second order added
        // in place of a change fails.
        assertTrue(run.runUntil { rowTexts(screen.findViewById(R.id.O2)).let { t -> t.any { it.contains(moved) } && t.none { it.contains(trigger) } } })

        // long-press again, cancel: the list empties
        openRowMenu(screen)
        // K1 in the row menu cancels; the wait reads adapter data, not row views.
        screen.tabPopWindow.contentView.findViewById<View>(R.id.K1).performClick()
        assertTrue(run.runUntil { screen.adapter.data.none { it.triggerPrice == moved } })
    }

    @Test
    fun anEmptyTriggerPriceIsRefusedWithThePopupsMessage() {
        val screen = openConditionOrders()
        newOrderFor(screen, "CL2607")
        setTrigger(screen, "")
        // Confirm is tapped directly rather than through confirmOrder, which would wait for a
        // summary popup; the empty trigger must raise input_trigger_price and add nothing.
        screen.conditionPopWindow.binding.confirmButton.performClick()
        run.runFor(300)
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.input_trigger_price)))
        assertTrue(screen.adapter.data.isEmpty())
    }

    @Test
    fun aConditionalOrderBelowTheLastPriceTriggersFillsAndItsStopLossIsModifiedAndCancelled() {
        val screen = openConditionOrders()
        val last = newOrderFor(screen, "CL2607")
        // priceAbove with a negative tick count goes down: the trigger is 100 ticks under the last
        // price, the stop-loss 1000 under.
        val trigger = run.priceAbove(last, -100)
        val loss = run.priceAbove(last, -1000)
        setTrigger(screen, trigger)
        typeLots(screen, "2")
        // market price: the price field's keypad, its "market" key
        screen.conditionPopWindow.binding.firstFrame.performClick()
        keypad(screen.keyboardPopWindow, "btn_min").performClick()
        // a stop-loss with the order
        screen.conditionPopWindow.binding.hintTwo.performClick()
        screen.conditionPopWindow.binding.ninthFrame.performClick()
        // Each character of loss is one key: '.' is btn_point and a digit d is btn_d. A price of
        // 71.25 is typed as btn_7, btn_1, btn_point, btn_2, btn_5, and optionTwo must then read
        // loss exactly.
        loss.forEach { c -> keypad(screen.keyboardPopWindow, if (c == '.') "btn_point" else "btn_$c").performClick() }
        assertEquals(loss, screen.conditionPopWindow.binding.optionTwo.text.toString())
        confirmOrder(screen)

        // it triggers at once: the triggered list shows it
        screen.findViewById<View>(R.id.Q8).performClick()
        // Q8 opens ConditionTriggeredOrderActivity; its N2 rows must show the trigger followed by
        // 2 lots.
        val triggered = run.reach<ConditionTriggeredOrderActivity>()!!
        assertTrue(run.runUntil { rowTexts(triggered.findViewById(R.id.N2)).any { it.contains("$trigger,2") } })

        // it filled: the stop-loss it carried protects the new position, pending in the stop orders' first tab
        triggered.onBackPressed()
        // Each back press is followed by a wait on run.current, so the next screen is current
        // before its views are tapped.
        run.runUntil { run.current === screen }
        screen.onBackPressed()
        val main = run.reach<MainActivity>()!!
        run.runUntil { run.current === main }
        // right_menu is tapped before stop_profit_loss, which the test taps directly on main.
        main.findViewById<View>(R.id.right_menu).performClick()
        main.findViewById<View>(R.id.stop_profit_loss).performClick()
        val stops = run.reach<StopProfitLossActivity>()!!
        // Looked up afresh on each call, so a recreated f0 view is still found.
        val pending = { stops.supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val stopRow = { pending()?.findViewHolderForAdapterPosition(0)?.itemView }
        // pendingLoss is null unless exactly one stop order is listed, so this passes only for a
        // single order at the loss price.
        assertTrue(run.runUntil { pendingLoss(pending()) == loss.toDouble() })

        // select the row, modify: a new stop-loss price on the modify screen
        stopRow()!!.performClick()
        // Tapping the row reveals tv_modify; the wait is on isShown, not just on the view being
        // present.
        assertTrue(run.runUntil { stopRow()?.findViewById<View>(R.id.tv_modify)?.isShown == true })
        stopRow()!!.findViewById<View>(R.id.tv_modify).performClick()
        val change = run.reach<ChangeStopProfitLossActivity>()!!
        // trailing stop off, then on and its question confirmed: its ticks field opens, and nothing is sent yet
        change.findViewById<View>(R.id.h1).performClick()
        change.findViewById<View>(R.id.t5).performClick()
        assertTrue(run.clickShown(R.id.confirm_button))
        assertTrue(change.findViewById<View>(R.id.B2).isShown && run.current === change)
        change.findViewById<View>(R.id.h1).performClick()
        // R5 takes a stop-loss 900 ticks under the last price, 100 above the first one. d submits
        // it, and the wait needs stops back as the current screen with that single pending price.
        val moved = run.priceAbove(last, -900)
        change.findViewById<TextView>(R.id.R5).text = moved
        change.findViewById<View>(R.id.d).performClick()
        assertTrue(run.runUntil { run.current === stops && pendingLoss(pending()) == moved.toDouble() })

        // select it again, cancel: the pending tab empties
        assertTrue(run.runUntil { stopRow() != null })
        stopRow()!!.performClick()
        assertTrue(run.runUntil { stopRow()?.findViewById<View>(R.id.tv_cancel)?.isShown == true })
        stopRow()!!.findViewById<View>(R.id.tv_cancel).performClick()
        // tv_cancel on the selected row cancels; the wait is for the list to hold no items at all.
        assertTrue(run.runUntil { pending()?.adapter?.itemCount == 0 })
    }

    @Test
    fun theSettlementHistoryShowsAPickedDatesPositionsDealsAndFundsAndADateWithoutTradesShowsTheEmptyView() {
        loginAndOpenFromMenu(R.id.his_settlement)
        val history = run.reach<HisSettlementStatementActivity>()!!
        // a market buy of CL2607 through the trade socket's order message (what the trade panel sends)
        run.marketBuy("CL2607", 1)
        // Lets the buy settle before the dates are queried.
        run.runFor(1000)

        // For yesterday, U2 must show and i3 stay hidden; for today, the day of the buy above, the
        // two swap.
        pickDate(history, LocalDate.now().minusDays(1))
        assertTrue(run.runUntil { history.findViewById<View>(R.id.U2).isShown })
        assertTrue(!history.findViewById<View>(R.id.i3).isShown)

        pickDate(history, LocalDate.now())
        assertTrue(run.runUntil { history.findViewById<View>(R.id.i3).isShown })
        assertTrue(!history.findViewById<View>(R.id.U2).isShown)
        assertTrue(run.runUntil { rowTexts(history.findViewById(R.id.e3)).any { it.contains("CL2607") } })
        assertTrue(rowTexts(history.findViewById(R.id.m3)).any { it.contains("CL2607") })
        assertTrue(history.findViewById<TextView>(R.id.W2).text.toString().toDouble() > 0)
    }

    @Test
    fun aRightPasswordChangeShowsThePopupAndLeadsBackToLoginWhereTheNewPasswordWorks() {
        loginAndOpenFromMenu(R.id.setting)
        run.reach<SettingActivity>()!!.findViewById<View>(R.id.L2).performClick()
        val screen = run.reach<ChangePasswordActivity>()!!
        // The old password must match the logged-in account's, and the new one is typed the same
        // in both fields.
        screen.findViewById<TextView>(R.id.oldPasswordInput).text = "demo123"
        screen.findViewById<TextView>(R.id.newPasswordInput).text = "Demo2026x"
        screen.findViewById<TextView>(R.id.confirmPasswordInput).text = "Demo2026x"
        screen.findViewById<View>(R.id.submitButton).performClick()
        // popWindow is a lazy property, so its backing field popWindow$delegate is read by
        // reflection; taking value builds the popup if it was not built yet.
        val popup = (ChangePasswordActivity::class.java.getDeclaredField("popWindow\$delegate").apply { isAccessible = true }
            .get(screen) as Lazy<*>).value as BasePopupWindow
        assertTrue(run.runUntil { popup.isShowing })
        // The popup's confirm leads to LoginActivity.
        popup.contentView.findViewById<View>(R.id.confirm_button).performClick()
        val login = run.reach<LoginActivity>()!!
        assertTrue(run.runUntil { run.current === login })

        // Login is tried only once the server reports a captcha code; this wait's result is not
        // asserted.
        run.runUntil { run.server.latestCaptchaCode() != null }
        run.login("demo", "Demo2026x")
        // The new password must reach MainActivity.
        assertNotNull(run.reach<MainActivity>())
    }

    @Test
    fun theIdCardIsSubmittedWithPhotosPickedInTheAlbumThenTheBankCardIsBound() {
        // the device holds one photo; the user lets the app read photos
        Robolectric.setupContentProvider(PhotoStore::class.java, MediaStore.AUTHORITY)
        // Granted through Robolectric's shadow of the application before the auth screen opens.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_MEDIA_IMAGES)
        loginAndOpenFromMenu(R.id.auth)
        run.reach<AuthActivity>()!!
        // ?.isShown lets the wait go on while the button does not exist yet.
        assertTrue(run.runUntil { run.current!!.findViewById<View>(R.id.idCardAuthButton)?.isShown == true })
        run.click(R.id.idCardAuthButton)
        val edit = run.reach<AuthEditActivity>()!!
        run.runUntil { run.current === edit }
        run.type(R.id.etRealName, "演示用户")
        run.type(R.id.etIdCard, "110101199001011234")
        // Front and back go the same way: tap the side, confirm the popup, tap the album's first
        // photo and confirm, then wait for the edit screen to be current again.
        for (side in listOf(R.id.flFront, R.id.flBack)) {
            edit.findViewById<View>(side).performClick()
            assertTrue(run.runUntil { edit.popWindow.isShowing })
            edit.popWindow.contentView.findViewById<View>(R.id.confirmButton).performClick()
            val album = run.reach<AlbumActivity>()!!
            val grid = album.findViewById<RecyclerView>(R.id.recyclerView)
            // the album shows the photo; the user taps it and confirms
            assertTrue(run.runUntil { grid.findViewHolderForAdapterPosition(0)?.itemView?.performClick() == true })
            album.findViewById<View>(R.id.confirmView).performClick()
            assertTrue(run.runUntil { run.current === edit })
        }
        // Both image paths must be set before submit.
        assertTrue(run.runUntil { edit.frontImagePath != null && edit.backImagePath != null })
        edit.findViewById<View>(R.id.btnSubmit).performClick()
        // The edit screen finishing is taken as the submit going through.
        assertTrue(run.runUntil { edit.isFinishing })

        // back in the menu: the ID card shows as verified, the bank card is bound
        val main = run.reach<MainActivity>()!!
        run.runUntil { run.current === main }
        main.findViewById<View>(R.id.right_menu).performClick()
        main.findViewById<View>(R.id.auth).performClick()
        val auth = run.reach<AuthActivity>()!!
        // A freshly opened AuthActivity must show the submitted ID number in idCardStatusText.
        assertTrue(run.runUntil { run.current === auth && auth.findViewById<TextView>(R.id.idCardStatusText).text.toString() == "110101199001011234" })
        auth.findViewById<View>(R.id.bankCardBindButton).performClick()
        val bank = run.reach<BindBankActivity>()!!
        run.runUntil { run.current === bank }
        // Typed into the current screen, BindBankActivity, then submitted with btnSubmit.
        run.type(R.id.etBankCard, "6222020200112233445")
        run.type(R.id.etBankName, "工商银行")
        run.type(R.id.etProvince, "北京")
        run.type(R.id.etCity, "北京")
        run.type(R.id.etBranch, "西单支行")
        run.click(R.id.btnSubmit)
        assertTrue(run.runUntil { bank.isFinishing })
        main.findViewById<View>(R.id.right_menu).performClick()
        main.findViewById<View>(R.id.auth).performClick()
        val again = run.reach<AuthActivity>()!!
        // Reopened after the bank screen finishes; the new AuthActivity must show the card number
        // in bankCardStatusText.
        assertTrue(run.runUntil { run.current === again && again.findViewById<TextView>(R.id.bankCardStatusText).text.toString() == "6222020200112233445" })
    }

    // ---- helpers: the screens as a user opens and fills them ----

    /** Logs in as demo, picks the main contracts (their quotes flow) and opens a screen from the right drawer's menu */
    private fun loginAndOpenFromMenu(item: Int): MainActivity {
        val main = run.home()
        run.pickCategory(main, main.getString(R.string.main_contracts))
        run.menu(main, item)
        return main
    }

    /**
     * Returns the ConditionOrderActivity that the condition_order item opens.
     */
    private fun openConditionOrders(): ConditionOrderActivity {
        loginAndOpenFromMenu(R.id.condition_order)
        return run.reach<ConditionOrderActivity>()!!
    }

    /** Taps "new conditional order", picks the contract in the search screen; answers the last price the popup shows */
    private fun newOrderFor(screen: ConditionOrderActivity, code: String): Double {
        // d shows conditionPopWindow; its seventhFrame opens SearchActivity, where the code goes
        // into M2.
        screen.findViewById<View>(R.id.d).performClick()
        assertTrue(run.runUntil { screen.conditionPopWindow.isShowing })
        screen.conditionPopWindow.binding.seventhFrame.performClick()
        val search = run.reach<SearchActivity>()!!
        search.findViewById<TextView>(R.id.M2).text = code
        val list = search.findViewById<RecyclerView>(R.id.P2)
        // The first row is tapped again and again until a listener handles the click.
        assertTrue(run.runUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.performClick() == true })
        // Back on the screen, captionTwo filling in is taken as the contract being loaded, and
        // screen.contractCode must equal the code asked for.
        assertTrue(run.runUntil { run.current === screen && screen.conditionPopWindow.binding.captionTwo.text.isNotEmpty() })
        assertEquals(code, screen.contractCode)
        return screen.conditionPopWindow.binding.captionTwo.text.toString().toDouble()
    }

    /**
     * setText replaces what was there, so an empty string clears the trigger.
     */
    private fun setTrigger(screen: ConditionOrderActivity, price: String) =
        screen.conditionPopWindow.binding.passwordEdit.setText(price)

    /** Taps the lots field and the keypad's digits */
    private fun typeLots(screen: ConditionOrderActivity, lots: String) {
        // eighthFrame opens keyboardPopWindow; each digit d is tapped as btn_d, so "2" is btn_2,
        // and errorText must then show the lots exactly.
        screen.conditionPopWindow.binding.eighthFrame.performClick()
        assertTrue(run.runUntil { screen.keyboardPopWindow.isShowing })
        lots.forEach { d -> keypad(screen.keyboardPopWindow, "btn_$d").performClick() }
        assertEquals(lots, screen.conditionPopWindow.binding.errorText.text.toString())
    }

    /**
     * Looks up the key by resource name at run time, so names built from characters, such as btn_
     * plus a digit, resolve; an unknown name resolves to 0 and finds no view.
     */
    private fun keypad(pop: BasePopupWindow, name: String): View =
        pop.contentView.findViewById(run.app.resources.getIdentifier(name, "id", run.app.packageName))

    /** Confirms the popup, then the order summary it shows */
    private fun confirmOrder(screen: ConditionOrderActivity) {
        // Two steps: the popup's confirm shows the defaultPopWindow summary, whose confirm_button
        // sends the order. The later steps rely on the final wait for conditionPopWindow to close.
        screen.conditionPopWindow.binding.confirmButton.performClick()
        assertTrue(run.runUntil { screen.defaultPopWindow.isShowing })
        screen.defaultPopWindow.contentView.findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(run.runUntil { !screen.conditionPopWindow.isShowing })
    }

    /**
     * Long-presses row 0, retrying until its view holder exists and a listener handles the press,
     * then waits for tabPopWindow.
     */
    private fun openRowMenu(screen: ConditionOrderActivity) {
        val list = screen.findViewById<RecyclerView>(R.id.O2)
        assertTrue(run.runUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.performLongClick() == true })
        assertTrue(run.runUntil { screen.tabPopWindow.isShowing })
    }

    /** The stop-loss price of the stop order the pending list shows */
    private fun pendingLoss(list: RecyclerView?): Double? =
        (list?.adapter as? com.peltalix.www.adapter.TradeOrderAdapter)?.data?.singleOrNull()?.triggerLossPrice

    /** Taps the date field, picks [date] in the date picker, then taps query */
    private fun pickDate(screen: HisSettlementStatementActivity, date: LocalDate) {
        // E1 opens the DatePickerDialog, found as Robolectric's latest dialog. The month is passed
        // minus 1 because the picker counts months from 0, so March goes in as 2.
        screen.findViewById<View>(R.id.E1).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // R2 must show the date as LocalDate.toString writes it before g6 runs the query.
        assertTrue(run.runUntil { screen.findViewById<TextView>(R.id.R2).text.toString() == date.toString() })
        screen.findViewById<View>(R.id.g6).performClick()
    }

    /** The texts of each row a list shows, joined */
    private fun rowTexts(list: RecyclerView): List<String> = (0 until list.childCount).map { i ->
        texts(list.getChildAt(i)).joinToString(" ")
    }

    /**
     * Depth-first, in child order; EditText and Button count as TextView, and views of any other
     * kind add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The device's photo store with one picture (the media provider the album reads) */
    class PhotoStore : ContentProvider() {
        /**
         * Made on first use in the cache dir as a blank 64×40 ARGB bitmap saved as PNG; an
         * existing file is kept as it is.
         */
        private val photo by lazy {
            File(context!!.cacheDir, "photo.png").apply {
                if (!exists()) outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        /**
         * Returning true marks the provider as loaded.
         */
        override fun onCreate() = true
        /**
         * Every query answers one row, whatever the uri or selection: DATA holds the photo's path,
         * _ID holds 1, and any other requested column is null.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(projection ?: arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)).apply {
                addRow(projection.orEmpty().map { if (it == MediaStore.Images.Media.DATA) photo.path else if (it == MediaStore.Images.Media._ID) 1 else null })
            }
        override fun getType(uri: Uri) = "image/png"
        /**
         * Hands out a read-only descriptor on the same file that the query's DATA column names.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Insert, delete and update change nothing; insert gives back no uri.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
