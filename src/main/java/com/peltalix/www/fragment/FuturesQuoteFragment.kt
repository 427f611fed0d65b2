/*
 * Shows the quote panel for one futures contract: bid/ask, latest, change, open/high/low, previous
 * close and settlement, limit prices and volumes. A market websocket event does not carry the
 * values shown. onMarketData only schedules updateTask, which looks up the selected contract's
 * quote in QuoteCache and rebinds every view. The contract comes from setExchangeBean or, if none
 * was set, from the parent PankouPagerFragment, so this fragment must be hosted inside that
 * parent. Updates go through the latestPrice view's message queue, so they run on the UI thread
 * and are throttled to about 200 ms.
 */
package com.peltalix.www.fragment

import android.widget.TextView
import base.BaseFragment
import com.peltalix.www.R
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.databinding.FragmentFuturesQuoteBinding
import com.peltalix.www.utils.CommonUtils

class FuturesQuoteFragment(private val layoutId: Int = R.layout.f_pankou) :
    BaseFragment<FragmentFuturesQuoteBinding>() {
    /**
     * Time in milliseconds of the last immediate update; starting at 0 makes the first event
     * always run at once.
     */
    private var lastUpdateTime: Long = 0
    private var exchangeBean: ExchangeBean? = null
    override fun getLayoutId() = layoutId

    override fun onPageChanged(position: Int) {

    }

    override fun loadExchangeArguments() {

    }

    /**
     * isDataLoaded is cleared only before the view exists; after that, a new contract shows up on
     * the next updateTask run.
     */
    fun setExchangeBean(exchangeBean: ExchangeBean?) {
        this.exchangeBean = exchangeBean
        if (!isViewCreated) {
            isDataLoaded = false
        }
    }

    fun onMarketData(item: MarketWsDataBean) {
        // An event with null data is ignored, and its fields are never read, because the display
        // always comes from QuoteCache. Example: events at t=0, 100 and 150 ms run once at 0, then
        // schedule a run for 300, which is cancelled and moved to 350.
        item.data?.apply {
            if (isViewCreated) {
                // 节流：限制为 200ms (5fps)
                val now = System.currentTimeMillis()
                if (now - lastUpdateTime > 200) {
                    lastUpdateTime = now
                    binding.latestPrice.post(updateTask)  // 立即执行
                } else {
                    binding.latestPrice.removeCallbacks(updateTask)
                    binding.latestPrice.postDelayed(updateTask, 200)  // 延迟200ms执行
                }
            }
        }
    }

    /**
     * Lazy, so there is a single Runnable instance; removeCallbacks can cancel a pending post only
     * when it is given that same instance.
     */
    private val updateTask: Runnable by lazy {
        Runnable {
            if (exchangeBean == null) {
                // The exchange resolved here is kept in the field, so the parent is asked only
                // once.
                exchangeBean = (parentFragment as PankouPagerFragment).getSelectedExchange()
            }
            val contractId = exchangeBean?.contractCode ?: ""
            // With no exchange the lookup uses an empty code; if no quote is cached, the views
            // keep their previous text.
            QuoteCache.getQuote(contractId)?.data?.also { dataBean ->
                updateQuoteView(dataBean)
            }
        }
    }

    /**
     * A zero value is treated as missing and shown as "--". Prices are formatted with the quote's
     * py scale and sizes use grouped formatting.
     */
    private fun updateQuoteView(dataBean: QuoteBean) {
        binding.sellPrice.text =
            if (dataBean.ap1 == 0.0) "--" else CommonUtils.formatWithScale(dataBean.ap1, dataBean.py)
        binding.sellSize.text =
            if (dataBean.as1 == 0) "--" else CommonUtils.formatGroupedAdaptive(dataBean.as1)
        binding.buyPrice.text =
            if (dataBean.bp1 == 0.0) "--" else CommonUtils.formatWithScale(dataBean.bp1, dataBean.py)
        binding.buySize.text =
            if (dataBean.bs1 == 0) "--" else CommonUtils.formatGroupedAdaptive(dataBean.bs1)

        binding.latestPrice.text =
            if (dataBean.lp == 0.0) "--" else CommonUtils.formatWithScale(dataBean.lp, dataBean.py)
        binding.chg.text =
            if (dataBean.cvl == 0.0) "--" else CommonUtils.formatWithScale(dataBean.cvl, dataBean.py)
        binding.open.text =
            if (dataBean.op == 0.0) "--" else CommonUtils.formatWithScale(dataBean.op, dataBean.py)
        binding.high.text =
            if (dataBean.op == 0.0) "--" else CommonUtils.formatWithScale(dataBean.hp, dataBean.py)

        binding.preClose.text =
            if (dataBean.pclp == 0.0) "--" else CommonUtils.formatWithScale(dataBean.pclp, dataBean.py)
        binding.preSettle.text =
            if (dataBean.pslp == 0.0) "--" else CommonUtils.formatWithScale(dataBean.pslp, dataBean.py)
        binding.low.text =
            if (dataBean.lop == 0.0) "--" else CommonUtils.formatWithScale(dataBean.lop, dataBean.py)
        binding.turnover.text =
            if (dataBean.tr == 0) "--" else CommonUtils.formatGroupedAdaptive(dataBean.tr)
        binding.totalVolume.text =
            if (dataBean.ts == 0) "--" else CommonUtils.formatGroupedAdaptive(dataBean.ts)

        binding.zt.text = if (dataBean.lup == 0.0) "--" else CommonUtils.formatWithScale(dataBean.lup, dataBean.py)
        binding.dt.text = if (dataBean.ldp == 0.0) "--" else CommonUtils.formatWithScale(dataBean.ldp, dataBean.py)
        binding.lastSize.text =
            if (dataBean.ls == 0) "--" else CommonUtils.formatGroupedAdaptive(dataBean.ls)

        // 字段颜色绑定
        applyPriceColor(binding.sellPrice, dataBean.ap1, dataBean.pslp)
        applyPriceColor(binding.buyPrice, dataBean.bp1, dataBean.pslp)
        applyPriceColor(binding.latestPrice, dataBean.lp, dataBean.pslp)
        applyPriceColor(binding.open, dataBean.op, dataBean.pslp)
        applyPriceColor(binding.high, dataBean.hp, dataBean.pslp)
        applyPriceColor(binding.low, dataBean.lop, dataBean.pslp)
        // The change is colored against zero, not settlement: a positive change uses m1 and a
        // negative one uses d1.
        applyPriceColor(binding.chg, dataBean.cvl, 0.0)
        applyPriceColor(binding.dt, dataBean.ldp, dataBean.pslp)
        applyPriceColor(binding.zt, dataBean.lup, dataBean.pslp)
    }

    /**
     * Example: with pslp 100.0 and price 101.5 the text is m1, with 98.0 it is d1, and with 100.0
     * it is the theme u1 color. If either value is NaN, no branch matches and the color is left
     * unchanged.
     */
    private fun applyPriceColor(view: TextView, price: Double, pslp: Double) {
        when {
            pslp > price -> view.setTextColor(mContext.getColor(R.color.d1))
            pslp < price -> view.setTextColor(mContext.getColor(R.color.m1))
            pslp == price -> view.setTextColor(CommonUtils.getThemeColor(context, R.color.u1))
        }
    }

    /**
     * Shows the cached quote as soon as the view is built, without waiting for a websocket event,
     * and returns without binding when nothing is cached.
     */
    override fun initViews() {
        val exchangeBean = (parentFragment as PankouPagerFragment).getSelectedExchange()
        val contractId = exchangeBean?.contractCode ?: ""
        val quoteBean = QuoteCache.getQuote(contractId)?.data ?: return
        updateQuoteView(quoteBean)
    }
}
