/*
 * Signs a user back in with a fingerprint using a stored account and password, or sends them to
 * the password login screen. initData loads the saved account, password and address, and fills an
 * account picker with cached entries that kept their password. Picking an entry in the popup
 * changes which credentials are used. When the biometric prompt succeeds, doLogin sends the
 * credentials from a coroutine and records a trade-log entry for either outcome. On success it
 * also saves the credentials and opens MainActivity. loginName and password are the state shared
 * by the picker, the prompt callback and doLogin.
 */
package com.peltalix.www.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.adapter.LoginCacheAdapter
import com.peltalix.www.app.TradeLogCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.TradeLogBean
import com.peltalix.www.databinding.FingerprintLoginBinding
import com.peltalix.www.popwindow.FingerLoginPopWindow
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils
import com.peltalix.www.utils.DeviceInfo
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.view.IPOMaxHeightLinearLayoutManager
import com.peltalix.www.webSocket.WebSocketManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow

/**
 * 指纹登录界面
 */
class FingerprintLoginActivity(
    private val layoutRes: Int = R.layout.a_fingerprint_login
) : BaseActivity<FingerprintLoginBinding>() {

    /**
     * Start empty. initData fills them from UserPrefs and a picker click overwrites them, so
     * doLogin sends whichever pair was set last.
     */
    private var loginName = ""
    private var password = ""

    /**
     * Lazy, so the popup is only built the first time the account picker is opened.
     */
    private val popWindow: FingerLoginPopWindow by lazy { FingerLoginPopWindow(this) }
    private val cacheAdapter: LoginCacheAdapter by lazy {
        // Starts with no items. initData supplies the list through setList.
        LoginCacheAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // Account and password are replaced together so the password always belongs to the
                // chosen account. Only L2 is updated, and the address in N2 is left as it was.
                loginName = item.loginName
                password = item.loginPassword
                bindingView.L2.setText(loginName)
                popWindow.dismiss()
            }
        }
    }

    override fun getLayoutRes() = layoutRes

    override fun initData() {
        loginName = UserPrefs.loginAccount
        password = UserPrefs.loginPassword

        bindingView.N2.setText(UserPrefs.loginAddress)
        bindingView.L2.setText(UserPrefs.loginAccount)
        // When getLoginCache returns null the picker stays empty. Only entries with isRememberPwd
        // are listed, because the success callback refuses to log in with an empty password.
        UserPrefs.getLoginCache()?.let { cache ->
            cacheAdapter.setList(cache.filter { it.isRememberPwd })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 清除用户会话 & 断开 WS
        UserPrefs.clearUserSession()
        WebSocketManager.getInstance().disconnect()

        // M2 opens the account picker, T2 starts the fingerprint prompt and R2 switches to
        // password login.
        bindingView.M2.setOnClickListener { showAccountPopup() }
        bindingView.T2.setOnClickListener { onBiometricClick() }
        bindingView.R2.setOnClickListener { openPasswordLogin() }
    }

    override fun network(networkState: Int) {}

    private fun showAccountPopup() {
        popWindow.setOverlayNavigationBar(false)
        // The RecyclerView is looked up and given its layout manager and adapter again each time
        // the popup opens.
        val rv = popWindow.getContentView().findViewById<RecyclerView>(R.id.J6)
        rv.layoutManager = IPOMaxHeightLinearLayoutManager(this)
        rv.adapter = cacheAdapter
        popWindow.linkTo(bindingView.M2)
            .setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
            .setBackgroundColor(android.R.color.transparent)
            .showPopupWindow(bindingView.M2)
    }

    private fun onBiometricClick() {
        DeviceInfo.showBiometricPrompt(this, getString(R.string.Z6),
            object : BiometricPrompt.AuthenticationCallback() {
                // Reached when the prompt ends without a match, for example when it is cancelled.
                // The user falls back to LoginActivity.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    LogUtils.e("BiometricPrompt====>", "生物认证错误 「$errorCode $errString」")
                    // 跳转到密码登录
                    baseStartActivity(LoginActivity::class.java, false)
                }
                // A single unrecognised finger. The prompt stays open for another try, so this is
                // only logged.
                override fun onAuthenticationFailed() {
                    LogUtils.e("BiometricPrompt====>", "生物认证失败")
                }
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    LogUtils.i("BiometricPrompt====>", "生物认证成功")
                    // A blank password cannot be sent. The user is told why and taken to
                    // LoginActivity with the flag set to true, unlike the error path.
                    if (password.isEmpty()) {
                        CommonUtils.showToast(getString(R.string.T3))
                        baseStartActivity(LoginActivity::class.java, true)
                        return
                    }
                    doLogin()
                }
            })
    }

    private fun openPasswordLogin() {
        baseStartActivity(LoginActivity::class.java, false)
    }

    private fun doLogin() {
        showProgressDialog()
        val params = JSONObject().apply {
            put("loginName", loginName)
            put("password", password)
            put("loginSource", "APP")
            // The device token from Hawk goes in as "mac" and falls back to an empty string when
            // none is stored.
            put("mac", Hawk.get("deviceToken", ""))
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // 登录请求；会话失效、参数错误与服务端错误在主线程处理
            val result = withContext(Dispatchers.IO) {
                LoginResponseHandler(applicationContext, this@FingerprintLoginActivity, params).handle()
            }
            // Any non-zero errorCode counts as a failed login. It is logged without a time, while
            // the success entry sets time to DateUtils.nowTime.
            if (result.errorCode != 0) {
                val bean = TradeLogBean.LogBean(0).apply {
                    account = loginName
                    content = getString(R.string.Y0)
                }
                val log = TradeLogBean(DateUtils.today, bean)
                TradeLogCache.appendLog(UserPrefs.loginName, log)
                withContext(Dispatchers.Main) {
                    CommonUtils.showToast(result.message)
                    dismissProgressDialog()
                }
            } else {
                // The returned user data is stored before the log entry and credentials are
                // written.
                UserPrefs.setUserInfo(result.data)
                val bean = TradeLogBean.LogBean(0).apply {
                    account = loginName
                    content = getString(R.string.V0)
                    time = DateUtils.nowTime
                }
                val log = TradeLogBean(DateUtils.today, bean)
                TradeLogCache.appendLog(UserPrefs.loginName, log)
                // Credentials are saved only after a successful login, so a failed attempt never
                // replaces the stored pair.
                UserPrefs.loginAccount = loginName
                UserPrefs.loginPassword = password
                // The address is taken from N2 as shown, which is the value initData loaded from
                // UserPrefs.
                UserPrefs.loginAddress = bindingView.N2.getText().toString()
                withContext(Dispatchers.Main) { dismissProgressDialog() }
                baseStartActivity(MainActivity::class.java, true)
            }
        }
    }

    // ==========================================
    //  登录页跳转逻辑
    // ==========================================
    private fun navigateAfterLogin(context: Context?) {
        if (getFingerprintLogin()) {
            val cache = UserPrefs.getLoginCache()
            if (cache == null || cache.isNotEmpty()) {
                context?.startActivity(Intent(context, FingerprintLoginActivity::class.java))
                return
            }
        }
        context?.startActivity(Intent(context, LoginActivity::class.java))
    }

    // ==========================================
    //  错误处理提示
    // ==========================================
    private fun showParamError() {
        CommonUtils.showToast("param error")
    }

    private fun showServerError() {
        CommonUtils.showToast("server error")
    }
}
