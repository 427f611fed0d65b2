/*
 * Binds price-alert rows. Each row's scrollable ll_item_rev is moved to scrollOffset and recorded
 * in boundViews for shared horizontal scrolling. Any threshold equal to 0.0 shows blank. isSelect
 * picks between a highlighted background with a visible mark and a plain background with the mark
 * hidden.
 */
package com.peltalix.www.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.WarningBean
import com.peltalix.www.databinding.WarningItemBinding

class WarningPriceAdapter(list: MutableList<WarningBean>?) :
    BaseQuickAdapter<WarningBean, BaseDataBindingHolder<WarningItemBinding>>(
        R.layout.item_warning_list, list) {
    /**
     * The horizontal offset applied to each row as it binds. Outside code keeps it in step with
     * the current scroll.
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

    override fun convert(holder: BaseDataBindingHolder<WarningItemBinding>, item: WarningBean) {
        var hslt = holder.getView<LinearLayout>(R.id.ll_item_rev)
        hslt.scrollTo(scrollOffset, 0) // 同步滚动位置
        // 保存绑定关系
        boundViews.add(hslt)
        val binding = holder.dataBinding
        binding?.let {
            binding.tvName.text = item.name
            // 0.0 means no threshold and shows blank. Any other value, such as 12.5, shows its
            // Double text "12.5".
            binding.tvUpPrice.text = if(item.warningUpPrice == 0.0) "" else item.warningUpPrice.toString()
            binding.tvDownPrice.text = if(item.warningDownPrice == 0.0) "" else item.warningDownPrice.toString()
            binding.tvUpGain.text = if(item.warningUpGain == 0.0) "" else item.warningUpGain.toString()
            binding.tvDownGain.text = if(item.warningDownGain == 0.0) "" else item.warningDownGain.toString()
            binding.tvRemark.text = item.remark
            // Both branches set the background and the mark visibility, so a recycled row never
            // keeps the previous selection look.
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
