/*
 * Edits the number of days to load: the field opens holding the stored setting, one button checks
 * and saves the typed number, and the other button restores the stored value without writing
 * anything.
 */
package com.peltalix.www.activity

import android.os.Bundle
import com.peltalix.www.R
import com.peltalix.www.app.getTimeLoadDaySetting
import com.peltalix.www.app.setTimeLoadDaySetting
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.SearchBarBinding
import com.peltalix.www.utils.CommonUtils

/**
 * description: 天加载数量设置
 */
class TimeLoadDaySettingActivity constructor(private val layoutRes: Int = R.layout.time_load_day) : BaseActivity<SearchBarBinding>() {

    /**
     * 绑定布局
     */
    override fun getLayoutRes(): Int {
        return layoutRes
    }

    /**
     * 初始化数据
     */
    override fun initData() {

    }

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Shows the stored value as text when the screen opens.
        bindingView.editText.setText(getTimeLoadDaySetting().toString())

        bindingView.cancelButton.setOnClickListener {  // 保存
            // Only emptiness is checked here; toInt throws NumberFormatException on text that is
            // not a whole number within Int range.
            if (bindingView.editText.text.isEmpty()) {
                CommonUtils.showToast(getString(R.string.please_enter_content))
                return@setOnClickListener
            }
            // Saved at once, and a toast confirms it.
            setTimeLoadDaySetting(bindingView.editText.text.toString().toInt())
            CommonUtils.showToast(getString(R.string.save_success))
        }

        bindingView.confirmButton.setOnClickListener { // 重置
            // Discards unsaved edits by reloading the stored value; nothing is written.
            bindingView.editText.setText(getTimeLoadDaySetting().toString())
        }
    }

    /**
     * 网络请求回调
     * @param resultCode 请求码
     */
    override fun network(resultCode: Int) {
        // 不需要网络请求
    }
}
