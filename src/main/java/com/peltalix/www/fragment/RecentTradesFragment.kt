/*
 * Keeps a rolling list of the newest quote records for one contract in TradeCache.conditionalList,
 * newest first and capped at 20, and shows it in a fixed-size list. setExchange switches the
 * contract and clears the list, and onQuoteReceived filters incoming quotes to that contract and
 * inserts them. onResume redraws the list, which covers quotes stored while no view existed.
 */
package com.peltalix.www.fragment

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.peltalix.www.R
import com.peltalix.www.adapter.QuoteAdapter
import com.peltalix.www.app.TradeCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.databinding.FragmentRecentTradesBinding
import com.peltalix.www.utils.CommonUtils

/**
 * 最近成交
 * 最多20条，超过时删除最后一条
 */
class RecentTradesFragment(@LayoutRes private val layoutId: Int = R.layout.f_trade_details) :
    BaseFragment<FragmentRecentTradesBinding>() {

    private val adapter: QuoteAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): QuoteAdapter {
        return QuoteAdapter(null)
    }

    private fun updateAdapter() {
        adapter.setList(TradeCache.conditionalList)
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initViews() {
        binding.rv.layoutManager = LinearLayoutManager(mContext)
        binding.rv.adapter = adapter
        CommonUtils.setupFixedRecyclerView(binding.rv)
    }

    override fun initData() {
    }

    /**
     * Null until it is set, or until the first quote asks the parent pager for its selected
     * exchange.
     */
    private var exchange: ExchangeBean? = null
    fun setExchange(exchange: ExchangeBean?) {
        // Only a change of contract code clears the shared list; without a view, it marks the data
        // as not loaded instead of filling the adapter.
        if (this.exchange?.contractCode != exchange?.contractCode) {
            TradeCache.conditionalList.clear()
            this.exchange = exchange
            if (!isViewCreated) {
                isDataLoaded = false
                return
            }
            adapter.setList(TradeCache.conditionalList)
        }
    }

    fun onQuoteReceived(item: MarketWsDataBean) {
        val data = item.data
        if (data != null) {
            if (exchange == null) {
                // Assumes the parent fragment is a PankouPagerFragment.
                exchange = (parentFragment as PankouPagerFragment).getSelectedExchange()
            }
            if (data.cd == exchange?.contractCode
                && data.mk != null
            ) {
                // Dropping the oldest entry before inserting keeps the list at 20 or fewer: at 20
                // entries one is removed, and the new one makes 20 again.
                if (TradeCache.conditionalList.size > 19) {
                    TradeCache.conditionalList.removeLast()
                }
                TradeCache.conditionalList.add(0, data)

                if (!isViewCreated) {
                    return
                }
                updateAdapter()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 界面显示时刷新实时成交
        updateAdapter()
    }

    override fun onPageChanged(position: Int) {
    }
}
