/*
 * Lists conditional orders, formatting the direction, trigger, stop prices, time condition and
 * creation time for each row. Every bound row's horizontal container is scrolled to the shared
 * scrollX and stored in openedViews, so rows stay aligned when the caller scrolls them all
 * together.
 */
package com.peltalix.www.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.databinding.OrderItemBinding
import com.peltalix.www.utils.CommonUtils

/**
 * Function：委托单
 */
class OrderAdapter(list:MutableList<Trade3003Bean>?):BaseQuickAdapter<Trade3003Bean, BaseDataBindingHolder<OrderItemBinding>>(R.layout.item_condition_order,list) {

    /**
     * Shared horizontal offset applied to each row as it is bound; the adapter itself never
     * changes it.
     */
    var scrollX = 0
    var actionWidth = 0

    /**
     * Gets one entry per bind, so a recycled container bound again can appear in the list more
     * than once.
     */
    val openedViews = ArrayList<View>()

    override fun convert(holder: BaseDataBindingHolder<OrderItemBinding>, item: Trade3003Bean) {
        val scrollContainer = holder.getView<LinearLayout>(R.id.j3)

        scrollContainer.scrollTo(scrollX, 0)
        openedViews.add(scrollContainer)

        holder.dataBinding?.let {
            it.Q2.text = item.contractName
            it.T2.text = item.stateName
            // Only "B" maps to the F3 label; every other direction value, including an empty one,
            // gets G3.
            if(item.direction == "B"){
                it.N2.setText(context.getString(R.string.F3))
            }else{
                it.N2.setText(context.getString(R.string.G3))
            }
            // For example, condition name ">=", trigger price 100 and volume 5 produce ">=100,"
            // followed by 5 as formatted by CommonUtils and then the V5 suffix.
            it.M2.setText(item.triggerConditionName+item.triggerPrice+","+CommonUtils.formatGroupedAdaptive(item.volume)+context.getString(R.string.V5))
            // A trigger price of exactly 0.0 is treated as unset and shown as "--", and the same
            // applies to the profit price below.
            if(item.dealLossTriggerPrice == 0.0){
                it.P2.setText("--")
            }else{
                it.P2.setText(item.dealLossTriggerPrice.toString())
            }
            if(item.dealProfitTriggerPrice == 0.0){
                it.R2.setText("--")
            }else{
                it.R2.setText(item.dealProfitTriggerPrice.toString())
            }
            it.S2.setText(item.timeConditionTypeName)
            it.L2.setText(item.createTime)
        }
    }
}
