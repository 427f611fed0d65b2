/*
 * Shows a bundled HTML asset in a WebView with JavaScript, file access and content access turned
 * on. It loads no data of its own and ignores network status changes.
 */
package com.peltalix.www.activity

import android.os.Bundle
import com.peltalix.www.R
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityWebViewBinding

class WebViewActivity(private val layoutRes: Int = R.layout.a_webview) :
    BaseActivity<ActivityWebViewBinding>() {
    override fun getLayoutRes() = layoutRes


    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.webView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            allowContentAccess = true
        }

        bindingView.webView.loadUrl("file:///android_asset/sike.html")
    }

    override fun network(status: Int) {}
}
