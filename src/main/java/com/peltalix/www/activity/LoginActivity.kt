/*
 * Drives the login screen. On start it clears the previous session, order caches and socket, then
 * loads a company list from a remote service, falling back to an encrypted bundled asset. Each
 * resume compares the device and server clocks and fetches a new captcha; the captcha's imageId is
 * kept in a field and sent with the login request. A login click validates the inputs, appends a
 * trade-log entry and calls doLogin, which posts the request off the main thread. On success
 * doLogin saves the user, the remembered password and a per-account cache entry, then opens the
 * main screen.
 */
package com.peltalix.www.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.adapter.LoginCacheAdapter
import com.peltalix.www.app.ConditionalOrderCache
import com.peltalix.www.app.StopProfitLossCache
import com.peltalix.www.app.TradeLogCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.linksRegister
import com.peltalix.www.app.openCompany
import com.peltalix.www.app.serverTime
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.Company
import com.peltalix.www.bean.LoginCacheBean
import com.peltalix.www.bean.TradeLogBean
import com.peltalix.www.databinding.ActivityLoginBinding
import com.peltalix.www.http.ApiClient
import com.peltalix.www.popwindow.LoginPopWindow
import com.peltalix.www.utils.ActivityStack
import com.peltalix.www.utils.AesCipher
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils
import com.peltalix.www.utils.JsonUtils
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.view.FillSpaceTransform
import com.peltalix.www.view.IPOMaxHeightLinearLayoutManager
import com.peltalix.www.webSocket.WebSocketManager
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

class LoginActivity(private val layoutRes: Int = R.layout.a_login) :
    BaseActivity<ActivityLoginBinding>(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Built lazily on first use, then the same popup is reused for every L2 click.
     */
    private val popWindow by lazy { LoginPopWindow(this) }
    /**
     * The adapter starts with no data; initData fills it from UserPrefs.loginCache. Picking an
     * entry copies its loginName into P2. The password and the checked state of O2 are copied only
     * when isRememberPwd is true; otherwise both are cleared.
     */
    private val cacheAdapter by lazy { LoginCacheAdapter(null).apply { setOnItemClickListener { _, _, position ->
        val bean = getItem(position)
        bindingView.P2.setText(bean.loginName)
        // Q2 is set before O2 on purpose. If O2's state changes, onCheckedChanged fires and stores
        // Q2's current text, so the stored password is the newly filled one.
        if (bean.isRememberPwd) { bindingView.Q2.setText(bean.loginPassword); bindingView.O2.isChecked = true }
        else { bindingView.Q2.setText(""); bindingView.O2.isChecked = false }
        popWindow.dismiss()
    } } }

    /**
     * Returns the constructor argument, which defaults to R.layout.a_login.
     */
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun initData() {
        // The company lookup runs in an IO coroutine. The login-cache list below is applied right
        // away, without waiting for it.
        lifecycleScope.launch(Dispatchers.IO) {
            // 1. 尝试从配置服务器获取
            var list: List<Company>? = null
            try {
                // Any exception here is logged, and the result is then handled the same as an
                // empty list.
                list = ApiClient.create(this@LoginActivity, 1).getAppOtherServices()
            } catch (e: Exception) {
                LogUtils.log(TAG,"getAppOtherServices 失败: ${e.message}")
            }

            // 2. 失败则直接读取本地 config.json 并解密
            if (list.isNullOrEmpty()) {
                try {
                    // 读取 assets 下的文件
                    val json = assets.open(CONFIG_FILE_NAME)
                        .bufferedReader()
                        .use { it.readText().trim() }
                    // The asset text is trimmed before decryption. The decrypted JSON is parsed
                    // through a TypeToken so the generic List<Company> type is kept.
                    val decrypted = AesCipher.decrypt(json, "YOUR_CONFIG_AES_KEY")
                    val type = object : TypeToken<List<Company>>() {}.type
                    list = JsonUtils.gson().fromJson(decrypted, type)
                } catch (e: Exception) {
                    LogUtils.log(TAG,"本地 config.json 失败: ${e.message}")
                }
            }

            // 3. 保存结果
            if (!list.isNullOrEmpty()) {
                // openCompany is only replaced by a non-empty list. Otherwise its earlier value
                // stays and a toast is shown on the main thread.
                openCompany = list
            } else {
                withContext(Dispatchers.Main, StringResourceToast(this@LoginActivity))
            }
        }
        // 加载登录缓存列表
        UserPrefs.loginCache?.let { cacheAdapter.setList(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Clearing the session and caches and disconnecting the socket happen before any input is
        // shown, so nothing from a previous login stays active on this screen.
        UserPrefs.clearUserSession()
        ConditionalOrderCache.clearCache();
        StopProfitLossCache.clearAll();
        WebSocketManager.instance().disconnect()
        bindingView.X2.text = getString(R.string.V3)
        bindingView.W2.setOnClickListener(this)
        bindingView.V2.setOnClickListener(this)
        bindingView.R2.setOnClickListener(this)
        bindingView.U2.setOnClickListener(this)
        bindingView.S2.setOnClickListener(this)
        bindingView.O2.setOnCheckedChangeListener(this)
        // Restores the last address and account. The password is restored only when
        // rememberPassword is set. Because the check listener is already registered, checking O2
        // writes the same Q2 text back through onCheckedChanged.
        bindingView.M2.text = UserPrefs.loginAddress
        bindingView.P2.setText(UserPrefs.loginAccount)
        if (UserPrefs.rememberPassword){
            bindingView.Q2.setText(UserPrefs.loginPassword)
            bindingView.O2.isChecked = true
        }
        bindingView.N2.setOnClickListener {
            // Finishes every activity tracked by ActivityStack.
            ActivityStack.finishAllActivities()
        }
        bindingView.L2.setOnClickListener {
            popWindow.setOverlayNavigationBar(false)
            // The layout manager and adapter are assigned on each click, before the popup is
            // anchored below L2.
            val obj = popWindow.getContentView().findViewById<RecyclerView>(R.id.J6)
            obj.setLayoutManager(IPOMaxHeightLinearLayoutManager(this))
            obj.setAdapter(cacheAdapter)
            popWindow.linkTo(bindingView.L2)
                .setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                .setBackgroundColor(android.R.color.transparent)
                .showPopupWindow(bindingView.L2)
        }
    }
    override fun network(state: Int) {

    }

    /**
     * 处理来自 ChooseCompanyActivity 的回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result code is tested: any result of 111 that carries data puts its "name"
        // extra into M2.
        super.onActivityResult(requestCode, resultCode, data)
        // 2. 检查结果码
        if (resultCode == 111 && data != null) {
            // 3. 取出 ChooseCompanyActivity 塞回来的数据
            val companyName = data.getStringExtra("name")
            // 4. 把选中的公司地址显示到交易地址输入框
            bindingView.M2.text=companyName
        }
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // Checking saves Q2's text as it is at that moment; unchecking clears it. A password typed
        // after checking is not saved here, but doLogin saves it again after a successful login.
        if (isChecked) { UserPrefs.rememberPassword = true; UserPrefs.loginPassword = bindingView.Q2.text.toString() }
        else { UserPrefs.rememberPassword = false; UserPrefs.loginPassword = "" }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The request code 111 matches the result code handled in onActivityResult.
            R.id.O6 -> baseStartActivityForResult(ChooseCompanyActivity::class.java, 111)
            R.id.Z4 -> {
                val address = bindingView.M2.text
                // Validation stops at the first blank field and shows a toast. P2 and Q2 share one
                // message, and both checks on T2 share another.
                if (address.isBlank()) {
                    CommonUtils.showToast(getString(R.string.l3))
                    return
                }
                var username = bindingView.P2.text
                if (username.isBlank()) { CommonUtils.showToast(getString(R.string.F9)); return }
                var password = bindingView.Q2.text
                if (password.isBlank()) { CommonUtils.showToast(getString(R.string.F9)); return }
                var randcode = bindingView.T2.text
                if (randcode.isBlank()) { CommonUtils.showToast(getString(R.string.R7)); return }
                var randcode1 = bindingView.T2.text
                if (randcode1.isBlank()) { CommonUtils.showToast(getString(R.string.R7)); return }
                // A log entry with text t3 is appended under P2's account before the request is
                // sent.
                val log = TradeLogBean.LogBean(0)
                log.account = bindingView.P2.text.toString()
                log.content = getString(R.string.t3)
                log.time = DateUtils.getNowTime()
                val bean = TradeLogBean(DateUtils.getToday(), log)
                TradeLogCache.appendLog(bindingView.P2.text.toString(), bean)
                doLogin()
            }
            // Opens linksRegister in whatever app handles ACTION_VIEW for that URI.
            R.id.u6 -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linksRegister)))
            R.id.M2 -> CommonUtils.showToast(getString(R.string.X4))
            R.id.k3 -> refreshCaptcha()
        }
    }

    private fun doLogin() {
        showProgressDialog()
        // imageId comes from the most recent successful refreshCaptcha. mac falls back to an empty
        // value when Hawk has no deviceToken.
        val params = JSONObject().apply {
            put("loginName", bindingView.P2.text.toString())
            put("password", bindingView.Q2.text.toString())
            put("loginSource", "APP")
            put("mac", Hawk.get("deviceToken", ""))
            put("imageCode",bindingView.T2.text.toString())
            put("imageId",imageId)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // The network call runs on IO. The branches below also stay on IO and switch to Main
            // only through withContext.
            val result = withContext(Dispatchers.IO, LoginRequestCoroutine(this@LoginActivity, this@LoginActivity, params))

            if (result.errorCode != 0) {
                // A new captcha is fetched because the one just submitted has been used. The
                // failure log is stored under UserPrefs.loginName.
                refreshCaptcha()
                val log = TradeLogBean.LogBean(0)
                log.account = bindingView.P2.text.toString()
                log.content = getString(R.string.Y0)
                val bean = TradeLogBean(DateUtils.getToday(), log)
                TradeLogCache.appendLog(UserPrefs.loginName, bean)
                withContext(Dispatchers.Main, DismissAndToastCoroutine(this@LoginActivity, result))
            } else {
                val user = result.data
                UserPrefs.userInfo = user
                val log = TradeLogBean.LogBean(0)
                log.account = bindingView.P2.text.toString()
                log.content = getString(R.string.V0)
                log.time = DateUtils.getNowTime()
                val bean = TradeLogBean(DateUtils.getToday(), log)
                TradeLogCache.appendLog(UserPrefs.loginName, bean)
                UserPrefs.loginAccount = bindingView.P2.text.toString()
                // The password is persisted only while rememberPassword is set; otherwise it is
                // blanked.
                if (!UserPrefs.rememberPassword) {
                    UserPrefs.loginPassword = ""
                }
                else {
                    UserPrefs.loginPassword = bindingView.Q2.text.toString()
                }
                val cacheList = UserPrefs.loginCache

                // Finds the account in the cache. For cache [a, b] with P2 "b", index 1 is
                // replaced; for "c", index -1 and a new entry is appended. If loginCache is null,
                // index is null, and set is skipped because its receiver is null.
                val index =
                    cacheList?.indexOfFirst { it.loginName == bindingView.P2.text.toString() }
                if (index == -1) {
                    cacheList?.add(
                        LoginCacheBean(
                            bindingView.M2.text.toString(),
                            bindingView.P2.text.toString(),
                            if (UserPrefs.rememberPassword) bindingView.Q2.text.toString()
                            else "",
                            UserPrefs.rememberPassword
                        )
                    )
                } else {
                    cacheList?.set(
                        index!!,
                        LoginCacheBean(
                            bindingView.M2.text.toString(),
                            bindingView.P2.text.toString(),
                            if (UserPrefs.rememberPassword) bindingView.Q2.text.toString()
                            else "",
                            UserPrefs.rememberPassword
                        )
                    )
                }
                UserPrefs.loginCache = cacheList
                // The progress dialog is dismissed on Main before the address is saved and
                // MainActivity is started.
                withContext(Dispatchers.Main, LoginDismissProgressCoroutine(this@LoginActivity))
                UserPrefs.loginAddress = bindingView.M2.text.toString()
                baseStartActivity(MainActivity::class.java, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resetting the count lets the clock warning repeat up to three times on every resume.
        retryCount = 0;
        checkServerTime()
        refreshCaptcha()
    }
    val handler = Handler(Looper.getMainLooper())
    var retryCount = 0
    /**
     * Each run shows a toast and increments the count, then reposts itself 2500 ms later while the
     * count is below 3. The count goes 0→1 and 1→2 (both repost), then 2→3 (stop), so three toasts
     * appear.
     */
    private val retryRunnable = object : Runnable {
        override fun run() {
            CommonUtils.showToast(getString(R.string.a)+getString(R.string.D2))
            retryCount++
            if (retryCount < 3) { // 最多执行3次（包括第一次）
                handler.postDelayed(this, 2500)
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun checkServerTime() {
        // On success the server string is stored in serverTime, and local time is formatted with
        // the same pattern so both can be parsed and subtracted. A date that fails to parse counts
        // as 0L, and any exception is ignored.
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(Dispatchers.IO, ServerTimeRequestCoroutine(this@LoginActivity, this@LoginActivity))
            if (result.retCode == 0 && result.data != null) {
                serverTime = result.data ?: ""
                val now = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS")
                // 你要把字符串变成可以计算的数字（毫秒值）
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                try {
                    val date1 = sdf.parse(now)   // app当前时间
                    val date2 = sdf.parse(serverTime) // 服务器时间
                    val diff = abs((date1?.time?:0L) - (date2?.time?:0L))
                    // toMinutes truncates, so 119 s gives 1 (no warning) and 120 s gives 2
                    // (warning).
                    val minutesDiff = TimeUnit.MILLISECONDS.toMinutes(diff)
                    if (minutesDiff > 1) {
                        // 超过一分钟
                        handler.post(retryRunnable)          // 每2.5秒重复提示
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * 解析服务器返回的 Base64 字符串并加载到 ImageView
     * @param base64String 服务器返回的原始字符串
     */
    fun ImageView.loadBase64Image(base64String: String) {
        // 1. 处理可能的前缀（如 "data:image/png;base64,"）
        val base64Data = base64String.substringAfter(",", base64String)
        
        // 2. 将 Base64 解码为字节数组
        val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)

        // 3. 使用 Glide 加载图片
        Glide.with(context)
            .load(imageBytes)
            .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存到磁盘，提高再次显示速度
            .transform(FillSpaceTransform())
            .into(this)
    }

    private fun refreshCaptcha(){
        // On a non-zero errorCode or null data, both the previous imageId and the previous image
        // stay. On success imageId is updated before the image is redrawn on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // 在生命周期内且在 IO 线程执行你的挂起方法
            val result = withContext(Dispatchers.IO, CaptchaRequestCoroutine(this@LoginActivity, this@LoginActivity))
            if (result.errorCode != 0) return@launch // 失败直接返回
            // 2. 拿到成功数据（你的结构里，请求成功结果在 result.data）
            val captchaBean = result.data ?: return@launch
            imageId = captchaBean.imageId;
            withContext(Dispatchers.Main, CaptchaImageUpdater(this@LoginActivity, captchaBean))
        }
    }

    companion object{
        /**
         * Used as the log tag and as the asset file name read in initData.
         */
        private const val TAG = "LoginActivity"
        private const val CONFIG_FILE_NAME = "config.json"
    }

    /**
     * Holds the id of the latest captcha, which is sent as imageId in doLogin.
     */
    private var imageId = ""

}
