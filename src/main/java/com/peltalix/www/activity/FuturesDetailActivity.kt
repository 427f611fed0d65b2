package com.peltalix.www.activity

import android.os.Bundle
import com.peltalix.www.R
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.AFuturesDetailBinding

/**
 * 合约详情页：行情列表与首页打开它，传入 "bean"（合约）、"type"。
 * 这里是它的入口与合约名；行情图表、下单键盘等部分（KeyboardActionHandler 等）随详情页自己的 issue 进来。
 */
class FuturesDetailActivity(private val layoutRes: Int = R.layout.a_futures_detail) :
    BaseActivity<AFuturesDetailBinding>() {

    override fun getLayoutRes() = layoutRes

    override fun network(status: Int) {}

    override fun initView(savedInstanceState: Bundle?) {
        val bean = intent.getParcelableExtra<ExchangeBean>("bean")
        getBindingView().contractName.text = bean?.contractName ?: bean?.contractCode
    }

    override fun initData() {}
}
