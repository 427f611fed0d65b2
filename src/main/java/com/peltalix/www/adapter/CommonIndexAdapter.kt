/*
 * Shows each common indicator's label and selection state. Four known internal names are swapped
 * for localized strings, any other name is shown as it stands, and the label background follows
 * the item's select flag.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.CommonIndexBean
import com.peltalix.www.databinding.CommonIndexItemBinding
import com.peltalix.www.utils.CommonUtils

/**
 * 常用指标适配器
 */
class CommonIndexAdapter (list:MutableList<CommonIndexBean>?): BaseQuickAdapter<CommonIndexBean, BaseDataBindingHolder<CommonIndexItemBinding>>(
    R.layout.item_common_index,list
) {

    override fun convert(holder: BaseDataBindingHolder<CommonIndexItemBinding>, item: CommonIndexBean) {
        holder.dataBinding?.let {
            // The match is on the exact name: "EYE_SMART" shows the V7 string, while an unlisted
            // name such as "MACD" is displayed unchanged.
            it.L2.text = when(item.name){
                "EYE1" ->{
                    CommonUtils.getString(context, R.string.S7)
                }
                "EYE2" ->{
                    CommonUtils.getString(context, R.string.T7)
                }
                "EYE_SMART" ->{
                    CommonUtils.getString(context, R.string.V7)
                }
                "EYE_ENERGY" ->{
                    CommonUtils.getString(context, R.string.U7)
                }
                else ->{
                    item.name
                }
            }
            // The background is set on both branches because a recycled holder would otherwise
            // keep the previous row's background.
            if(item.select){
                it.L2.setBackgroundResource(R.color.l0)
            }else{
                it.L2.setBackgroundResource(R.color.R)
            }
        }
    }
}
