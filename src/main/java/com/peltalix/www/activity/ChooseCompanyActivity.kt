/*
 * Sets up a two-tab screen: a title, a pager fed by a titled fragment adapter, and a tab strip
 * bound to that pager with the same title list. The list order fixes the tab indexes, so index 0
 * is the R.string.F6 tab and index 1 the R.string.V3 tab. Tab clicks move the pager to the
 * matching index. The data and network hooks are empty.
 */
package com.peltalix.www.activity

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.peltalix.www.R
import com.peltalix.www.adapter.TitledFragmentAdapter
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.BaseTabBinding
import com.peltalix.www.utils.CommonUtils
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * 期货公司选择
 */
class ChooseCompanyActivity(
    private val layoutResId : Int = R.layout.a_choose_company
) : BaseActivity<BaseTabBinding>() {

    override fun getLayoutRes(): Int = layoutResId

    override fun initView(savedInstanceState: Bundle?) {

        getBindingView().titleText.text = getString(R.string.q9)

        //关闭 ViewPager 内部 RecyclerView 的越界滚动效果
        val childAt = getBindingView().viewPager.getChildAt(0)
        // The first child is type-checked before use, so over-scroll is changed only when that
        // child really is a RecyclerView.
        if (childAt is RecyclerView) {
            childAt.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        val titles = ArrayList<String>()
        titles.add(CommonUtils.getStringRes(this, R.string.F6))
        titles.add(CommonUtils.getStringRes(this, R.string.V3))
        val adapter = TitledFragmentAdapter(this, titles)
        getBindingView().viewPager.adapter = adapter
        getBindingView().tabLayout.setViewPager(getBindingView().viewPager, titles)
        getBindingView().viewPager.currentItem = 0
        // With two titles the limit is 2, which keeps both pages alive while switching between
        // them.
        getBindingView().viewPager.offscreenPageLimit = titles.size
        getBindingView().tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                getBindingView().viewPager.currentItem = position
            }
        })
    }

    override fun initData() {

    }



    override fun network(state: Int) {

    }
}
