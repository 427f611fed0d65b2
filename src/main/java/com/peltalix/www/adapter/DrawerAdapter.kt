/*
 * Shows each drawer entry's name and colors it by isSelect: selected entries get the fixed
 * selected_text_color, and the others get the color that CommonUtils.getThemeColor returns for
 * text_title_color.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.DrawerBean
import com.peltalix.www.databinding.DrawerItemBinding
import com.peltalix.www.utils.CommonUtils

class DrawerAdapter(list: MutableList<DrawerBean>?) : BaseQuickAdapter<DrawerBean, BaseDataBindingHolder<DrawerItemBinding>>(
    R.layout.item_main_drawer, list){

    override fun convert(holder: BaseDataBindingHolder<DrawerItemBinding>, item: DrawerBean) {
        holder.dataBinding?.run {
            nameText.text = item.name

            // Both branches set a color, so a recycled row never keeps the color of the entry it
            // showed before.
            if (item.isSelect)
                nameText.setTextColor(context.getColor(R.color.selected_text_color))
            else
                nameText.setTextColor(CommonUtils.getThemeColor( context,R.color.text_title_color))
        }
    }
}
