/*
 * Lets the user bind a bank card: the button's listener checks that the five input fields are
 * filled, then submit sends them to the server. submit builds a JSON body off the main thread and
 * runs SubmitBankRequest on the IO dispatcher through withContext. It then returns to the main
 * thread to close the progress dialog that it opened at the start. Only an errorCode of 0 also
 * shows a toast and closes the screen.
 */
package com.peltalix.www.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.peltalix.www.R
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityBindBankBinding
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 绑定银行
 */
class BindBankActivity(private val layoutId: Int = R.layout.a_bind_bank) : BaseActivity<ActivityBindBankBinding>() {


    private fun submit() {
        showProgressDialog()
        // Starts on Dispatchers.Default, so the JSON is built off the main thread; each UI step
        // below switches back to Main first.
        lifecycleScope.launch(Dispatchers.Default) {
            val params = JSONObject()
            params.put(
                "bankName",
                bindingView.etBankName.text.toString()
            )
            params.put(
                "bankCard",
                bindingView.etBankCard.text.toString()
            )
            val province = bindingView.etProvince.text
            val city = bindingView.etCity.text
            val bankName = bindingView.etBranch.text
            // The three parts are joined with no separator, so province "A", city "B" and branch
            // "C" give "ABC". The local bankName holds the branch text, not the bank name.
            val bankBranch = "$province$city$bankName"
            params.put("bankBranch", bankBranch)
            // The request runs on IO and its result comes back to this coroutine; the dialog
            // opened above stays up until one of the branches below runs.
            val result = withContext(
                Dispatchers.IO,
                SubmitBankRequest(this@BindBankActivity, this@BindBankActivity, params)
            )
            when (result!!.errorCode) {
                // Only code 0 closes the screen; the user stays on the form after any other code.
                0 -> {
                    withContext(Dispatchers.Main) {
                        dismissProgressDialog()
                        CommonUtils.showToast(getString(R.string.j))
                        finish()
                    }
                }
                else -> {
                    // For other codes only the dialog is closed, so the form stays filled for
                    // another try.
                    withContext(Dispatchers.Main){
                        dismissProgressDialog()
                    }
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun initData() {}

    override fun initView(bundle: Bundle?) {
        // A null user or null realName leaves the name label empty.
        bindingView.tvRealName.text = UserPrefs.getUser()?.realName
        bindingView.btnSubmit.setOnClickListener {
            // Every field must be filled before the request is sent
            if (bindingView.etBankCard.text.isEmpty()) {
                CommonUtils.showToast(getString(R.string.E9))
                return@setOnClickListener
            }
            if (bindingView.etBankName.text.isEmpty()) {
                CommonUtils.showToast(getString(R.string.R6))
                return@setOnClickListener
            }
            if (bindingView.etProvince.text.isEmpty()) {
                CommonUtils.showToast(getString(R.string.p6))
                return@setOnClickListener
            }
            if (bindingView.etCity.text.isEmpty()) {
                CommonUtils.showToast(getString(R.string.P6))
                return@setOnClickListener
            }
            if (bindingView.etBranch.text.isEmpty()) {
                CommonUtils.showToast(getString(R.string.ta))
                return@setOnClickListener
            }
            submit()
        }
    }

    override fun network(i: Int) {}

}
