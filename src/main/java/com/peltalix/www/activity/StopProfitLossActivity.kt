/*
 * Hosts two fragment pages, titled from string resources, in a ViewPager2 with swiping disabled,
 * so selecting a tab is the only way to change pages.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltalix.www.R
import com.peltalix.www.adapter.PagerFragmentAdapter2
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityStopProfitLossBinding
import com.peltalix.www.utils.CommonUtils
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * Android needs to create the activity.
 */
class StopProfitLossActivity(private val layoutRes: Int = R.layout.a_stop_profit_loss) :
    BaseActivity<ActivityStopProfitLossBinding>() {

    override fun getLayoutRes(): Int = layoutRes

    override fun initView(savedInstanceState: Bundle?) {
        // ViewPager2 holds its pages in an internal RecyclerView as its first child; reaching that
        // child turns off the overscroll glow.
        val recyclerView = bindingView.viewPager.getChildAt(0)
        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // 禁止滑动
        bindingView.viewPager.isUserInputEnabled = false

        // 导航标题
        val titles: ArrayList<String> = ArrayList()
        titles.add(CommonUtils.getString(this,R.string.stop_loss_tab_new))
        titles.add(CommonUtils.getString(this,R.string.stop_loss_tab_query))

        // 适配器
        val pagerAdapter = PagerFragmentAdapter2(this, titles)
        bindingView.viewPager.adapter = pagerAdapter

        // 导航与viewpager联动
        bindingView.tabLayout.setViewPager(bindingView.viewPager, titles)
        // 初始化
        bindingView.viewPager.currentItem = 0
        // With two titles the limit is 2, so both pages stay alive and switching tabs does not
        // recreate them.
        bindingView.viewPager.offscreenPageLimit = titles.size

        bindingView.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}
            // Because swiping is off, selecting a tab is what moves the pager; reselecting a tab
            // does nothing.
            override fun onTabSelect(position: Int) {
                bindingView.viewPager.currentItem = position
            }
        })
    }

    override fun initData() {
    }

    override fun network(connected: Int) {}
}
