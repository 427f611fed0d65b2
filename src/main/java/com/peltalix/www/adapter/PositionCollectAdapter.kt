/*
 * Binds summarized positions to a horizontally scrollable layout with separate buy and sell
 * columns. Each bind scrolls scroll_content to the shared scrollX and records the view in
 * itemViews, so later-bound rows keep the same horizontal offset.
 */
package com.peltalix.www.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.PositionCollect
import com.peltalix.www.databinding.PositionCollectItemBinding

class PositionCollectAdapter(list: MutableList<PositionCollect>?) :
    BaseQuickAdapter<PositionCollect, BaseDataBindingHolder<PositionCollectItemBinding>>(
        R.layout.item_position_all,
        list
    ) {

    public var scrollX = 0
    public var scrollY = 0
    val itemViews = ArrayList<View>()
    override fun convert(holder: BaseDataBindingHolder<PositionCollectItemBinding>, item: PositionCollect) {
        val v = holder.getView<LinearLayout>(R.id.scroll_content)
        v.scrollTo(scrollX, 0)
        itemViews.add(v)
        holder.dataBinding?.apply {
            this.contractCode.text = item.contractShortCode
            // A row fills only one side. Direction "B" puts volume and trade price in the buy
            // columns and zeros in the sell columns, and any other direction does the reverse.
            // Both sides are always written, so recycled rows never show stale values.
            if (item.direction == "B") {
                this.buyVolume.text = item.volume.toString()
                this.buyPrice.text = item.tradePrice
                this.sellVolume.text = "0"
                this.sellPrice.text = "0.0"
            } else {
                this.sellVolume.text = item.volume.toString()
                this.sellPrice.text = item.tradePrice
                this.buyVolume.text = "0"
                this.buyPrice.text = "0.0"
            }
            this.settlementPrice.text = item.settlementPrice
            this.positionGainLoss.text = item.basePositionGainLoss
            this.margin.text = item.systemMargin
        }
    }
}
