/*
 * Draws the chips of a K-line period picker. An entry of type 0 is the add button and shows "+".
 * Every other entry shows the label from CommonUtils.getPeriodLabel, a background color chosen by
 * its show flag, and a custom mark shown only when isCus is set.
 */
package com.peltalix.www.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.databinding.FrameBindingBase
import com.peltalix.www.utils.CommonUtils

class KlinePeriodAdapter (list: MutableList<KlinePeriodBean>?) :
    BaseQuickAdapter<KlinePeriodBean, BaseDataBindingHolder<FrameBindingBase>>(
        R.layout.item_add_kline_period, list) {

    override fun convert(holder: BaseDataBindingHolder<FrameBindingBase>, item: KlinePeriodBean) {
        val binding = holder.dataBinding
        binding?.apply {
            // For the add button, the background and customMark are left as they are, so a
            // recycled view keeps whatever the previous bind set.
            if(item.type == 0){
                tvPeriod.text = "+"
            }else{
                tvPeriod.text = CommonUtils.getPeriodLabel(context,item)
                if(item.show){
                    tvPeriod.setBackgroundResource(R.color.period_shown_bg)
                }else{
                    tvPeriod.setBackgroundResource(R.color.period_hidden_bg)
                }
                if(item.isCus){
                    customMark.visibility = View.VISIBLE
                }else{
                    customMark.visibility = View.GONE
                }
            }

        }
    }
}
