/*
 * Shows the user's identity-card and bank-card verification states and opens the pages that change
 * them. initView fills in the user name and wires up the two buttons, then initData calls
 * loadAuthInfo. loadAuthInfo fetches the details off the main thread and, on success, fills in the
 * status views and stores the result in authBean. openBindBank reads that stored authBean, so the
 * bank-card button does nothing until a load has succeeded.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.peltalix.www.R
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.AuthBean
import com.peltalix.www.databinding.AuthActivityBinding
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthActivity(private val layoutRes: Int = R.layout.a_auth) :
    BaseActivity<AuthActivityBinding>() {

    /**
     * Null until loadAuthInfo gets errorCode 0 with non-null data, and it is set even when userId
     * is empty, so openBindBank can still use it.
     */
    private var authBean: AuthBean? = null

    override fun getLayoutRes(): Int = layoutRes

    override fun initView(savedInstanceState: Bundle?) {
        // 设置用户名
        bindingView.userNameText.text = UserPrefs.getLoginName()

        // 设置点击监听
        bindingView.idCardAuthButton.setOnClickListener { openEditPage(it) }
        bindingView.bankCardBindButton.setOnClickListener { openBindBank(it) }
    }

    override fun initData() {
        loadAuthInfo()
    }

    override fun network(type: Int) {
    }

    // ==================== UI Logic ====================

    private fun openEditPage(view: View) {
        baseStartActivity(AuthEditActivity::class.java, true)
    }

    /**
     * Does nothing while authBean is null, for example before the load finishes or after it
     * failed. Otherwise the bank page opens only for idCardAuditStatus 1, and status 0 or 2 shows
     * a toast instead.
     */
    private fun openBindBank(view: View) {
        authBean?.let { bean ->
            // 不是已认证状态, 就提前提示, 要先认证.
            if (bean.idCardAuditStatus != 1) {
                CommonUtils.showToast(getString(R.string.auth_id_card_first))
            } else {
                baseStartActivity(BindBankActivity::class.java, true)
            }
        }
    }

    // ==================== Network ====================

    private fun loadAuthInfo() {
        // Both result branches below dismiss this dialog on the main thread, so any new outcome
        // branch must dismiss it too.
        showProgressDialog()
        // lifecycleScope cancels this work when the activity is destroyed. AuthApiCallCoroutine
        // runs as the block on IO, and its result gives errorCode and data.
        lifecycleScope.launch(Dispatchers.Default) {
            val result = withContext(
                Dispatchers.IO,
                AuthApiCallCoroutine(this@AuthActivity, this@AuthActivity)
            )
            when (result.errorCode) {
                0 -> {
                    withContext(Dispatchers.Main) {
                        dismissProgressDialog()
                        result.data?.let { authDetail ->
                            authBean = authDetail

                            // 设置身份证审核状态视图
                            if (authDetail.userId?.isNotEmpty() == true) {
                                // Status 0 and 1 hide the retry button and 2 shows it. Any other
                                // value leaves the text and the button as they were.
                                when (authDetail.idCardAuditStatus) {
                                    //待认证
                                    0 -> {
                                        bindingView.idCardStatusText.text = authDetail.idCardAuditStatusName
                                        bindingView.idCardAuthButton.visibility = View.GONE
                                    }
                                    //已认证
                                    1 -> {
                                        bindingView.idCardStatusText.text = authDetail.idCard
                                        bindingView.idCardAuthButton.visibility = View.GONE
                                    }
                                    //认证失败
                                    2 -> {
                                        // For example, the status name "Failed" with the reason
                                        // "blurry photo" gives "Failed(blurry photo)". A null
                                        // reason is printed as "null".
                                        bindingView.idCardStatusText.text =
                                            "${authDetail.idCardAuditStatusName}(${authDetail.idCardAuditReason})"
                                        bindingView.idCardAuthButton.visibility = View.VISIBLE
                                    }
                                }

                                // 设置银行卡审核状态视图
                                when (authDetail.bankCardAuditStatus) {
                                    //待绑定
                                    0 -> {
                                        // The bank card uses the same 0/1/2 mapping as the
                                        // identity card, with the bankCard fields and
                                        // bankCardBindButton.
                                        bindingView.bankCardStatusText.text = authDetail.bankCardAuditStatusName
                                        bindingView.bankCardBindButton.visibility = View.GONE
                                    }
                                    //已绑定
                                    1 -> {
                                        bindingView.bankCardStatusText.text = authDetail.bankCard
                                        bindingView.bankCardBindButton.visibility = View.GONE
                                    }
                                    //绑定失败
                                    2 -> {
                                        bindingView.bankCardStatusText.text =
                                            "${authDetail.bankCardAuditStatusName}(${authDetail.bankCardAuditReason})"
                                        bindingView.bankCardBindButton.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    // A non-zero errorCode only closes the dialog, so no message is shown and the
                    // views keep their defaults.
                    withContext(Dispatchers.Main) {
                        dismissProgressDialog()
                    }
                }
            }
        }
    }
}
