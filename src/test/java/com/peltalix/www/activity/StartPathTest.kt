package com.peltalix.www.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltalix.www.AppRun
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache2
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        assertTrue(ContractCache2.getAllContracts().orEmpty().any { it.contractCode == "CL2607" })
    }

    @Test
    fun anEmptyAccountIsRefusedByTheLoginScreen() {
        run.reach<LoginActivity>()!!
        run.runUntil { run.server.latestCaptchaCode() != null }
        run.login("", "demo123")
        run.runFor(500)
        assertTrue(ShadowToast.showedToast(run.app.getString(R.string.F9)))
        assertTrue(run.current is LoginActivity)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessageAndTheRightOneOpensTheQuotes() {
        run.reach<LoginActivity>()!!
        run.runUntil { run.server.latestCaptchaCode() != null }
        run.login("demo", "wrong")
        assertTrue(run.runUntil { ShadowToast.showedToast("账号或密码错误") })
        assertTrue(run.current is LoginActivity)

        run.runUntil { run.server.latestCaptchaCode() != null }
        run.login("demo", "demo123")
        val main = run.reach<MainActivity>()!!
        // the watchlist shows first and is empty for demo: the user picks the main contracts in the drawer
        run.pickCategory(main, main.getString(R.string.main_contracts))
        // a quote list shows the stand-in's last price of a contract of market.json, as the quote socket pushes it
        assertTrue(run.runUntil {
            views(main.window.decorView).filter { it.id == R.id.rv }.flatMap { views(it) }
                .any { it is TextView && it.text.toString().toDoubleOrNull()?.let { p -> p > 0 } == true }
        })
        // the right drawer's menu opens the settings screen
        main.findViewById<View>(R.id.right_menu).performClick()
        main.findViewById<View>(R.id.setting).performClick()
        assertNotNull(run.reach<SettingActivity>())
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
