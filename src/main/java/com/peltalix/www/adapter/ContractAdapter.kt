/*
 * Lists managed contracts by looking up each row's contract in ContractCache. Main-connection
 * contracts are labelled by product name plus a suffix string, and all others by contract name.
 * The background is chosen by whether the contract is an option, and rows with no cached contract
 * show "--".
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ContractItemBinding

class ContractAdapter(data:MutableList<ExchangeBean>): BaseQuickAdapter<ExchangeBean, BaseDataBindingHolder<ContractItemBinding>>(
    R.layout.item_contract_manager,
    data
) {

    override fun convert(holder: BaseDataBindingHolder<ContractItemBinding>, item: ExchangeBean) {
        holder.dataBinding?.let {dataBinding ->
            val contract = ContractCache.getContract(item.contractCode + item.isMainConnection)
            contract?.let {

                if(it.isMainConnection == 1){
                    dataBinding.L2.setText(contract.productName+context.getString(R.string.za))
                }else {
                    dataBinding.L2.setText(contract.contractName)
                }

                if(contract.isOption == true){
                    dataBinding.L2.setBackgroundResource(R.drawable.O)
                }else{
                    dataBinding.L2.setBackgroundResource(R.drawable.B)
                }

            } ?: dataBinding.L2.setText("--")
        }

    }
}
