package com.peltalix.www

import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test: surefire leaves it out unless named with -Dtest=StartApp).
 * Starts the stand-in server and the app, walks Splash and Login to Main, and saves each screen under target/screens.
 * -Daccount=demo -Dpassword=demo123 logs in with an account of stubs/server/standin/accounts.json; without -Daccount
 * it stops at the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
class StartApp {

    @Test
    fun start() {
        // Cleared first so target/screens holds only the screens this run saves.
        val screens = File("target/screens").apply { deleteRecursively() }
        AppRun(screens).use { run ->
            run.launch()
            run.reach<LoginActivity>(60_000) ?: error("the app did not reach the login screen; last screen: ${run.current}")
            // Lets the login screen settle for 2 seconds so the saved screen is fully drawn.
            run.runFor(2_000)
            run.saveScreen("LoginActivity")
            // An unset or empty -Daccount returns here, after the login screen is saved; `use`
            // still closes the run on this return.
            val account = System.getProperty("account")?.takeIf { it.isNotEmpty() } ?: return
            run.login(account, System.getProperty("password", ""))
            val main = run.reach<MainActivity>(60_000) ?: error("login did not reach the main screen; last screen: ${run.current}")
            // the main contracts' quotes
            run.pickCategory(main, main.getString(R.string.main_contracts))
            // Gives the picked category's quotes 5 seconds to arrive before the main screen is
            // saved.
            run.runFor(5_000)
            run.saveScreen("MainActivity", main)
        }
    }
}
