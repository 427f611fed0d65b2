/*
 * Hosts a two-page pager of quote and recent-trades children for one selected exchange, and passes
 * that exchange and live market messages on to them. Children are looked up by the tags "f0" and
 * "f1", so a page that has not been created yet misses the update. dispatchQuote forwards only
 * messages whose contract code matches the stored exchange.
 */
package com.peltalix.www.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.peltalix.www.R
import com.peltalix.www.adapter.TabFragmentAdapter
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.databinding.PankouPagerBinding
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils

class PankouPagerFragment(private val layoutId: Int = R.layout.f_no) : BaseFragment<PankouPagerBinding>() {
    private var selectedExchange: ExchangeBean? = null
    override fun getLayoutId() = layoutId

    fun getSelectedExchange(): ExchangeBean? = selectedExchange

    override fun initViews() {
        // 获取第一个子视图（RecyclerView）
        val child = binding.viewPager.getChildAt(0)
        // 若为 RecyclerView，设置过度滚动模式为 OVER_SCROLL_NEVER
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }
        // The adapter and the tab strip both receive this same list, so tab and page positions
        // line up. Its size also sets the offscreen limit below.
        val titles = arrayListOf<String>(
            CommonUtils.getStringRes(requireContext(), R.string.v4),
            CommonUtils.getStringRes(requireContext(), R.string.h0)
        )
        val adapter = TabFragmentAdapter(this, titles)
        binding.viewPager.adapter = adapter

        binding.tabLayout.setViewPager(
            binding.viewPager,
            titles
        )

        binding.viewPager.currentItem = 0
        // With two pages, a limit of two keeps the page that is not shown retained, so it can
        // still be found by tag and receive quotes.
        binding.viewPager.offscreenPageLimit = titles.size

        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
            }

            override fun onTabReselect(position: Int) {
                binding.viewPager.currentItem = position
            }
        })
        // Swiping is turned off, so pages change only through code such as the reselect handler.
        binding.viewPager.isUserInputEnabled = false
    }

    override fun onPageChanged(newPage: Int) {

    }

    fun setExchangeAndRefresh(exchange: ExchangeBean?) {
        this.selectedExchange = exchange
        LogUtils.i("PankouFragment1","$selectedExchange")
        // Before the view exists, the exchange is only stored and is not pushed to the children.
        if (isViewCreated) {
            initData()
        }
    }

    /**
     * Unlike setExchangeAndRefresh, this never pushes the exchange to the children.
     */
    fun setSelectedExchange(exchange: ExchangeBean?) { selectedExchange = exchange }

    fun dispatchQuote(item: MarketWsDataBean) {
        // 1️⃣ 过滤非目标合约
        val data = item.data ?: return
        val cd = data.cd
        // When no exchange is selected, the target code is null, so any message whose cd is set is
        // dropped.
        if (cd != selectedExchange?.contractCode) return

        // 2️⃣ 分发给子 Fragment
        (childFragmentManager.findFragmentByTag("f0") as? FuturesQuoteFragment)?.onMarketData(item)

        (childFragmentManager.findFragmentByTag("f1") as? RecentTradesFragment)?.onQuoteReceived(item)

    }

    fun refreshData() {
    }

    override fun initData() {
        // 1) 找到已创建的子 Fragment
        val quote = childFragmentManager.findFragmentByTag("f0") as? FuturesQuoteFragment
        quote?.setExchangeBean(selectedExchange)
        val recentTradesFragment = childFragmentManager.findFragmentByTag("f1") as? RecentTradesFragment
        recentTradesFragment?.setExchange(selectedExchange)
        LogUtils.i("PankouFragment1","$selectedExchange")
    }
}
