/*
 * Applies choices from the wheel selection popup. A period goes to the fragment, and index choices
 * switch the chart's bar or line display. The type, period-clear and default actions open a
 * settings activity.
 */
package com.peltalix.www.fragment

import com.peltalix.www.activity.CommonIndexActivity
import com.peltalix.www.activity.KlinePeriodActivity
import com.peltalix.www.bean.CommonIndexBean
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.popwindow.WheelSelectPopup

/**
 * K线指标选择
 */
class KlineIndexSelectListener(
    private val fragment: KLineFragment,
) : WheelSelectPopup.SelectListener {


    override fun onPeriodSelected(bean: KlinePeriodBean?) {
        // A null bean is ignored, and false is passed to setPeriod as given.
        bean?.let { fragment.setPeriod(it, false) }
    }

    override fun onTypeSelected(type: Int) {
        fragment.openActivity(CommonIndexActivity::class.java)
    }

    override fun onIndexSelected(bean: CommonIndexBean?, period: Int) {
        // The chosen period and the bean's name select the bar chart to show. A null bean leaves
        // the chart unchanged.
        bean?.let {
            fragment.binding.chart.doBarChartSwitch(period, it.name)
        }
    }

    override fun onIndexCleared(bean: CommonIndexBean?) {
        bean?.let {
            fragment.binding.chart.doLineChartSwitch(it.name)
        }
    }

    override fun onAddIndex() {
        fragment.binding.chart.doLineChartSwitch("")
    }

    override fun onPeriodCleared() {
        fragment.openActivity(KlinePeriodActivity::class.java)
    }

    override fun onDefaultSelected() {
        fragment.openActivity(CommonIndexActivity::class.java)
    }
}
