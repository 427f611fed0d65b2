package com.peltalix.www.activity

import com.peltalix.www.R
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.popwindow.TabPopWindow
import com.peltalix.www.utils.CommonUtils

class OrderPopListener(
    private val activity: ConditionTriggeredOrderActivity
) : TabPopWindow.ClickListener {
    override fun onTabSelected() {
        activity.selectedTrade?.let { bean ->
            activity.conditionWindow.resetFields()
            activity.setContractCode(bean.contractCode ?: "")
            activity.setName(bean.orderId)
            activity.conditionWindow.binding.contractNameView.text = bean.contractName
            activity.conditionWindow.binding.lastPriceView.text =
                QuoteCache.getQuote(bean.contractCode ?: "")?.data?.lp.toString()
            activity.setLastPrice(QuoteCache.getQuote(bean.contractCode ?: "")?.data?.lp ?: 0.0)
            activity.conditionWindow.binding.priceView.text =
                QuoteCache.getQuote(bean.contractCode ?: "")?.data?.lp.toString()
            if (bean.direction == "B") {
                activity.conditionWindow.setDirectionMode(2)
                activity.conditionWindow.binding.directionButton.text =
                    activity.getString(R.string.G3)
                activity.conditionWindow.binding.directionButton.setBackgroundColor(
                    activity.getColor(
                        R.color.O
                    )
                )
            } else {
                activity.conditionWindow.setDirectionMode(1)
                activity.conditionWindow.binding.directionButton.text =
                    activity.getString(R.string.F3)
                activity.conditionWindow.binding.directionButton.setBackgroundColor(
                    activity.getColor(
                        R.color.L0
                    )
                )
            }
            activity.conditionWindow.setTimeCondition(bean.timeConditionType)
            if (bean.orderType == "L") {
                activity.setVolume(4)
                activity.conditionWindow.binding.orderPriceView.text =
                    bean.orderPrice.toString()
            } else {
                activity.setVolume(0)
                activity.conditionWindow.binding.orderPriceView.text =
                    activity.getString(R.string.x6)
            }
            if (bean.dealLossTriggerPrice == 0.0 && bean.dealProfitTriggerPrice == 0.0) {
                activity.conditionWindow.setPriceLinesVisible(false)
            } else {
                activity.conditionWindow.setPriceLinesVisible(true)
                if (bean.dealLossTriggerPrice != 0.0) {
                    activity.conditionWindow.binding.lossTriggerView.text =
                        bean.dealLossTriggerPrice.toString()
                }
                if (bean.dealProfitTriggerPrice != 0.0) {
                    activity.conditionWindow.binding.profitTriggerView.text =
                        bean.dealProfitTriggerPrice.toString()
                }
            }
            activity.conditionWindow.binding.volumeView.text =
                CommonUtils.formatGroupedAdaptive(bean.volume)
        }
        activity.setSelectedMode(1)
        activity.tabWindow.dismiss()
        activity.conditionWindow.refresh()
    }

    override fun onCancelOrder() {
        val orderId = activity.selectedTrade?.orderId ?: ""
        activity.proxyQueryOrder(orderId)
    }
}
