/*
 * Shows the display name of each exchange entry, but only when ContractCache holds a contract for
 * it. Main-connection contracts show the product name followed by the main_connection string. All
 * other contracts show the contract name.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ExchangeNameItemBinding

class ExchangeNameAdapter(list: MutableList<ExchangeBean>?) :
    BaseQuickAdapter<ExchangeBean, BaseDataBindingHolder<ExchangeNameItemBinding>>(
        R.layout.item_order_option_contract, list) {
    override fun convert(
        holder: BaseDataBindingHolder<ExchangeNameItemBinding>,
        item: ExchangeBean
    ) {
        val binding = holder.dataBinding
        binding?.let {
            // The key joins the code and the flag as text. For example, contractCode "AB" with
            // isMainConnection 1 gives the key "AB1".
            val contract = ContractCache.getContract(item.contractCode+item.isMainConnection)
            // With no cached contract, tvName is not set during this bind.
            contract?.let {
                if(contract.isMainConnection == 0){
                    binding.tvName.text = item.contractName
                }else{
                    binding.tvName.text = item.productName+context.getString(R.string.main_connection)
                }
            }
        }
    }

}
