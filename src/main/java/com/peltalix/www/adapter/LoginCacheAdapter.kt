/*
 * Lists cached logins, binding only loginName into each row.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.LoginCacheBean
import com.peltalix.www.databinding.LoginCacheItemBinding

class LoginCacheAdapter (list: MutableList<LoginCacheBean>?) :
    BaseQuickAdapter<LoginCacheBean, BaseDataBindingHolder<LoginCacheItemBinding>>(R.layout.item_account_list, list) {
    override fun convert(
        holder: BaseDataBindingHolder<LoginCacheItemBinding>,
        item: LoginCacheBean
    ) {
        val binding = holder.dataBinding
        // When the holder has no data binding, the row is left unbound.
        binding?.let {
            binding.tvLoginName.text = item.loginName
        }
    }

}
