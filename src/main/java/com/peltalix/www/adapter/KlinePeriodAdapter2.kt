/*
 * Shows chart periods with a label from CommonUtils.getPeriodLabel and a pin icon chosen by
 * select, and DraggableModule adds the base library's drag support. A payload equal to R.id.g3
 * redraws just the icon, so toggling select refreshes without rebinding the label.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.databinding.KlinePeriodItemBinding
import com.peltalix.www.utils.CommonUtils

class KlinePeriodAdapter2(list: MutableList<KlinePeriodBean>?) : BaseQuickAdapter<KlinePeriodBean, BaseDataBindingHolder<KlinePeriodItemBinding>>(
    R.layout.item_kline_period, list), DraggableModule{

    override fun convert(holder: BaseDataBindingHolder<KlinePeriodItemBinding>, item: KlinePeriodBean) {
        holder.dataBinding?.run {
            label.text = CommonUtils.getPeriodLabel(context, item)

            // When select is true the row shows icon_pin, and otherwise unpin_icon; the payload
            // branch below repeats this mapping, so both must change together.
            if (item.select) {
                icon.setImageResource(R.mipmap.icon_pin)
            } else {
                icon.setImageResource(R.mipmap.unpin_icon)
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<KlinePeriodItemBinding>,
        item: KlinePeriodBean,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Any payload other than R.id.g3 is ignored and leaves the row as it is.
        payloads.forEach {
            holder.dataBinding?.run {
                if (it == R.id.g3){
                    if (item.select) {
                        icon.setImageResource(R.mipmap.icon_pin)
                    } else {
                        icon.setImageResource(R.mipmap.unpin_icon)
                    }
                }
            }
        }
    }

}
