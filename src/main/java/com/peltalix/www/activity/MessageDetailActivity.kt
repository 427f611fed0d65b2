/*
 * Shows one message's title, creation time and content, read from a serialized
 * MessageBean.RecordsBean in the intent extras; initData and network do nothing.
 */
package com.peltalix.www.activity

import android.os.Bundle
import com.peltalix.www.R
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.MessageBean
import com.peltalix.www.databinding.ActivityMessageDetailBinding

/**
 *@describe:  消息详情
 **/
class MessageDetailActivity(private val layoutRes: Int = R.layout.a_message_detail) :
    BaseActivity<ActivityMessageDetailBinding>() {

    var record: MessageBean.RecordsBean? = null

    override
    fun initData() {
    }

    override
    fun network(flag: Int) {
    }

    override
    fun getLayoutRes(): Int = layoutRes

    override
    fun initView(savedInstanceState: Bundle?) {
        // The plain as cast throws if the "type" extra is absent or of another type, so the let
        // below always runs.
        record = intentExtras.getSerializable("type") as MessageBean.RecordsBean
        record?.let { record ->
            bindingView.tvTitle.text = record.messageTitle
            bindingView.tvTime.text = record.createTime
            bindingView.tvContent.text = record.messageContent
        }
    }


}
