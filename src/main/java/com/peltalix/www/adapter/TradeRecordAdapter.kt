/*
 * Binds trade-detail rows, keeping each row's scrollable ll_item_rev at the shared scrollOffset
 * and recording it in boundViews. The time is blanked on the last row. The price's decimal places
 * come from the cached quote's py and the trade price's own digits. Fee and profit are shown with
 * two decimals.
 */
package com.peltalix.www.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.bean.Trade3002Bean
import com.peltalix.www.databinding.TradeItemBinding
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils

class TradeRecordAdapter(list: MutableList<Trade3002Bean>?) :
    BaseQuickAdapter<Trade3002Bean, BaseDataBindingHolder<TradeItemBinding>>(R.layout.item_user_trade_detail, list) {

    /**
     * Outside code updates this as the header scrolls, so rows bound later start aligned.
     */
    var scrollOffset = 0 // 新行起始滚动位置
    /**
     * Grows by one entry per bind, and recycled views can appear more than once.
     */
    val boundViews = arrayListOf<View>() // 强引用所有绑定的行

    override fun convert(holder: BaseDataBindingHolder<TradeItemBinding>, item: Trade3002Bean) {
        var hslt = holder.getView<LinearLayout>(R.id.ll_item_rev)
        hslt.scrollTo(scrollOffset, 0) // 同步滚动位置
        // 保存绑定关系
        boundViews.add(hslt)
        val binding = holder.dataBinding
        binding?.let {
            // The last row, at index data.size - 1, always gets an empty time. Other rows with an
            // empty createTime are not written and keep their earlier text.
            if (getItemPosition(item) != data.size-1){//最后一行不显示时间
                if(item.createTime.isNotEmpty()){
                    binding.tvTime.text = DateUtils.extractTime(item.createTime)
                }
            }else{
                binding.tvTime.text = ""
            }
            if(item.direction == "B"){//买入
                binding.tvDirection.setTextColor(context.getColor(R.color.trade_buy))
            }else{
                binding.tvDirection.setTextColor(context.getColor(R.color.trade_sell))
            }
            binding.tvOpenOffset.text = item.openOffsetName
            binding.tvDirection.text = item.directionName
            binding.tvContractName.text = item.contractName
            // With no cached quote, or a quote without data, the price shows empty.
            var quote = QuoteCache.getQuote(item.contractCode)
            var quoteData = quote?.data
            if (quote != null && quoteData != null) {
                // Extra trade-price digits beyond py get py + 2 places, and otherwise at least 2
                // places are used. For example, with py 2 and price 3500.125 there are 3 digits,
                // so 3 > 2 gives scale 4. A price of 3500.5 has 1 digit, so it gets max(2, 2) = 2.
                var price = if (countDecimals(item.tradePrice) > quoteData.py) {
                    CommonUtils.formatWithScale(item.tradePrice,quoteData.py + 2)
                } else {
                    CommonUtils.formatWithScale(item.tradePrice,if(quoteData.py >= 2) quoteData.py else 2)
                }
                binding.tvPrice.text = price
            }else{
                binding.tvPrice.text = ""
            }

            binding.tvVolume.text = item.volume
            binding.tvFee.text = CommonUtils.formatTwoDecimals(item.systemFee) //手续费
            binding.tvProfit.text = CommonUtils.formatTwoDecimals(item.closeProfit) //盈亏
        }
    }

    /**
     * Counts the characters after '.' in Double.toString. For example, 12.25 gives 2, and 12.0
     * gives 1 because the text is "12.0".
     */
    fun countDecimals(num: Double): Int {
        val str = num.toString()
        val pointIndex = str.indexOf('.')
        return if (pointIndex == -1) 0 else str.length - pointIndex - 1
    }
}
