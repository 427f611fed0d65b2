/*
 * Backs a four-page view pager and is the one place where the host pushes state into those pages.
 * Each page is a fragment created lazily and kept for the adapter's lifetime, so getItem, the
 * routing helpers and the fan-out setters all reach the same instance. Exchange selection and
 * market data go to all four pages. Period, refresh and popup flags go only to the pages that
 * handle them, and calling any setter before the pager asks for a page creates that page early.
 */
package com.peltalix.www.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.fragment.FuturesDayLineFragment
import com.peltalix.www.fragment.KLineFragment
import com.peltalix.www.fragment.PankouPagerFragment
import com.peltalix.www.fragment.TradeFragment

class ContentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Lazy delegate: the page is built on first access, whichever method touches it first, and the
     * same instance is reused afterwards.
     */
    private val firstPage by lazy { createFirstPage() }

    private val secondPage by lazy { createSecondPage() }

    private val thirdPage by lazy { createThirdPage() }

    private val fourthPage by lazy { createFourthPage() }

    private var selectedExchange: ExchangeBean? = null



    /**
     * Position 1 and any index outside 0..3 fall through to the second page; selectPage uses the
     * same mapping.
     */
    override fun getItem(position: Int): Fragment =
        when (position) {
            0 -> firstPage
            2 -> thirdPage
            3 -> fourthPage
            else -> secondPage
        }

    override fun getCount(): Int = 4

    private fun createSecondPage(): FuturesDayLineFragment {
        return FuturesDayLineFragment()
    }

    private fun createThirdPage(): KLineFragment {
        return KLineFragment()
    }

    private fun createFirstPage(): PankouPagerFragment {
        return PankouPagerFragment()
    }

    private fun createFourthPage(): TradeFragment {
        return TradeFragment()
    }

    /**
     * Routes by the type of the passed fragment, not by position: a KLineFragment targets the
     * third page, and any other fragment, including the first or fourth page, targets the second
     * page. The three methods below follow the same rule.
     */
    fun setFragmentFlagOne(flag: Boolean, fragment: Fragment) {
        if (fragment is KLineFragment) {
            thirdPage.toggleAnalysisWindow(flag)
        } else {
            secondPage.setAnalysisDrawing(flag)
        }
    }

    fun setFragmentFlagTwo(flag: Boolean, fragment: Fragment) {
        if (fragment is KLineFragment) {
            thirdPage.toggleOrderWindow(flag)
        } else {
            secondPage.setOrderPopupVisible(flag)
        }
    }

    fun setFragmentFlagThree(flag: Boolean, fragment: Fragment) {
        if (fragment is KLineFragment) {
            thirdPage.toggleStopLossWindow(flag)
        } else {
            secondPage.setStopLossPopupVisible(flag)
        }
    }

    fun setFragmentFlagFour(flag: Boolean, fragment: Fragment) {
        if (fragment is KLineFragment) {
            thirdPage.toggleWarningWindow(flag)
        } else {
            secondPage.setWarningPopupVisible(flag)
        }
    }

    fun selectPage(position: Int) {
        when (position) {
            0 -> firstPage.refreshData()
            2 -> thirdPage.reloadKline()
            3 -> fourthPage.reloadPages()
            else -> secondPage.reloadKLine()
        }
    }

    fun setSelectedExchange(exchange: ExchangeBean?) {
        selectedExchange = exchange
        firstPage.setExchangeAndRefresh(exchange)
        secondPage.setExchangeAndLoad(exchange)
        thirdPage.setExchange(exchange)
        fourthPage.setExchange(exchange)
    }

    fun setKlinePeriod(periodBean: KlinePeriodBean) {
        thirdPage.setKlinePeriod(periodBean)
    }

    fun setTradeKlinePeriod(periodBean: KlinePeriodBean) {
        fourthPage.setKlinePeriod(periodBean)
    }

    /**
     * Only the second and third pages receive this; statusBarColor is null when omitted.
     */
    fun setRefreshing(refreshing: Boolean, statusBarColor: Int? = null) {
        secondPage.setPopupEnabled(refreshing, statusBarColor)
        thirdPage.setIndicatorVisible(refreshing, statusBarColor)
    }

    /**
     * Each market update reaches all four pages in this order, creating any page not yet built.
     */
    fun pushMarketData(item: MarketWsDataBean) {
        firstPage.dispatchQuote(item)
        secondPage.onMarketData(item)
        thirdPage.onMarketData(item)
        fourthPage.onQuoteUpdate(item)
    }
}
