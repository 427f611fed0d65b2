/*
 * Base screen for the app's data-bound activities: it inflates the layout through DataBinding,
 * pins a status overlay on top of the content, and registers the activity for main-thread events
 * about network, socket state, messages, warnings and risk levels. onCreate builds the view and
 * registers the activity, and then calls initView. onResume styles the bars, runs initData until a
 * network is present, and replays the current network state. onPause, onStop and onDestroy undo
 * the visible, saved and registered state in turn. Subclasses supply the layout, the init hooks
 * and network(status).
 */
package com.peltalix.www.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.activity.SplashActivity
import com.peltalix.www.app.SessionFlag
import com.peltalix.www.app.getRiskSetting
import com.peltalix.www.app.LanguageSettings
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import com.peltalix.www.event.MessageWsEvent
import com.peltalix.www.event.NetWorkStatusEvent
import com.peltalix.www.event.ThemeSuccess
import com.peltalix.www.event.Trade2001WsEvent
import com.peltalix.www.event.WarnedEvent
import com.peltalix.www.event.WsStatusEvent
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.popwindow.MessagePopWindow
import com.peltalix.www.popwindow.ProgressPopWindow
import com.peltalix.www.popwindow.WarningPopWindow
import com.peltalix.www.utils.ActivityStack
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.EventRegistry
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.NetworkStatusMonitor
import locale.Language
import locale.LocaleWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import skin.support.SkinCompatManager
import java.util.Calendar
import java.util.Date

@Suppress("UNCHECKED_CAST")
abstract class BaseActivity<SV : ViewDataBinding> : FragmentActivity() {

    /**
     * True only between onResume and onPause; the message and warning popups are shown only while
     * it is set.
     */
    var isShow = false

    protected abstract fun getLayoutRes(): Int
    /**
     * Assigned in the setContentView override, so it is only usable after onCreate has called
     * setContentView(getLayoutRes()).
     */
    protected lateinit var bindingView: SV

    /** <P>布局的绑定对象，同 [bindingView]</P> */
    @JvmName("bindingViewOf")
    fun getBindingView(): SV = bindingView

    private var mThemeInt = 0
    @JvmField
    internal var isDataInitiated = false
    protected val mImmersionBar: ImmersionBar by lazy { ImmersionBar.with(this) }
    /**
     * Holds the last pending netConnect delay, so a newer network event can cancel the older one.
     */
    private var mJob : Job? = null

    var mNetworkStatus = 0

    /**
     * Lazy, first read in attachBaseContext; when auto language is on, the wrapped context uses
     * Language.DEFAULT.code instead of the stored setting.
     */
    private val mLanguage: String by lazy {
        if (LanguageSettings.isAutoLanguage()) {
            Language.DEFAULT.code
        } else {
            LanguageSettings.language
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase, mLanguage))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun netConnect(msg: NetWorkStatusEvent?) {
        if (msg != null) {
            mJob?.apply {
                if (this.isActive) cancel()
            }
            mJob = lifecycleScope.launch(Dispatchers.Default) {
                delay(1500)
                withContext(Dispatchers.Main, BaseActivityNetConnectClosure1x1x1(this@BaseActivity, msg))
            }
        }
    }

    protected abstract fun initData()

    protected abstract fun initView(savedInstanceState: Bundle?)



    abstract fun network(status: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        // A non-null bundle means the system is recreating the activity, so the task is restarted
        // at SplashActivity. This creation still goes on to the end.
        if (savedInstanceState != null) {
            LogUtils.log("----------说明被系统重置清理了")
            startClearLastTask()
        }
        super.onCreate(savedInstanceState)
        // The overlay is added to android.R.id.content after setContentView, so it sits above the
        // layout. It starts hidden until eventWsStatus reports a lost socket.
        overlayView = View(this)
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.dpToPx(80f)
                )
            }.apply {
                setBackgroundColor(Color.parseColor("#7ACC1615"))
            }
        setContentView(getLayoutRes())
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        contentView!!.addView(overlayView)
        hideOverlay()

        ActivityStack.pushActivity(this)

        // Registration comes after overlayView is set, so subscribers such as eventWsStatus find
        // it initialized.
        EventRegistry.getInstance().register(this)
        // Snapshot of the token that isSwiftAccount compares against later.
        mToken = UserPrefs.userToken
        initView(savedInstanceState)
    }


    override fun onResume() {
        super.onResume()
        isShow = true
        // mThemeInt is reset to 0 here, so the bar setup below always takes the else colors.
        mThemeInt = 0

        mImmersionBar.statusBarDarkFont(mThemeInt == 1)
        mImmersionBar.navigationBarDarkIcon(mThemeInt == 1)
        if (mThemeInt == 1) {
            mImmersionBar.navigationBarColor("#FFFFFF")
            mImmersionBar.statusBarColor("#E8383F")
        } else {
            mImmersionBar.navigationBarColor("#000000")
            mImmersionBar.statusBarColor("#202020")
        }
        mImmersionBar.init()

        if (!isDataInitiated) {
            initData()
            if (NetworkStatusMonitor.isNetworkAvailable()) {
                isDataInitiated = true
            }
        }
        // Replays the current network state through the same 1500 ms debounce on every resume.
        if (NetworkStatusMonitor.isNetworkAvailable()) {
            netConnect(NetWorkStatusEvent(1))
        } else {
            netConnect(NetWorkStatusEvent(-1))
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        isShow = false
        // Dismisses the progress popup so it is not left showing over a paused screen.
        if (mDialogView?.isShowing() == true) {
            mDialogView?.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        // Saves WarningCache on a plain background thread, so the save does not block onStop.
        Thread {
            WarningCache.save()
        }.start()
    }

    override fun onDestroy() {
        EventRegistry.getInstance().unregister(this)
        // Cancelling lifecycleScope also stops a pending netConnect or dismissProgressDialog
        // delay.
        if (lifecycleScope.isActive)
            lifecycleScope.cancel()

        ActivityStack.removeActivity(this)
        super.onDestroy()
    }

    open fun startClearLastTask() {
        val intent = Intent(this, SplashActivity::class.java)
        // NEW_TASK together with CLEAR_TASK drops every activity in the task before SplashActivity
        // starts.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    fun baseStartActivity(clazz: Class<out Activity>?, finishFromPrevious: Boolean) {
        // Delegates to the Class<*> overload with no extras.
        baseStartActivity(clazz, null, finishFromPrevious)
    }

    protected open fun baseStartActivity(clazz: Class<out Activity>?, f: Bundle?, flag: Int, finishFromPrevious: Boolean) {
        val intent = Intent(this, clazz)
        if (f != null) intent.putExtras(f)
        // Replaces any flags rather than adding to them.
        intent.flags = flag
        startActivity(intent)
        if (finishFromPrevious) finish()
    }

    protected fun getIntentExtras(): Bundle {
        // Never returns null; a missing intent or missing extras yields a new empty Bundle.
        val intent = intent
        if (intent != null && intent.extras != null) {
            return intent.extras!!
        } else {
            return Bundle()
        }
    }

    /** <P>Intent 的 extras，同 [getIntentExtras]</P> */
    protected val intentExtras: Bundle
        @JvmName("intentExtrasValue")
        get() = getIntentExtras()

    protected fun baseStartActivity(clazz: Class<*>?, f: Bundle? = null, finishFromPrevious: Boolean) {
        val intent = Intent(this, clazz)
        if (f != null) intent.putExtras(f)
        startActivity(intent)
        if (finishFromPrevious) finish()
    }

    protected fun baseStartActivityForResult(clazz: Class<*>?, f: Bundle?, requestCode: Int) {
        val intent = Intent(this, clazz)
        if (f != null) intent.putExtras(f)
        startActivityForResult(intent, requestCode)
    }

    protected fun baseStartActivityForResult(clazz: Class<*>?, requestCode: Int) {
        baseStartActivityForResult(clazz, null, requestCode)
    }

    fun setDark() {
        SkinCompatManager.getInstance().restoreDefaultTheme()
        EventBus.getDefault().post(ThemeSuccess())
    }

    fun setLight() {
        SkinCompatManager.getInstance().loadSkin("white", 1)
        EventBus.getDefault().post(ThemeSuccess())
    }

    internal var mDialogView: ProgressPopWindow? = null

    private var mToken = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventWsStatus(msg: WsStatusEvent) {
        if (msg.status) {
            hideOverlay()
        } else {
            showOverlay()
        }
    }

    override fun setContentView(layoutResID: Int) {
        // Inflates through DataBindingUtil and passes binding.root to setContentView(View), so
        // this override does not call itself again. Setting lifecycleOwner lets LiveData in the
        // binding update the views.
        val binding = DataBindingUtil.inflate<SV>(layoutInflater, layoutResID, null, false)
        bindingView = binding
        binding.lifecycleOwner = this
        setContentView(binding.root)

        mThemeInt = 0
        mImmersionBar.statusBarDarkFont(mThemeInt == 1)
        mImmersionBar.navigationBarDarkIcon(mThemeInt == 1)
        if (mThemeInt == 1) {
            mImmersionBar.navigationBarColor("#FFFFFF")
            mImmersionBar.statusBarColor("#E8383F")
        } else {
            mImmersionBar.navigationBarColor("#000000")
            mImmersionBar.statusBarColor("#202020")
        }
        mImmersionBar.init()
        // mThemeInt was just set to 0, so setDark runs: it restores the default skin and posts
        // ThemeSuccess.
        if (mThemeInt == 0) {
            setDark()
        } else {
            setLight()
        }
    }

    /**
     * 延关闭弹窗
     */
    fun dismissProgressDialog() {
        // Runs on lifecycleScope, so the 500 ms delayed dismiss is dropped if the activity is
        // destroyed first.
        lifecycleScope.launch {
            delay(500)
            withContext(Dispatchers.Main, BaseActivityDismissProgressDialogClosure1x1(this@BaseActivity))
        }
    }

    fun progressDialogText(text: String) {
        // The popup is created lazily and shared with showProgressDialog and onPause.
        if (mDialogView == null) {
            mDialogView = ProgressPopWindow(this)
        }
        mDialogView?.setViewText(text, R.id.L1)
    }

    fun showProgressDialog() {
        if (mDialogView == null) {
            mDialogView = ProgressPopWindow(this)
        }

        // Skips showing while the activity is finishing, and skips a popup that is already up.
        if (mDialogView?.isShowing() == false && !isFinishing) {
            mDialogView?.setBackgroundColor(getColor(R.color.t1))
            mDialogView?.showPopupWindow()
        }
    }

    protected fun isLogin(): Boolean {
        return UserPrefs.userToken.isNotBlank()
    }

    protected fun isSwiftAccount(): Boolean {
        // Returns true once per token change and then adopts the new token. For example, after
        // logging in as another user, the first call is true and later calls are false.
        if (mToken != UserPrefs.userToken) {
            mToken =  UserPrefs.userToken
            return true
        }
        return false
    }

    private var oldRiskNotice: Int = 0
    /**
     * Built lazily on the first risk alert, with two buttons and its own listeners.
     */
    private val mRiskNoticePop by lazy {
        DefaultPopWindow(this).apply {
            setButtonTexts(getString(R.string.ia), getString(R.string.W2))
            setListener(BaseActivityMRiskNoticePopClosure2x1x1(this, this@BaseActivity))
            setOnDismissListener(BaseActivityMRiskNoticePopClosure2x1x2())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade2001(msg: Trade2001WsEvent?) {
        if (msg != null && msg.getWebSocketBean() != null) {
            val riskLimit = getRiskSetting()
            // A stored threshold that differs from the current setting clears SessionFlag, so the
            // alert can fire again. For example, stored 70 and current 80 clear SessionFlag.
            if (Hawk.get("oldRiskNotice", 0) != riskLimit) {
                SessionFlag = false
            }
            // Alerts only when the pushed risk degree is above the setting. With setting 80, a
            // degree of 85.3 passes while 80 does not.
            if (msg.getWebSocketBean().getRiskDegree().toDouble() > getRiskSetting() && !SessionFlag) {
                val todayString = getDateString(Date())
                val showDate = Hawk.get("popupShownDate", "")
                // Shows when the threshold changed or the stored date differs from today. The new
                // threshold is stored so the next message compares against it.
                if (getRiskSetting() != Hawk.get("oldRiskNotice", 0) || todayString != showDate) {
                    Hawk.put("oldRiskNotice", getRiskSetting())
                    Hawk.put("popupShownDate", "")
                    if (!mRiskNoticePop.isShowing()) {
                        mRiskNoticePop.setTitleAndMessage("", "${getString(R.string.c1)}${getRiskSetting()}%，${getString(R.string.N0)}${msg.getWebSocketBean().getRiskStrongLine()}%${getString(R.string.N2)}")
                        mRiskNoticePop.showPopupWindow()
                    }
                }
            }
        }
    }

    internal fun getDateString(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.MONTH starts at zero, hence the +1. Parts are not zero-padded, so the fifth day
        // of the third month gives year-3-5.
        return "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventMessage(msg: MessageWsEvent) {
        // Shown only while the screen is visible and the popup is not already up.
        if (isShow && !mMessagePopWindow.isShowing()) {
            mMessagePopWindow.showPopupWindow()
        }
    }

    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Returns false for any view other than an EditText. Bounds are window coordinates with
        // strict comparisons, so a touch exactly on an edge counts as outside.
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Checks only the first touch of a gesture, then always passes the event on to the normal
        // dispatch.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                hideKeyboard()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    open fun hideKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Skips the call when the input method is inactive or nothing has focus.
        if (inputMethodManager.isActive && currentFocus != null) {
            if (currentFocus?.windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    internal val mMessagePopWindow by lazy {
        MessagePopWindow(this).apply {
            setListener(BaseActivityMMessagePopWindowClosure2x1x1(this@BaseActivity))
        }
    }

    private val mWarningPopWindow by lazy {
        WarningPopWindow(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventWsWarned(msg: WarnedEvent) {
        if (isShow) {
            // Updates the popup content on every event, even when it is already shown; the window
            // itself is opened only if hidden.
            mWarningPopWindow.showWarning(msg.getBean())
            if (!mWarningPopWindow.isShowing()) {
                mWarningPopWindow.showPopupWindow()
            }
        }
    }


    private lateinit var overlayView: View

    fun showOverlay() {
        overlayView.visibility = View.VISIBLE
    }

    fun hideOverlay() {
        overlayView.visibility = View.GONE
    }
}
