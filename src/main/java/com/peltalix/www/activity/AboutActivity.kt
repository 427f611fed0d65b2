/*
 * Shows an about screen with the version name from DeviceInfo and the "deviceToken" value stored
 * in Hawk. The token is read with an empty-string default, so the field is blank when no token is
 * stored. Tapping the body opens WebViewActivity, and tapping the token copies it to the clipboard
 * and shows a toast.
 */
package com.peltalix.www.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import com.orhanobut.hawk.Hawk
import com.peltalix.www.R
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.TitleBarBinding
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DeviceInfo

class AboutActivity(private val layoutId: Int = R.layout.a_about) : BaseActivity<TitleBarBinding>() {


    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.actionText.text = DeviceInfo.getVersionName()
        bindingView.subtitleText.text = Hawk.get("deviceToken", "")
        bindingView.bodyLayout.setOnClickListener {
            baseStartActivity(WebViewActivity::class.java, false)
        }
        bindingView.subtitleText.setOnClickListener {
            // The token is read from Hawk again at tap time rather than from the text view, so the
            // copied value is whatever is stored when the tap happens.
            val manager: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val data: ClipData =
                ClipData.newPlainText(null, Hawk.get("deviceToken", ""))
            manager.setPrimaryClip(data)
            CommonUtils.showToast(getString(R.string.V1))
        }
    }

    override fun network(flag: Int) {
    }
}
