/*
 * Hosts the trading pager's pages and forwards refresh, exchange and market data to them. Pages 0
 * to 3 are new instances on every createFragment call. The quote page at 4 and the depth page at
 * any other position are single lazy instances kept for the adapter's lifetime. The position page
 * is remembered when created so that updates can reach it, but only while it is added. Each page
 * receives its position in the "index" argument.
 */
package com.peltalix.www.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peltalix.www.base.FragmentFactory
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.fragment.AccountFragment
import com.peltalix.www.fragment.DayLineFragment
import com.peltalix.www.fragment.PositionFragment
import com.peltalix.www.fragment.PositionSummaryFragment
import com.peltalix.www.fragment.Trade3000CancelFragment
import com.peltalix.www.fragment.TradeKLineFragment

class MarketPagerAdapter(fragment: Fragment, count: Int): FragmentStateAdapter(fragment) {
    /**
     * The caller sets the page count. Changing it takes effect only after the adapter is notified.
     */
    var count: Int = count

    /**
     * Created on first use, which may be a refresh or update call made before its page has ever
     * been shown.
     */
    private val quoteFragment by lazy { createQuoteFragment() }

    private val depthFragment by lazy { createDepthFragment() }

    /**
     * Null until page 0 has been created, and replaced each time createFragment builds page 0
     * again.
     */
    private var positionFragment: PositionFragment? = null

    private fun createQuoteFragment(): DayLineFragment {
        val fragment = FragmentFactory.newClassInstance(DayLineFragment::class.java)
        return fragment
    }

    private fun createDepthFragment(): TradeKLineFragment {
        val fragment = FragmentFactory.newClassInstance(TradeKLineFragment::class.java)
        return fragment
    }

    private fun createPositionFragment(): PositionFragment {
        val fragment = FragmentFactory.newClassInstance(PositionFragment::class.java)
        return fragment
    }

    override fun getItemCount(): Int {
        return count
    }

    fun refresh() {
        quoteFragment.onRefreshRequested()
        depthFragment.reloadKLines()

        // The isAdded check skips a position page that was created but is not attached, or is no
        // longer attached.
        positionFragment?.takeIf { it.isAdded }?.refreshData()
    }

    /**
     * The exchange goes only to the quote and depth pages; the other pages never receive it from
     * here.
     */
    fun updateExchange(bean: ExchangeBean?) {
        quoteFragment.setExchange(bean)
        depthFragment.setExchange(bean)
    }

    /**
     * Market data reaches the position page only while it is added, whereas the quote and depth
     * pages always receive it.
     */
    fun updateMarketData(bean: MarketWsDataBean?) {
        positionFragment?.takeIf { it.isAdded }?.handleMarketData(bean)
        quoteFragment.onMarketData(bean)
        depthFragment.onMarketUpdate(bean)
    }

    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                val bundle = Bundle()
                bundle.putInt("index", position)
                val fragment = createPositionFragment()
                fragment.arguments = bundle
                positionFragment = fragment
                return fragment
            }
            1 -> {
                val bundle = Bundle()
                bundle.putInt("index", position)
                val fragment = FragmentFactory.newClassInstance(Trade3000CancelFragment::class.java)
                fragment.arguments = bundle
                return fragment
            }
            2 -> {
                val bundle = Bundle()
                bundle.putInt("index", position)
                val fragment = FragmentFactory.newClassInstance(AccountFragment::class.java)
                fragment.arguments = bundle
                return fragment
            }
            3 -> {
                val bundle = Bundle()
                bundle.putInt("index", position)
                val fragment = FragmentFactory.newClassInstance(PositionSummaryFragment::class.java)
                fragment.arguments = bundle
                return fragment
            }
            4 -> {
                // Every call for this page returns the same instance and overwrites its arguments
                // with a new bundle.
                val bundle = Bundle()
                bundle.putInt("index", position)
                quoteFragment.arguments = bundle
                return quoteFragment
            }
            else -> {
                val bundle = Bundle()
                bundle.putInt("index", position)
                depthFragment.arguments = bundle
                return depthFragment
            }
        }
    }
}
