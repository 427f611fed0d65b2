package com.peltalix.www.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltalix.www.AppRun
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache2
import org.junit.After
import org.junit.Assert.assertEquals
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

    private fun login(account: String, password: String) {
        run.type(R.id.P2, account)
        run.type(R.id.Q2, password)
        run.type(R.id.T2, run.server.latestCaptchaCode() ?: "")
        run.click(R.id.Z4)
    }

    @Test
    fun launchReachesTheLoginScreenWithTheContractsLoaded() {
        assertNotNull(run.reach<LoginActivity>())
        assertTrue(ContractCache2.getAllContracts().orEmpty().any { it.contractCode == "CL2607" })
    }

    @Test
    fun anEmptyAccountIsRefusedByTheLoginScreen() {
        run.reach<LoginActivity>()!!
        run.runUntil { run.server.latestCaptchaCode() != null }
        login("", "demo123")
        run.runFor(500)
        assertEquals(run.app.getString(R.string.F9), ShadowToast.getTextOfLatestToast())
        assertTrue(run.current is LoginActivity)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessageAndTheRightOneOpensTheQuotes() {
        run.reach<LoginActivity>()!!
        run.runUntil { run.server.latestCaptchaCode() != null }
        login("demo", "wrong")
        assertTrue("toast: ${ShadowToast.getTextOfLatestToast()}", run.runUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" })
        assertTrue(run.current is LoginActivity)

        run.runUntil { run.server.latestCaptchaCode() != null }
        login("demo", "demo123")
        val main = run.reach<MainActivity>()!!
        // the quote list shows the stand-in's price for a contract of market.json
        assertTrue(run.runUntil {
            main.findViewById<RecyclerView>(R.id.rv)?.let { list ->
                (0 until list.childCount).any { i -> texts(list.getChildAt(i)).any { it.matches(Regex("\\d+\\.\\d+")) } }
            } == true
        })
    }

    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
