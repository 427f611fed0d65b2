/*
 * Lists exchange names, painting the row at selectedPosition with a highlight colour and every
 * other row with the theme colour.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ExchangeItemBinding4
import com.peltalix.www.utils.CommonUtils

/**
 * Function：交易所列表
 */
class ExchangeNameAdapter2(list:MutableList<ExchangeBean>?): BaseQuickAdapter<ExchangeBean, BaseDataBindingHolder<ExchangeItemBinding4>>(
    R.layout.item_index_over_price_left,
    list
) {

    /**
     * Starts at 0, so the first exchange is highlighted. Changing it does not redraw any row by
     * itself, so the caller must notify both the old and the new row.
     */
    var selectedPosition: Int = 0

    override fun convert(holder: BaseDataBindingHolder<ExchangeItemBinding4>, item: ExchangeBean) {
        holder.dataBinding?.let {
            it.L2.setText(item.exchangeName)
            // The position is looked up from the item in the data list, not taken from the holder.
            if(selectedPosition == getItemPosition(item)){
                it.L2.setBackgroundColor(context.getColor(R.color.f1))
            }else{
                it.L2.setBackgroundColor(CommonUtils.getThemeColor(context, R.color.H))
            }
        }
    }

}
