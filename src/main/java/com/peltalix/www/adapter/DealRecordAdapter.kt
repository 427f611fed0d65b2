/*
 * Binds trade records into rows whose content area is held at one shared horizontal offset.
 * setScrollX stores the offset, and each later convert scrolls the newly bound content view to it
 * and appends that view to scrollViews, so the list holds every content view bound so far.
 */
package com.peltalix.www.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.DealRecord
import com.peltalix.www.databinding.DealRecordItemBinding
import com.peltalix.www.utils.DateUtils

class DealRecordAdapter(list: MutableList<DealRecord>?) : BaseQuickAdapter<DealRecord, BaseDataBindingHolder<DealRecordItemBinding>>(
    R.layout.item_trade_details_his, list) {
    //最大可滑动的距离
    var maxScrollX = 0

    //当前的滑动位置
    private var scrollX = 0

    //持有的ContentItemView
    val scrollViews = arrayListOf<View>()

    override fun convert(
        holder: BaseDataBindingHolder<DealRecordItemBinding>,
        item: DealRecord
    ) {
        //让新的ContentItemView滑动到指定位置
        holder.getView<LinearLayout>(R.id.content).scrollTo(scrollX, 0)
        scrollViews.add(holder.getView(R.id.content))
        holder.dataBinding?.run {
            contractCodeText.text = item.contractShortCode
            exchangeText.text = item.exchangeId
            dateText.text = DateUtils.extractDate(item.createTime)
            timeText.text = DateUtils.extractTime(item.createTime)
            // Only the exact string "B" maps to the buy label; any other value, including an empty
            // one, shows the sell label.
            directionText.text = if (item.direction=="B") context.getString(R.string.buy) else context.getString(R.string.sell)
            priceText.text = item.tradePrice
            volumeText.text = item.volume.toString()
            offsetText.text =item.openOffsetName
            feeText.text =item.systemFee
            tradeCodeText.text =item.tradeCode
        }
    }


    /**
     * Changes only the stored value; rows already bound keep their offset until they are bound
     * again or scrolled through scrollViews.
     */
    fun setScrollX(scrollX: Int) {
        this.scrollX = scrollX
    }
}
