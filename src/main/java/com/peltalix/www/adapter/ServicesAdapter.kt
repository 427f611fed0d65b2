/*
 * Shows each service entry by writing its app name into the row label.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.ServicesBean
import com.peltalix.www.databinding.ServiceItemBinding

/**
 * Function：服务列表
 */
class ServicesAdapter(list:MutableList<ServicesBean>?): BaseQuickAdapter<ServicesBean, BaseDataBindingHolder<ServiceItemBinding>>(
    R.layout.item_choose_company,list
) {
    override fun convert(holder: BaseDataBindingHolder<ServiceItemBinding>, item: ServicesBean) {
        // Nothing is written when the holder has no data binding.
        holder.dataBinding?.let {
            it.L2.setText(item.app.name)
        }
    }
}
