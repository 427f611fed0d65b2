/*
 * Binds each date entry of a trade log to a row of R.layout.item_trade_log_pop and sets only the
 * row's date text; a holder whose data binding is null is skipped.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.TradeLogBean
import com.peltalix.www.databinding.TradeDateItemBinding

class TradeDateAdapter( list: MutableList<TradeLogBean.DateBean>?):BaseQuickAdapter<TradeLogBean.DateBean, BaseDataBindingHolder<TradeDateItemBinding>>(R.layout.item_trade_log_pop,list) {
    /**
     * Runs for every bound row, reused ones included, so the date text is overwritten each time
     * and never shows an earlier entry's date.
     */
    override fun convert(holder: BaseDataBindingHolder<TradeDateItemBinding>, item: TradeLogBean.DateBean) {
        val binding = holder.dataBinding
        binding?.let {
            it.tvDate.text = item.date
        }

    }
}
