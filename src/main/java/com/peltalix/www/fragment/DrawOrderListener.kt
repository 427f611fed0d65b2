package com.peltalix.www.fragment

import com.github.brivelio.entities.OrderEntity
import com.peltalix.www.popwindow.DrawOrderPopWindow
import com.peltalix.www.utils.StringUtils

class DrawOrderListener(private val fragment: FuturesDayLineFragment) : DrawOrderPopWindow.OnOrderActionListener {
    override fun onSubmit(entity: OrderEntity) {
        fragment.invokeHandleOrderSubmit(entity)
    }

    override fun onEdit(entity: OrderEntity) {
        fragment.invokeCancelOrder(entity)
    }

    override fun onCancel() {
        fragment.chartBinding.chart.addOrder(
            direction = "",
            volume = 1.0,
            tickSize = StringUtils.parseTickSize(fragment.exchange?.contractCode)
        )
    }

    override fun onDirectionChanged(entity: OrderEntity) {
        fragment.chartBinding.chart.modifyLimit(
            entity.direction,
            entity.volume,
            StringUtils.parseTickSize(fragment.exchange?.contractCode)
        )
    }

    override fun onVolumeChanged(entity: OrderEntity) {
        fragment.chartBinding.chart.modifyLimit(
            entity.direction,
            entity.volume,
            StringUtils.parseTickSize(fragment.exchange?.contractCode)
        )
    }
}
