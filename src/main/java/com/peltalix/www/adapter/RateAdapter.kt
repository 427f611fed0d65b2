/*
 * Binds exchange-rate rows by copying each RateBean's currency name, currency and trade exchange
 * rate straight into three text views, with no formatting.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.RateBean
import com.peltalix.www.databinding.RateItemBinding

class RateAdapter(list: MutableList<RateBean>?) :
    BaseQuickAdapter<RateBean, BaseDataBindingHolder<RateItemBinding>>(R.layout.item_rate, list) {
    override fun convert(helper: BaseDataBindingHolder<RateItemBinding>, item: RateBean) {

        // When the holder has no binding, run is skipped and the row is left unbound.
        helper.dataBinding?.run {
            currencyNameText.text = item.currencyName
            currencyText.text = item.currency
            rateText.text = item.tradeExchangeRate
        }
    }
}
