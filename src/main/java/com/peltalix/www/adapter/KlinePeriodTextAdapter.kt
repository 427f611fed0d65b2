/*
 * Renders chart periods as text tabs whose background reflects the select flag; a payload equal to
 * R.id.period_tab refreshes only that background.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltalix.www.R
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.utils.CommonUtils

class KlinePeriodTextAdapter(list: MutableList<KlinePeriodBean>? = null)
    : BaseQuickAdapter<KlinePeriodBean, BaseViewHolder>(R.layout.k_line_title_top_period_item, list) {

    override fun convert(holder: BaseViewHolder, item: KlinePeriodBean) {
        // Selected tabs get icon_bg_color and the others get buy_row_color; setText returns the
        // holder, so the background call chains onto it.
        holder.setText(R.id.period_tab, CommonUtils.getPeriodLabel(context,item))
            .setBackgroundResource(R.id.period_tab,if(item.select) R.color.icon_bg_color else R.color.buy_row_color)
    }


    override fun convert(holder: BaseViewHolder, item: KlinePeriodBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        payloads.forEach {
            // Payloads other than R.id.period_tab fall through the when and have no effect.
            when(it){
                R.id.period_tab -> {
                    holder.setBackgroundResource(R.id.period_tab,if(item.select) R.color.icon_bg_color else R.color.buy_row_color)
                }
            }
        }
    }

}
