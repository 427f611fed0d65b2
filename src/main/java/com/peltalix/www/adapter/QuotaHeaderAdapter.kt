/*
 * Binds a row of named period tabs, each showing its name with one background color resource when
 * selected and another when not.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.QuotaHeaderBean
import com.peltalix.www.databinding.FrameBindingBase

class QuotaHeaderAdapter(list: MutableList<QuotaHeaderBean>?) :
    BaseQuickAdapter<QuotaHeaderBean, BaseDataBindingHolder<FrameBindingBase>>(
        R.layout.item_add_kline_period, list
    ) {

    override fun convert(
        helper: BaseDataBindingHolder<FrameBindingBase>,
        item: QuotaHeaderBean
    ) {
        helper.dataBinding?.run {
            tvPeriod.text = item.name
            // Both branches set a background, so a recycled row never keeps the previous item's
            // highlight.
            if (item.select) {
                tvPeriod.setBackgroundResource(R.color.l0)
            } else {
                tvPeriod.setBackgroundResource(R.color.R)
            }
        }
    }
}
