package com.peltalix.www

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.activity.FuturesDetailActivity
import com.peltalix.www.activity.LoginActivity
import com.peltalix.www.activity.MainActivity
import com.alibaba.fastjson.JSONObject
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.utils.ChannelUtils
import com.peltalix.www.webSocket.WebSocketClient
import com.peltalix.www.webSocket.WebSocketManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import java.io.File
import java.math.BigDecimal
import java.time.Duration

/**
 * Runs the app the way its users start it, under Robolectric: the stand-in server on 127.0.0.1 as the node-config server
 * (Hawk setting baseApiUrl), the launcher intent read from the manifest, the main looper run as the app goes on, and each
 * activity the app starts opened in turn as Android does: the screen under it paused and stopped, resumed when the one
 * over it finishes, with that one's result handed back where it was started for a result, and the manifest's launch
 * modes (singleTask, singleTop) and FLAG_ACTIVITY_CLEAR_TASK honoured. With [screens] set, each screen it reaches is
 * saved there as a PNG.
 */
class AppRun(private val screens: File? = null) : AutoCloseable {
    /**
     * The server is started before init puts its URL into Hawk, so the app's first request goes to
     * it.
     */
    val server = StandInServer().start()
    val app = RuntimeEnvironment.getApplication()

    /** An opened activity, the one it was started from and the request code it was started with (-1: not for a result) */
    private class Screen(val controller: ActivityController<out Activity>, val caller: Activity?, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var stopped = false
    }
    private val opened = ArrayList<Screen>()
    val activities: List<Activity> get() = opened.map { it.activity }.filter { !it.isFinishing }
    val current: Activity? get() = activities.lastOrNull()
    private var shown: Activity? = null
    /** The first activity opened: its shadow reads the activities the app starts (one list for the whole app) */
    private lateinit var launched: Activity

    init {
        // This must be set before launch(), as the launch screen reads the base URL when it
        // starts.
        Hawk.put(ChannelUtils.BASE_API_URL_KEY, server.baseUrl)
        // a new run starts without the last run's login in memory: UserPrefs' cached user, the quotes, the sockets
        UserPrefs::class.java.getDeclaredField("userInfoLoaded").apply { isAccessible = true }.setBoolean(null, false)
        QuoteCache.clear()
        WebSocketManager.instance.close()
        WebSocketClient.getInstance().close()
    }

    fun launch(): AppRun {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, -1)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent, requestCode: Int) {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val mode = app.packageManager.getActivityInfo(intent.component!!, 0).launchMode
        val existing = activities.lastOrNull { it.javaClass == cls }
        // CLEAR_TASK finishes every screen and then opens the new one on its own.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) activities.forEach { it.finish() }
        else if (existing != null && (mode == ActivityInfo.LAUNCH_SINGLE_TASK ||
                    mode == ActivityInfo.LAUNCH_SINGLE_TOP && existing === current)) {
            activities.dropWhile { it !== existing }.drop(1).forEach { it.finish() }
            // settle() runs before the new intent so the reused screen is back on top and resumed.
            settle()
            opened.first { it.activity === existing }.controller.newIntent(intent)
            return
        }
        val caller = current
        // The screen under the new one is paused and stopped first, so only one is resumed at a
        // time.
        opened.lastOrNull { it.activity === caller }?.apply { controller.pause().stop(); stopped = true }
        opened += Screen(Robolectric.buildActivity(cls, intent).setup(), caller, requestCode)
        // Only the first screen is kept: the later started-activity checks read from its shadow.
        if (!::launched.isInitialized) launched = opened.last().activity
    }

    /** Destroys the finished activities, hands each one's result to where it was started for a result, resumes the top */
    private fun settle() {
        val done = opened.filter { it.activity.isFinishing }
        if (done.isEmpty()) return
        // Finished screens are removed before resuming, so lastOrNull below is the new top.
        opened.removeAll(done)
        for (s in done) {
            // Teardown failures are ignored so one screen cannot stop the others from closing.
            runCatching { s.controller.pause().stop().destroy() }
            // A result goes back only when the screen was started for one and its caller is still
            // alive.
            val caller = s.caller?.takeIf { s.requestCode >= 0 && !it.isFinishing } ?: continue
            val result = shadowOf(s.activity)
            shadowOf(caller).receiveResult(s.activity.intent, result.resultCode, result.resultIntent)
        }
        opened.lastOrNull()?.takeIf { it.stopped }?.apply { controller.restart().start().resume(); stopped = false }
    }

    /** Runs the main looper (its clock kept with the real one) until [done] holds; false when [timeoutMs] passes first */
    fun runUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // The looper's clock advances 20 ms, and the sleep below lets 20 ms of real time pass,
            // so socket and server replies arrive at a matching pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Only one started activity is opened per pass.
            shadowOf(launched).nextStartedActivityForResult?.let { open(it.intent, it.requestCode) }
            settle()
            // A PNG is taken each time the top screen changes.
            if (current !== shown) { shown = current; saveScreen() }
            if (done()) return true
            Thread.sleep(20)
        }
        // A last check after the timeout catches a condition that came true during the final
        // sleep.
        return done()
    }

    fun runFor(ms: Long) { runUntil(ms) { false } }

    /** The app's running screen of type [A], once it has opened one (it may have opened another over it) */
    inline fun <reified A : Activity> reach(timeoutMs: Long = 30_000): A? =
        if (runUntil(timeoutMs) { activities.any { it is A } }) activities.last { it is A } as A else null

    /** Types into a field and clicks a view of the current screen, as a user does */
    fun type(id: Int, text: String) { current!!.findViewById<EditText>(id).setText(text) }
    fun click(id: Int) { current!!.findViewById<View>(id).performClick() }

    /** Clicks the view [id] of the topmost window that has one: a popup over the screen, or the screen itself */
    fun clickShown(id: Int) = runUntil(5_000) { shown(id) != null } && shown(id)!!.performClick()

    /** The view [id] of the topmost window that shows one; the trees are walked, as a popup's decor (razerdp's
     *  PopupDecorViewProxy) doesn't pass findViewById on */
    fun shown(id: Int): View? = WindowManagerGlobal.getInstance().windowViews.reversed()
        .firstNotNullOfOrNull { w -> views(w).firstOrNull { it.id == id } }

    /** [v] and the views under it that are visible */
    fun views(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
        else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The row at [position] of a list, once it is laid out */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // The !! below throws if the row is not laid out within the timeout.
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Fills in the login screen (the captcha read off the one the stand-in issued last) and taps login */
    fun login(account: String, password: String) {
        type(R.id.P2, account)
        type(R.id.Q2, password)
        type(R.id.T2, server.latestCaptchaCode() ?: "")
        click(R.id.Z4)
    }

    /** Logs in as demo from the login screen the app starts on (ticking "remember password" first if [remember]) */
    fun home(remember: Boolean = false): MainActivity {
        reach<LoginActivity>()!!
        // The captcha is only typed after the server has issued one.
        runUntil { server.latestCaptchaCode() != null }
        if (remember) click(R.id.O2)
        login("demo", "demo123")
        return reach<MainActivity>()!!
    }

    /** Opens the home screen's right-hand menu and taps one of its items */
    fun menu(main: MainActivity, item: Int) {
        // Clicks are made only once main is the top screen, so no dialog or other screen takes
        // them.
        runUntil { current === main }
        main.findViewById<View>(R.id.right_menu).performClick()
        main.findViewById<View>(item).performClick()
    }

    /** A market buy of [lots] [code] over the trade socket's order message (2500), as the trade panel sends it */
    fun marketBuy(code: String, lots: Int) = WebSocketManager.getInstance().sendRequest("2500", JSONObject().apply {
        put("contractId", code); put("direction", "B"); put("openOffset", 1); put("priceType", "M")
        // volume is sent as a string and price 0 is sent with priceType "M".
        put("userId", UserPrefs.userInfo?.userId); put("volume", "$lots"); put("price", 0)
    }, "2")

    /** A price of CL2607 [ticks] ticks above (below when negative) [last], on the contract's tick */
    fun priceAbove(last: Double, ticks: Int): String {
        val tick = BigDecimal(ContractCache.getContract("CL26070")!!.tickSize)
        // BigDecimal(last.toString()) keeps the printed decimal. divideToIntegralValue truncates,
        // so with tick 0.01, 12.345 becomes 12.34, and 3 ticks give "12.37".
        val base = BigDecimal(last.toString()).divideToIntegralValue(tick).multiply(tick)
        return base.add(tick.multiply(BigDecimal(ticks))).stripTrailingZeros().toPlainString()
    }

    /** Opens the main contracts on the home screen and taps [code]'s row: the contract-detail screen on it */
    fun openDetail(main: MainActivity, code: String): FuturesDetailActivity {
        pickCategory(main, main.getString(R.string.main_contracts))
        var list: RecyclerView? = null
        runUntil {
            // Several lists can share the id rv, so the code waits for the one that is shown and
            // holds code.
            list = views(main.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { rv ->
                rv.id == R.id.rv && rv.isShown && (rv.adapter as? BaseQuickAdapter<*, *>)?.data?.any { (it as? ExchangeBean)?.contractCode == code } == true
            }
            list != null
        }
        // The index is taken from the adapter's data, not from the views, because off-screen rows
        // have no view yet.
        val row = (list!!.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as ExchangeBean).contractCode == code }
        row(list!!, row).performClick()
        val detail = reach<FuturesDetailActivity>()!!
        assertEquals(code, detail.selectedExchangeBean?.contractCode)
        return detail
    }

    /** Opens the contract-detail screen's own contract list and taps the first contract that [pick] takes */
    fun pickContract(detail: FuturesDetailActivity, pick: (ExchangeBean) -> Boolean) {
        detail.findViewById<View>(R.id.btnContractList).performClick()
        val list = detail.findViewById<RecyclerView>(R.id.contractList)
        // pick must match a contract, otherwise the index is -1 and no row is found.
        row(list, (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { pick(it as ExchangeBean) }).performClick()
    }

    /** Picks a quote tab in the home screen's drawer categories, as a user does */
    fun pickCategory(main: MainActivity, name: String) = runUntil {
        // The click is retried until the tab's row is laid out and accepts the click.
        main.getBindingView().categoryRecyclerView
            .findViewHolderForAdapterPosition(main.getTabNames().indexOf(name))?.itemView?.performClick() == true
    }

    fun saveScreen(name: String? = null, activity: Activity? = current) {
        activity ?: return
        val dir = screens ?: return
        val root = activity.window.decorView
        // Before the first layout the decor has no size, and no PNG is saved.
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        dir.mkdirs()
        // The number comes from the files already in dir, so names sort in capture order within a
        // run.
        val file = File(dir, "%02d-%s.png".format(dir.list()!!.size + 1, name ?: activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }

    override fun close() {
        // Open screens are destroyed top first, before the sockets close and the server shuts
        // down.
        opened.reversed().forEach { runCatching { it.controller.pause().stop().destroy() } }
        WebSocketManager.instance.close()
        WebSocketClient.getInstance().close()
        runCatching { server.shutdown() }
    }
}
