package com.peltalix.www

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.MainActivity
import com.peltalix.www.utils.ChannelUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer
import java.io.File
import java.time.Duration

/**
 * Runs the app the way its users start it, under Robolectric: the stand-in server on 127.0.0.1 as the node-config server
 * (Hawk setting baseApiUrl), the launcher intent read from the manifest, the main looper run as the app goes on, and each
 * activity the app starts opened in turn. With [screens] set, each screen it reaches is saved there as a PNG.
 */
class AppRun(private val screens: File? = null) : AutoCloseable {
    val server = StandInServer().start()
    val app = RuntimeEnvironment.getApplication()
    private val opened = ArrayList<ActivityController<out Activity>>()
    val activities: List<Activity> get() = opened.map { it.get() }.filter { !it.isFinishing }
    val current: Activity? get() = activities.lastOrNull()
    private var shown: Activity? = null

    init {
        Hawk.put(ChannelUtils.BASE_API_URL_KEY, server.baseUrl)
    }

    fun launch(): AppRun {
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        opened += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main looper (its clock kept with the real one) until [done] holds; false when [timeoutMs] passes first */
    fun runUntil(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            shadowOf(app).nextStartedActivity?.let { open(it) }
            if (current !== shown) { shown = current; saveScreen() }
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    fun runFor(ms: Long) { runUntil(ms) { false } }

    /** The app's running screen of type [A], once it has opened one (it may have opened another over it) */
    inline fun <reified A : Activity> reach(timeoutMs: Long = 30_000): A? =
        if (runUntil(timeoutMs) { activities.any { it is A } }) activities.last { it is A } as A else null

    /** Types into a field and clicks a view of the current screen, as a user does */
    fun type(id: Int, text: String) { current!!.findViewById<EditText>(id).setText(text) }
    fun click(id: Int) { current!!.findViewById<View>(id).performClick() }

    /** Fills in the login screen (the captcha read off the one the stand-in issued last) and taps login */
    fun login(account: String, password: String) {
        type(R.id.P2, account)
        type(R.id.Q2, password)
        type(R.id.T2, server.latestCaptchaCode() ?: "")
        click(R.id.Z4)
    }

    /** Picks a quote tab in the home screen's drawer categories, as a user does */
    fun pickCategory(main: MainActivity, name: String) = runUntil {
        main.getBindingView().categoryRecyclerView
            .findViewHolderForAdapterPosition(main.getTabNames().indexOf(name))?.itemView?.performClick() == true
    }

    fun saveScreen(name: String? = null, activity: Activity? = current) {
        activity ?: return
        val dir = screens ?: return
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        dir.mkdirs()
        val file = File(dir, "%02d-%s.png".format(dir.list()!!.size + 1, name ?: activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }

    override fun close() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        runCatching { server.shutdown() }
    }
}
