/*
 * Shows each exchange product's name and its lot count, read from ProductIndexCache by product
 * code, and highlights the row whose position equals selectedPosition. A full bind sets the name,
 * lots and highlight. A bind carrying the R.id.c5 payload redraws only the lots and the highlight.
 * Both paths write a lot count of 1 back to the cache when the cached value is null or 0, so later
 * reads for that code get 1.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.app.ProductIndexCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ExchangeItemBinding3

class ExchangeLotsAdapter(list: MutableList<ExchangeBean>?) :
    BaseQuickAdapter<ExchangeBean, BaseDataBindingHolder<ExchangeItemBinding3>>(
        R.layout.item_order_lots_right, list) {
    /**
     * Compared with getItemPosition of each bound item. Callers change it and then notify, usually
     * with the R.id.c5 payload.
     */
    var selectedPosition = -1 // 初始未选中

    override fun convert(
        holder: BaseDataBindingHolder<ExchangeItemBinding3>,
        item: ExchangeBean
    ) {
        val binding = holder.dataBinding
        binding?.let {
            binding.tvProductName.text = item.productName
            // A null productCode uses the empty-string key, so every product without a code shares
            // one cache entry.
            val productContract = ProductIndexCache.getIndex(item.productCode?:"")
            // Elvis binds tighter than ==, so this reads (lots ?: 0) == 0. For example, null lots
            // becomes 1, is stored, and the row shows "1".
            if(productContract.lots?:0 == 0){
                productContract.lots = 1
                ProductIndexCache.putIndex(item.productCode?:"",productContract)
            }
            binding.tvLots.text = productContract.lots.toString()
            if (selectedPosition == getItemPosition(item)) {
                binding.tvLots.setBackgroundResource(R.drawable.bg_lots_selected)
            } else {
                binding.tvLots.setBackgroundResource(R.drawable.bg_lots_normal)
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ExchangeItemBinding3>,
        item: ExchangeBean,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Payloads can hold several entries. Only R.id.c5 changes the views, and other entries
        // leave the row unchanged, including the name from the last full bind.
        for (payload in payloads) {
            val binding = holder.dataBinding
            if(binding != null){
                if (payload == R.id.c5) {
                    val productContract = ProductIndexCache.getIndex(item.productCode?:"")
                    if(productContract.lots?:0 == 0){
                        productContract.lots = 1
                        ProductIndexCache.putIndex(item.productCode?:"",productContract)
                    }
                    binding.tvLots.text = productContract.lots.toString()
                    if (selectedPosition == getItemPosition(item)) {
                        binding.tvLots.setBackgroundResource(R.drawable.bg_lots_selected)
                    } else {
                        binding.tvLots.setBackgroundResource(R.drawable.bg_lots_normal)
                    }
                }
            }
        }
    }
}
