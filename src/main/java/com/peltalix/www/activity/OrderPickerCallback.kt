package com.peltalix.www.activity

import android.view.View
import com.peltalix.www.R
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.popwindow.TabPopWindow
import com.peltalix.www.utils.CommonUtils

class OrderPickerCallback(
    private val activity: ConditionOrderActivity
) : TabPopWindow.ClickListener {

    override fun onPickOrder() {
        val order = activity.selectedOrder
        if (order != null) {
            activity.getConditionPopWindow().reset()
            activity.getConditionPopWindow().setContentText(activity.getString(R.string.Q8))
            activity.quantityBuilder.setLength(0)
            activity.priceOfTriggerBuilder.setLength(0)
            activity.stopPriceBuilder.setLength(0)
            activity.limitPriceBuilder.setLength(0)
            activity.getConditionPopWindow().binding.t3.visibility = View.GONE
            activity.getConditionPopWindow().binding.u3.isEnabled = false
            activity.setContractCode(order.contractCode ?: "")
            activity.inputPrice = order.orderId
            activity.triggerPrice = order.triggerPrice?.toDouble() ?: 0.0
            activity.getConditionPopWindow().binding.p3.text = order.contractName
            activity.getConditionPopWindow().binding.a3.text =
                QuoteCache.getQuote(order.contractCode ?: "")
                    ?.data?.lp.toString()
            activity.lastPriceSubOne = QuoteCache.getQuote(order.contractCode ?: "")
                ?.data?.lp ?: 0.0
            activity.getConditionPopWindow().binding.r3.text = order.triggerPrice
            activity.quantityBuilder.append(order.triggerPrice)
            if (order.direction == "S") {
                activity.getConditionPopWindow().setToggleState(2)
                activity.getConditionPopWindow().binding.U2.text = activity.getString(R.string.G3)
                activity.getConditionPopWindow().binding.U2.setBackgroundColor(activity.getColor(R.color.O))
            } else {
                activity.getConditionPopWindow().setToggleState(1)
                activity.getConditionPopWindow().binding.U2.text = activity.getString(R.string.F3)
                activity.getConditionPopWindow().binding.U2.setBackgroundColor(activity.getColor(R.color.L0))
            }
            if (order.triggerCondition == 1) {
                activity.getConditionPopWindow().binding.R2.text = "> ="
            } else {
                activity.getConditionPopWindow().binding.R2.text = "< ="
            }
            activity.getConditionPopWindow().setComparison(order.triggerCondition)
            activity.getConditionPopWindow().setRadioMode(order.timeConditionType)
            if (order.orderType == "L") {
                activity.setQuantity(4)
                activity.getConditionPopWindow().binding.N2.text = order.orderPrice.toString()
                activity.priceOfTriggerBuilder.setLength(0)
                activity.priceOfTriggerBuilder.append(order.orderPrice.toString())
            } else {
                activity.setQuantity(0)
                activity.getConditionPopWindow().binding.N2.text =
                    activity.getString(R.string.x6)
            }
            if (order.dealLossTriggerPrice == 0.0 && order.dealProfitTriggerPrice == 0.0) {
                activity.getConditionPopWindow().isExpand = false
            } else {
                activity.getConditionPopWindow().isExpand = true
                if (order.dealLossTriggerPrice != 0.0) {
                    activity.limitPriceBuilder.append(
                        order.dealLossTriggerPrice.toString()
                    )
                    activity.getConditionPopWindow().binding.A3.text =
                        order.dealLossTriggerPrice.toString()
                }
                if (order.dealProfitTriggerPrice != 0.0) {
                    activity.stopPriceBuilder.append(
                        order.dealProfitTriggerPrice.toString()
                    )
                    activity.getConditionPopWindow().binding.C3.text =
                        order.dealProfitTriggerPrice.toString()
                }
            }
            activity.getConditionPopWindow().binding.v3.text =
                CommonUtils.formatGroupedAdaptive(order.volume)
        }
        activity.setOrderType(1)
        activity.getTabPopWindow().dismiss()
        activity.getConditionPopWindow().showPopupWindow()
    }

    override fun onCancelOrder() {
        activity.queryContract(activity.selectedOrder?.orderId ?: "")
    }
}
