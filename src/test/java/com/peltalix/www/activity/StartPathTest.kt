package com.peltalix.www.activity

import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.peltalix.www.AppRun
import com.peltalix.www.R
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.app.ContractCache2
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.fingerprintLogin
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.fragment.MarketListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

/** The app as it starts: Splash against the stand-in server, then Login, then Main with its quote lists */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    private val run = AppRun().launch()

    @After
    fun stop() = run.close()

    @Test
    fun launchReachesTheLoginScreenWithTheContractsLoaded() {
        assertNotNull(run.reach<LoginActivity>())
        // The contracts are loaded by the time the login screen shows.
        assertTrue(ContractCache2.getAllContracts().orEmpty().any { it.contractCode == "CL2607" })
    }

    @Test
    fun anEmptyAccountIsRefusedByTheLoginScreen() {
        run.reach<LoginActivity>()!!
        // The account is typed only once the server has issued a captcha code.
        run.runUntil { run.server.latestCaptchaCode() != null }
        run.login("", "demo123")
        // A fixed wait: the refusal comes with no server reply to wait for.
        run.runFor(500)
        assertTrue(ShadowToast.showedToast(run.app.getString(R.string.F9)))
        assertTrue(run.current is LoginActivity)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessageAndTheRightOneOpensTheQuotes() {
        run.reach<LoginActivity>()!!
        run.runUntil { run.server.latestCaptchaCode() != null }
        run.login("demo", "wrong")
        // The toast text comes from the server's reply, so the check waits for it.
        assertTrue(run.runUntil { ShadowToast.showedToast("账号或密码错误") })
        assertTrue(run.current is LoginActivity)

        // Waits again for a captcha code before the second try.
        run.runUntil { run.server.latestCaptchaCode() != null }
        run.login("demo", "demo123")
        val main = run.reach<MainActivity>()!!
        // the watchlist shows first and is empty for demo: the user picks the main contracts in the drawer
        run.pickCategory(main, main.getString(R.string.main_contracts))
        // a quote list shows the stand-in's last price of a contract of market.json, as the quote socket pushes it
        assertTrue(run.runUntil {
            run.views(main.window.decorView).filter { it.id == R.id.rv }.flatMap { run.views(it) }
                .any { it is TextView && it.text.toString().toDoubleOrNull()?.let { p -> p > 0 } == true }
        })
        // the right drawer's menu opens the settings screen
        run.menu(main, R.id.setting)
        assertNotNull(run.reach<SettingActivity>())
    }

    @Test
    fun aTokenVoidedOnTheServerLeadsToOneLoginScreenAndAfterLoginToOneHomeScreen() {
        run.home()
        // Voids the token on the server only; the app keeps its saved copy when started again.
        run.server.logout(UserPrefs.getUserToken())
        // the app started again with the saved token: each of its calls comes back with errorCode -1
        run.launch()
        assertTrue(run.runUntil { run.current is LoginActivity })
        // Three seconds let every failing call come back; a second login screen would count here.
        run.runFor(3_000)
        assertEquals(1, run.activities.count { it is LoginActivity })

        run.runUntil { run.server.latestCaptchaCode() != null }
        run.login("demo", "demo123")
        assertTrue(run.runUntil { run.current is MainActivity })
        run.runFor(2_000)
        // Splash is left out; Main must be the only other activity, and only once.
        assertEquals(listOf(MainActivity::class.java), run.activities.map { it.javaClass }.filter { it != SplashActivity::class.java })
    }

    @Test
    fun aMainConnectionAddedByLongPressIsInTheWatchlist() {
        val main = run.home()
        run.pickCategory(main, main.getString(R.string.main_contracts))
        var list: RecyclerView? = null
        // list is set inside the condition, so the loop ends on the first pass that finds the
        // matching list.
        run.runUntil { list = shownList(main) { it.isMainConnection == 1 && it.productCode == "GC" }; list != null }
        val row = (list!!.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ExchangeBean).let { b -> b.isMainConnection == 1 && b.productCode == "GC" } }
        // findViewHolderForAdapterPosition gives null for a row not laid out, so the contract has
        // to be on screen.
        list!!.findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
        // The fragment owning that list, whose popup holds the confirm button.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<MarketListFragment>().first { it.view?.findViewById<View>(R.id.rv) === list }
        fragment.popWindow.binding.confirmView.performClick()
        run.runFor(1_000)

        // the watchlist, as the server gives it back, holds the main connection
        assertTrue(run.runUntil { ContractCache2.getOptionalContracts().orEmpty().any { it.isMainConnection == 1 && it.productCode == "GC" } })
    }

    @Test
    fun aRememberedAccountLogsInAgainByFingerprint() {
        // Set before the login screen is reached, so the device reports fingerprints as usable
        // from the start.
        Shadow.extract<ShadowBiometricManager>(run.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // Checked before run.home logs in, so the login goes through with it set.
        run.reach<LoginActivity>()!!.findViewById<CheckBox>(R.id.O2).isChecked = true
        val main = run.home()
        // settings: fingerprint login on; then log out from the menu
        run.menu(main, R.id.setting)
        run.reach<SettingActivity>()!!.getBindingView().V2.performClick()
        assertTrue(fingerprintLogin)
        run.current!!.finish()
        run.runUntil { run.current is MainActivity }
        main.findViewById<View>(R.id.logout).performClick()
        assertTrue(run.clickShown(R.id.confirm_button))
        val fingerprint = run.reach<FingerprintLoginActivity>()!!
        fingerprint.findViewById<View>(R.id.T2).performClick()
        // Lets the prompt come up before it is answered.
        run.runFor(200)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // A non-empty token shows that the fingerprint path logged in again.
        assertTrue(run.runUntil { run.current is MainActivity && UserPrefs.getUserToken().isNotEmpty() })
    }

    /** The quote list shown on the home screen, once it holds a contract that matches */
    private fun shownList(main: MainActivity, match: (ExchangeBean) -> Boolean): RecyclerView? =
        run.views(main.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { rv ->
            rv.id == R.id.rv && rv.isShown && (rv.adapter as? BaseQuickAdapter<*, *>)?.data?.any { it is ExchangeBean && match(it) } == true
        }
}
