/*
 * Routes choices made in the wheel popup to the K-line fragment. Period picks set the fragment's
 * period, index picks and clears switch the chart held in binding.L2, and the remaining actions
 * open a settings activity. Callbacks given a null bean do nothing.
 */
package com.peltalix.www.fragment

import com.peltalix.www.activity.CommonIndexActivity
import com.peltalix.www.activity.KlinePeriodActivity
import com.peltalix.www.bean.CommonIndexBean
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.popwindow.WheelSelectPopup

class IndexPanelListener(private val fragment: TradeKLineFragment) : WheelSelectPopup.SelectListener {
    override fun onPeriodSelected(bean: KlinePeriodBean?) {
        //选中周期
        if (bean != null) {
            fragment.setPeriod(bean, false)
        }
    }

    override fun onPeriodCleared() {
        //打开周期设置
        fragment.openActivity(KlinePeriodActivity::class.java, null)
    }

    override fun onIndexSelected(bean: CommonIndexBean?, selectIndex: Int) {
        //选中指标
        if (bean != null) {
            // The popup's selectIndex is passed along with the bean's name to choose which bar
            // chart to switch to.
            fragment.binding.L2.doBarChartSwitch(selectIndex, bean.name)
        }
    }

    override fun onIndexCleared(bean: CommonIndexBean?) {
        //清空指标
        if (bean != null) {
            fragment.binding.L2.doLineChartSwitch(bean.name)
        }
    }

    override fun onDefaultSelected() {
        //打开指标设置
        fragment.openActivity(CommonIndexActivity::class.java, null)
    }

    override fun onTypeSelected(currentType: Int) {
        //打开指标设置
        fragment.openActivity(CommonIndexActivity::class.java, null)
    }
    override fun onAddIndex() {
        //添加指标
        fragment.binding.L2.doLineChartSwitch("")
    }
}
