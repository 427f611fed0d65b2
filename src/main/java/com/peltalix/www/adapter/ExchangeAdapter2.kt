/*
 * Binds each ExchangeBean to a row of R.layout.item_market_bottom and writes only its product name
 * into the row; a holder with no data binding is left as it is.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ExchangeItemBinding2

/**
 * The list may be null; convert runs for every row the adapter binds, reused rows included.
 */
class ExchangeAdapter2( list: MutableList<ExchangeBean>?):BaseQuickAdapter<ExchangeBean, BaseDataBindingHolder<ExchangeItemBinding2>>(R.layout.item_market_bottom,list) {
    override fun convert(holder: BaseDataBindingHolder<ExchangeItemBinding2>, item: ExchangeBean) {
        val binding = holder.dataBinding
        binding?.let {
            it.tvProductName.text = item.productName
        }



    }
}
