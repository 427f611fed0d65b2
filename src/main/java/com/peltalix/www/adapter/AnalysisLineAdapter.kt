/*
 * Binds each analysis line row: five views are shown or hidden by whether the item's tags contain
 * the matching analysis key, the name and period are set, and the selection background is drawn. A
 * partial refresh with any payload redraws only that background.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltalix.www.R
import com.peltalix.www.bean.AnalysisLineBean

/**
 * Function：分析线列表
 */
class AnalysisLineAdapter(list:MutableList<AnalysisLineBean>?): BaseQuickAdapter<AnalysisLineBean, BaseViewHolder>(
    R.layout.p0,list
) {
    override fun convert(holder: BaseViewHolder, item: AnalysisLineBean) {
        holder.setGone(R.id.M4,!item.tags.contains("analysis_horizontal")).setGone(R.id.N4,!item.tags.contains("analysis_trend"))
            .setGone(R.id.O4,!item.tags.contains("analysis_route")).setGone(R.id.P4,!item.tags.contains("analysis_broken"))
            .setGone(R.id.Q4,!item.tags.contains("analysis_gold"))
        holder.setText(R.id.l5,item.name)
        // A blank period (empty or only whitespace) falls back to a fixed string resource instead
        // of showing nothing.
        if(item.period.isNotBlank()){
            holder.setText(R.id.F5,item.period.toString())
        }else{
            holder.setText(R.id.F5,context.getString(R.string.u8))
        }
        holder.setBackgroundResource(R.id.d3,if(item.isSelect) R.mipmap.S else R.mipmap.a0)
    }

    /**
     * Every non-empty payload list lands here whatever it holds, so only the selection background
     * changes while the tag views, name and period keep their earlier values.
     */
    override fun convert(holder: BaseViewHolder, item: AnalysisLineBean, payloads: List<Any>) {
        holder.setBackgroundResource(R.id.d3,if(item.isSelect) R.mipmap.S else R.mipmap.a0)
    }
}
