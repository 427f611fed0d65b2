/*
 * Binds a selectable name list, giving selected rows a fixed highlight color and other rows the
 * theme color.
 */
package com.peltalix.www.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.NameSelectBean
import com.peltalix.www.databinding.NameSelectItemBinding2
import com.peltalix.www.utils.CommonUtils

class NameSelectAdapter2(list: MutableList<NameSelectBean>?) :
    BaseQuickAdapter<NameSelectBean, BaseDataBindingHolder<NameSelectItemBinding2>>(R.layout.item_index_parameter_left, list) {
    override fun convert(helper: BaseDataBindingHolder<NameSelectItemBinding2>, item: NameSelectBean) {
        helper.dataBinding?.run {
            nameText.text = item.name
            // The check mark is tied to the row's position, not to the item: only the row at
            // position 5 shows it, whatever its select flag.
            val position = getItemPosition(item)
            if(position ==5){
                checkMark.visibility = View.VISIBLE
            }else{
                checkMark.visibility  = View.GONE
            }
            if (item.select) {
                nameText.setBackgroundColor(context.getColor(R.color.f1))
            } else {
                // Unselected rows take their color through CommonUtils.getThemeColor so it follows
                // the current theme, while the selected color is read directly.
                nameText.setBackgroundColor(CommonUtils.getThemeColor(context, R.color.H))
            }
        }
    }
}
