/*
 * Binds exchange search rows: contract name and exchange id as text, plus a marker whose
 * background depends on whether ContractCache holds the contract as an option. A partial refresh
 * carrying the R.id.Q payload repeats only the marker lookup, so the marker can change after the
 * cache fills without rebinding the text.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ExchangeItemBinding5

class ExchangeAdapter(list: MutableList<ExchangeBean>?) :
    BaseQuickAdapter<ExchangeBean, BaseDataBindingHolder<ExchangeItemBinding5>>(R.layout.item_search, list) {

    override fun convert(helper: BaseDataBindingHolder<ExchangeItemBinding5>, item: ExchangeBean) {
        helper.dataBinding?.run {
            contractNameText.text = item.contractName
            exchangeIdText.text = item.exchangeId
            // The cache key is contractCode concatenated with isMainConnection; when no entry
            // exists the marker background is left as it was.
            val contract =
                ContractCache.getContract(item.contractCode + item.isMainConnection)
            if (contract != null) {
                // A null isOption counts as not an option and gets O1.
                if (contract.isOption == true) {
                    optionMarker.setBackgroundResource(R.drawable.R1)
                } else {
                    optionMarker.setBackgroundResource(R.drawable.O1)
                }
            }
        }
    }

    override fun convert(
        helper: BaseDataBindingHolder<ExchangeItemBinding5>,
        item: ExchangeBean,
        payloads: List<Any>
    ) {
        super.convert(helper, item, payloads)
        for (obj in payloads) {
            helper.dataBinding?.run {
                // Any payload other than R.id.Q is ignored here.
                if (obj == R.id.Q) {
                    val contract =
                        ContractCache.getContract(item.contractCode + item.isMainConnection)
                    if (contract != null) {
                        if (contract.isOption == true) {
                            optionMarker.setBackgroundResource(R.drawable.R1)
                        } else {
                            optionMarker.setBackgroundResource(R.drawable.O1)
                        }
                    }
                }
            }
        }
    }
}
