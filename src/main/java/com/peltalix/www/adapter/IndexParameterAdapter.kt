/*
 * Lists index parameters, each with its current value and a highlighted background when selected.
 * A full bind fills the name, the value and the background, while the payload overload lets a
 * partial refresh tagged R.id.m2 rewrite only the value text.
 */
package com.peltalix.www.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.IndexParameterBean
import com.peltalix.www.databinding.IndexParameterItemBinding

class IndexParameterAdapter(list: MutableList<IndexParameterBean>?) : BaseQuickAdapter<IndexParameterBean, BaseDataBindingHolder<IndexParameterItemBinding>>(
    R.layout.item_index_parameter_right, list){

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<IndexParameterItemBinding>,
        item: IndexParameterBean
    ) {
        holder.dataBinding?.run {
            nameText.text = context.getString(R.string.parameter_content_) + item.name
            // A blank changeValue, including one with only whitespace, falls back to defaultValue;
            // for example, changeValue "  " with defaultValue "12" shows "12".
            if (item.changeValue.isBlank())
                valueText.text = item.defaultValue
            else
                valueText.text = item.changeValue

            if (item.select) {
                container.setBackgroundResource(R.drawable.selected_bg_shape)
            } else {
                container.setBackgroundResource(R.drawable.e_rect_no_solid_shape)
            }
        }
    }

    /**
     * The base adapter routes notifications that carry payloads here instead of to the full bind,
     * so only the fields handled below change.
     */
    override fun convert(
        holder: BaseDataBindingHolder<IndexParameterItemBinding>,
        item: IndexParameterBean,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        payloads.forEach {
            holder.dataBinding?.run {
                // Unlike the full bind, this writes changeValue with no blank fallback, so a blank
                // value shows as blank rather than as defaultValue.
                if (it == R.id.m2){
                    valueText.text = item.changeValue
                }
            }
        }
    }
}
