/*
 * Binds triggered-alert rows showing name, trigger time, reason and remark. It uses the same
 * pattern as the price-alert list: each row's ll_item_rev is scrolled to scrollOffset and kept in
 * boundViews, and isSelect switches the background and the mark.
 */
package com.peltalix.www.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.databinding.WarningTriggerItemBinding
import com.peltalix.www.utils.DateUtils

class WarningTriggerAdapter(list: MutableList<WarningBean>?) :
    BaseQuickAdapter<WarningBean, BaseDataBindingHolder<WarningTriggerItemBinding>>(
        R.layout.item_warning_no_list, list) {
    /**
     * The horizontal offset applied to each row as it binds. Outside code keeps it matching the
     * current scroll.
     */
    var scrollOffset = 0
    /**
     * Not read by this adapter.
     */
    var selectedIndex = 0
    /**
     * Gets one entry per bind, with repeats for recycled views.
     */
    val boundViews = arrayListOf<View>()

    override fun convert(holder: BaseDataBindingHolder<WarningTriggerItemBinding>, item: WarningBean) {
        var hslt = holder.getView<LinearLayout>(R.id.ll_item_rev)
        hslt.scrollTo(scrollOffset, 0) // 同步滚动位置
        // 保存绑定关系
        boundViews.add(hslt)
        val binding = holder.dataBinding
        binding?.let {
            binding.tvName.text = item.name
            // A null triggerTime is passed as 0L rather than skipped, so the text is always
            // whatever DateUtils.formatMillis returns.
            binding.tvTriggerTime.text = DateUtils.formatMillis(item.triggerTime?:0L, "yyyy-MM-dd HH:mm:ss")
            // A null reason shows blank, which clears any text left by a recycled row.
            binding.tvTriggerReason.text = item.triggerReason?:""
            binding.tvRemark.text = item.remark
            // Both branches set the background and the mark, so a recycled row's old selection
            // state is replaced.
            if(item.isSelect){
                binding.itemLayout.setBackgroundResource(R.drawable.bg_warning_item_selected)
                binding.selectedMark.visibility = View.VISIBLE
            }else{
                binding.itemLayout.setBackgroundColor(context.getColor(R.color.warning_item_normal_bg))
                binding.selectedMark.visibility = View.GONE
            }
        }


    }
}
