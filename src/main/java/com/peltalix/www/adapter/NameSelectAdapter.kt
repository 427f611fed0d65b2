/*
 * Binds each NameSelectBean to a row that shows its name, colored by whether the entry is
 * selected.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.NameSelectBean
import com.peltalix.www.databinding.NameSelectItemBinding

class NameSelectAdapter(list: MutableList<NameSelectBean>) :
    BaseQuickAdapter<NameSelectBean, BaseDataBindingHolder<NameSelectItemBinding>>(
        R.layout.item_contract_manager_productname,
        list
    ) {
    override fun convert(holder: BaseDataBindingHolder<NameSelectItemBinding>, item: NameSelectBean) {
        val binding = holder.dataBinding
        binding?.apply {
            this.name.text = item.name
            // Both branches set a color, so a recycled row that was highlighted for an earlier
            // bean loses the highlight when it is bound to an unselected one.
            if (item.select) {
                this.name.setTextColor(context.getColor(R.color.text_selected))
            } else {
                this.name.setTextColor(context.getColor(R.color.text_normal))
            }
        }
    }
}
