/*
 * Lists products with their name, tick size and over-price, highlighting the row at
 * selectedPosition. The full bind reads the contract from ContractCache and the price from
 * ProductIndexCache. A payload of R.id.T1 re-reads only the price and highlight, so price updates
 * can be pushed without rebinding the whole row.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.ProductIndexCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ProductItemBinding

/**
 * Function：品种列表
 */
class ExchangeProductAdapter(list:MutableList<ExchangeBean>?): BaseQuickAdapter<ExchangeBean, BaseDataBindingHolder<ProductItemBinding>>(
    R.layout.item_index_over_price_right,
    list
) {

    /**
     * -1 means no product is highlighted until a caller sets a row and refreshes it.
     */
    var selectedPosition: Int = -1

    override fun convert(holder: BaseDataBindingHolder<ProductItemBinding>, item: ExchangeBean) {
        holder.dataBinding?.let {
            it.M2.setText(item.productName)

            // The "0" suffix selects the non-main-connection entry, matching the code-plus-flag
            // keys read in ContractAdapter.
            val contract = ContractCache.getContract(item.contractCode + "0")

            // With no cached contract this receives null, and the TextView shows empty text.
            it.N2.setText(contract?.tickSize)

            // A null product code becomes an empty lookup key.
            val index = ProductIndexCache.getIndex(item.productCode ?: "")

            it.L2.setText(index.overPrice.toString())
            if(selectedPosition == getItemPosition(item)){
                it.L2.setBackgroundResource(R.drawable.S)
            }else{
                it.L2.setBackgroundResource(R.drawable.e)
            }
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ProductItemBinding>, item: ExchangeBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Payloads other than R.id.T1 are ignored, so a partial refresh never touches the name or
        // the tick size.
        payloads.forEach {
            holder.dataBinding?.let {dataBinding ->
                if(it == R.id.T1){

                    val index = ProductIndexCache.getIndex(item.productCode ?: "")

                    dataBinding.L2.setText(index.overPrice.toString())
                    if(selectedPosition == getItemPosition(item)){
                        dataBinding.L2.setBackgroundResource(R.drawable.S)
                    }else{
                        dataBinding.L2.setBackgroundResource(R.drawable.e)
                    }
                }
            }
        }
    }

}
