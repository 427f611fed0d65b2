/*
 * Lets a signed-in user change their password. initView validates the three inputs, then
 * submitChangePassword sends the old and new password off the main thread. On success it updates
 * the stored password and the matching login cache entry, then shows a popup that cannot be closed
 * by tapping outside or pressing back. Confirming that popup calls finishChangePassword, which
 * makes a second request, logs the change to TradeLogCache, clears the session and opens a login
 * screen. The popup is built lazily, on the first successful change that shows it.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.peltalix.www.R
import com.peltalix.www.app.TradeLogCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.getFingerprintLogin
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.TradeLogBean
import com.peltalix.www.databinding.ChangePasswordBinding
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 修改密码
class ChangePasswordActivity(
    private val layoutId: Int = R.layout.a_change_password
) : BaseActivity<ChangePasswordBinding>() {

    private val popWindow: DefaultPopWindow by lazy { createPopWindow(this) }

    override fun getLayoutRes(): Int = layoutId

    override fun initData() {}

    /**
     * 提交修改密码请求
     */
    private fun submitChangePassword() {
        // The dialog is dismissed on the main thread in both result branches below.
        showProgressDialog()
        lifecycleScope.launch(Dispatchers.Default) {
            val param = JSONObject().apply {
                put("oldPassword", bindingView.oldPasswordInput.text.toString())
                // Validation in initView guarantees the confirm field equals the new password, so
                // either field gives the same value.
                put("password", bindingView.confirmPasswordInput.text.toString())
            }
            val result = withContext(Dispatchers.IO) {
                RequestPasswordChange(this@ChangePasswordActivity, this@ChangePasswordActivity, param)()
            }
            // A nonzero errorCode only closes the progress dialog; no message is shown here.
            if (result.errorCode == 0) {
                // 修改成功，更新本地保存的密码
                withContext(Dispatchers.Main) {
                    // The saved password is replaced only when the user chose to remember it.
                    if (UserPrefs.isRememberPassword) {
                        UserPrefs.loginPassword = bindingView.confirmPasswordInput.text.toString()
                    }
                    // The entry whose address and account match the current login is changed in
                    // place, then the whole list is assigned back through the loginCache setter.
                    // If no entry matches, the list is written back unchanged.
                    UserPrefs.loginCache?.let { cache ->
                        cache.firstOrNull {
                            it.loginAddress == UserPrefs.loginAddress
                                && it.loginName == UserPrefs.loginAccount
                        }?.loginPassword = bindingView.confirmPasswordInput.text.toString()
                        UserPrefs.loginCache = cache
                    }
                    dismissProgressDialog()
                    popWindow.showPopupWindow()
                }
            } else {
                withContext(Dispatchers.Main) { dismissProgressDialog() }
            }
        }
    }

    /**
     * 修改密码成功后处理退出并跳转登录页面。
     */
    internal fun finishChangePassword() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = withContext(Dispatchers.IO) {
                changePasswordRequest(this@ChangePasswordActivity, this@ChangePasswordActivity)
            }
            if (result.errorCode == 0) {
                // The log is built before clearUserSession, so the account name and log owner are
                // read while the session values are still set.
                val logBean = TradeLogBean.LogBean(0).apply {
                    this.account = UserPrefs.userInfo?.loginName ?: ""
                    this.content = this@ChangePasswordActivity.getString(R.string.change_password_log)
                    this.time = DateUtils.nowTime
                }
                val tradeLogBean = TradeLogBean(DateUtils.getToday(), logBean)
                TradeLogCache.appendLog(UserPrefs.loginName, tradeLogBean)
                UserPrefs.clearUserSession()
                // With fingerprint login on, an empty cache goes to the password login screen and
                // any other cache to the fingerprint screen. A null cache gives null == 0, which
                // is false, so it also goes to the fingerprint screen.
                if (getFingerprintLogin()) {
                    if (UserPrefs.loginCache?.size == 0) {
                        baseStartActivity(LoginActivity::class.java, true)
                    } else {
                        baseStartActivity(FingerprintLoginActivity::class.java, true)
                    }
                } else {
                    baseStartActivity(LoginActivity::class.java, true)
                }
            } else {
                // Only this failure branch shows the server message to the user.
                withContext(Dispatchers.Main) { showErrorMessage(result) }
            }
        }
    }

    /**
     * 构建提示弹窗，确认后退出登录。
     */
    private fun createPopWindow(activity: ChangePasswordActivity): DefaultPopWindow {
        return DefaultPopWindow(activity).apply {
            // Outside taps and back presses are turned off, so the popup closes only through its
            // buttons.
            setOutSideDismiss(false)
            setBackPressEnable(false)
            setTitleAndMessage(
                activity.getString(R.string.change_password_popup_title),
                activity.getString(R.string.change_password_popup_message)
            )
            // The first button text is empty; only the second label comes from resources.
            setButtonTexts("", activity.getString(R.string.change_password_popup_button))
            setListener(object : DefaultPopWindow.ConfirmListener {
                override fun confirm() {
                    dismiss()
                    activity.finishChangePassword()
                }

                override fun cancel() {
                    dismiss()
                }
            })
        }
    }

    /**
     * 提示请求失败返回的信息。
     */
    private fun showErrorMessage(result: HttpResult<Any>) {
        CommonUtils.showToast(result.message)
    }

    /**
     * 密码格式校验。
     */
    private fun isValidPassword(password: String): Boolean {
        // Requires at least one lowercase letter, one uppercase letter and one digit, with 8 to 50
        // characters taken from letters, digits and the listed ASCII and full-width punctuation.
        // For example, "abcdefg1" fails because it has no uppercase letter, while "Abcdefg1"
        // passes.
        return !TextUtils.isEmpty(password)
            && Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[0-9a-zA-Z\\\\`~!@#\$%^&*()+=|{}':;,\\[\\].<>/?\uff01\uffe5\u2026\uff08\uff09\u2014\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]{8,50}\$")
                .matches(password)
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.submitButton.setOnClickListener {
            // Checks run in order, and the first failure shows its toast and stops. For example,
            // new "Abcdefg1" with confirm "Abcdefg2" passes the first four checks and fails the
            // mismatch check.
            if (bindingView.oldPasswordInput.text.isEmpty() || bindingView.newPasswordInput.text.isEmpty()) {
                CommonUtils.showToast(getString(R.string.password_format_error))
            } else if (!isValidPassword(bindingView.newPasswordInput.text.toString())) {
                CommonUtils.showToast(getString(R.string.password_format_error))
            } else if (bindingView.newPasswordInput.text.toString() == bindingView.oldPasswordInput.text.toString()) {
                CommonUtils.showToast(getString(R.string.new_password_same_as_old))
            } else if (bindingView.confirmPasswordInput.text.isEmpty()) {
                CommonUtils.showToast(getString(R.string.confirm_password_empty))
            } else if (bindingView.newPasswordInput.text.toString() != bindingView.confirmPasswordInput.text.toString()) {
                CommonUtils.showToast(CommonUtils.getStringCompat(this, R.string.password_not_match))
            } else {
                submitChangePassword()
            }
        }
    }

    override fun network(index: Int) {}
}
