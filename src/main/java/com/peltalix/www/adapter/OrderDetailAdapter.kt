/*
 * Binds order rows to a horizontally scrollable item layout showing contract, side, price, ordered
 * and remaining volume, and creation time. On each bind the row's scroll_content is scrolled to
 * the shared scrollX and appended to itemViews. Rows created or recycled after a horizontal scroll
 * therefore start at the same offset as the rest.
 */
package com.peltalix.www.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.Trade3000Bean
import com.peltalix.www.databinding.OrderDetailItemBinding
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils

class OrderDetailAdapter(list: MutableList<Trade3000Bean>?) :
    BaseQuickAdapter<Trade3000Bean, BaseDataBindingHolder<OrderDetailItemBinding>>(
        R.layout.item_entrust_load,
        list
    ) {

    public var scrollX = 0
    val itemViews = ArrayList<View>()
    override fun convert(holder: BaseDataBindingHolder<OrderDetailItemBinding>, item: Trade3000Bean) {
        val v = holder.getView<LinearLayout>(R.id.scroll_content)
        v.scrollTo(scrollX, 0)
        itemViews.add(v)
        holder.dataBinding?.apply {
            this.contractName.text = item.contractName
            // Only "B" gets the rising color; any other direction value, including an empty one,
            // gets the falling color.
            if (item.direction == "B") {
                this.direction.setTextColor(context.getColor(R.color.price_up))
            } else {
                this.direction.setTextColor(context.getColor(R.color.price_down))
            }
            this.direction.text = item.directionName

            // Orders with price type "M" show "0" instead of their price field.
            if (item.priceType == "M") {
                this.price.text = "0"
            } else {
                this.price.text = item.price
            }
            if (item.isSelect) {
                this.selectedMark.visibility = View.VISIBLE
            } else {
                this.selectedMark.visibility= View.GONE
            }
            this.volume.text = CommonUtils.formatGroupedAdaptive(item.volume.toDouble())
            // Remaining volume is the ordered volume minus effectVolume, both parsed as integers;
            // for example, "10" and "3" show "7".
            this.remainingVolume.text = (item.volume.toInt() - item.effectVolume.toInt()).toString()
            this.createTime.text = DateUtils.extractTime(item.createTime)
        }
    }
}
