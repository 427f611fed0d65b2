/*
 * Binds close-detail rows that have a horizontally scrollable section. On each bind, the row's
 * ll_item_rev is moved to scrollOffset and added to boundViews, so outside code can scroll every
 * row together. The rest of the bind copies the record's fields into text views, with the date and
 * time split by DateUtils.
 */
package com.peltalix.www.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.OffsetDealRecord
import com.peltalix.www.databinding.OffsetDealItemBinding
import com.peltalix.www.utils.DateUtils

class OffsetDealAdapter(list: MutableList<OffsetDealRecord>?) :
    BaseQuickAdapter<OffsetDealRecord, BaseDataBindingHolder<OffsetDealItemBinding>>(
        R.layout.item_order_close_details, list
    ) {
    /**
     * The horizontal offset for rows as they bind. Outside code keeps it at the current scroll so
     * new and recycled rows line up.
     */
    var scrollOffset = 0
    /**
     * Not read by this adapter.
     */
    var selectedIndex = 0
    /**
     * Gets one entry per bind. A recycled view is added again on each bind, so the same view can
     * appear more than once.
     */
    val boundViews = arrayListOf<View>()

    override fun convert(
        holder: BaseDataBindingHolder<OffsetDealItemBinding>,
        item: OffsetDealRecord
    ) {
        var hslt = holder.getView<LinearLayout>(R.id.ll_item_rev)
        hslt.scrollTo(scrollOffset, 0) // 同步滚动位置
        // 保存绑定关系
        boundViews.add(hslt)
        val binding = holder.dataBinding
        binding?.let {
            binding.tvContractCode.text = item.contractShortCode
            binding.tvDate.text = DateUtils.extractDate(item.createTime)
            binding.tvTime.text = DateUtils.extractTime(item.createTime)
            // Only "B" shows the buy string. Every other value, including null, shows sell.
            if(item.direction == "B"){
                binding.tvDirection.text = context.getString(R.string.buy)//买
            }else{
                binding.tvDirection.text = context.getString(R.string.sell)//卖
            }
            binding.tvPrice.text = item.tradePrice
            binding.tvVolume.text = item.volume.toString()
            binding.tvOpenOffset.text = item.openOffsetName
            binding.tvProfit.text = item.closeProfit
            binding.tvTradeCode.text = item.tradeCode
        }


    }
}
