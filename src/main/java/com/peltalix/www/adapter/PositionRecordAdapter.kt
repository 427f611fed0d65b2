/*
 * Binds individual position records to a horizontally scrollable layout showing contract,
 * exchange, open date, side, volume, prices, gain or loss, and margin. Binding scrolls each row's
 * scroll_content to the shared scrollX and keeps the view in itemViews, so rows match the current
 * offset.
 */
package com.peltalix.www.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.PositionRecord
import com.peltalix.www.databinding.PositionRecordItemBinding
import com.peltalix.www.utils.DateUtils

 class PositionRecordAdapter(list: MutableList<PositionRecord>?) :
    BaseQuickAdapter<PositionRecord, BaseDataBindingHolder<PositionRecordItemBinding>>(
        R.layout.item_position_details,
        list
    ) {

    public var scrollX = 0
    public var scrollY = 0
    val itemViews = ArrayList<View>()
    override fun convert(holder: BaseDataBindingHolder<PositionRecordItemBinding>, item: PositionRecord) {
        val v = holder.getView<LinearLayout>(R.id.scroll_content)
        v.scrollTo(scrollX, 0)
        itemViews.add(v)
        holder.dataBinding?.apply {
            this.contractCode.text = item.contractShortCode
            this.exchange.text = item.exchangeId
            this.createDate.text = DateUtils.extractDate(item.createTime)
            // Direction "B" shows the buy string; every other value, including an empty one, shows
            // the sell string.
            if (item.direction=="B"){
                this.direction.text = context.getString(R.string.direction_buy)
            }else{
                this.direction.text = context.getString(R.string.direction_sell)
            }
            // Volume is shown through plain toString with no grouping, unlike the order adapters.
            this.volume.text = item.volume.toString()
            this.tradePrice.text = item.tradePrice
            this.settlementPrice.text = item.settlementPrice
            this.positionGainLoss.text = item.basePositionGainLoss
            this.margin.text = item.systemMargin
        }
    }
}
