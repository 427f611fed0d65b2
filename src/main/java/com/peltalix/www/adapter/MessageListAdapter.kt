/*
 * Lists message-center records with load-more paging from LoadMoreModule. Each row shows the title
 * and a shortened creation time, both colored by read state.
 */
package com.peltalix.www.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.MessageBean
import com.peltalix.www.databinding.MessageItemBinding
import java.text.SimpleDateFormat

class MessageListAdapter(list: MutableList<MessageBean.RecordsBean>?) :
    BaseQuickAdapter<MessageBean.RecordsBean, BaseDataBindingHolder<MessageItemBinding>>(
        R.layout.item_message_center, list), LoadMoreModule {
    /**
     * 填充数据
     * @param holder
     * @param item
     */
    override fun convert(
        holder: BaseDataBindingHolder<MessageItemBinding>,
        item: MessageBean.RecordsBean
    ) {
        var binding = holder.dataBinding
        binding?.let {
            binding.tvTitle.text = item.messageTitle
            // The stored createTime includes the year. The display pattern drops it and keeps
            // month, day and clock time.
            binding.tvTime.text = formatTime(item.createTime,"MM-dd HH:mm:ss")
            // Only status 0 counts as unread, and any other value gets the read color. Both
            // branches set both views, so recycled rows never keep the wrong color.
            if (item.messageStatus == 0){//消息未读
                binding.tvTitle.setTextColor(context.getColor(R.color.message_unread))
                binding.tvTime.setTextColor(context.getColor(R.color.message_unread))
            }else{
                binding.tvTitle.setTextColor(context.getColor(R.color.message_read))
                binding.tvTime.setTextColor(context.getColor(R.color.message_read))
            }
        }
    }

    // 将 yyyy-MM-dd HH:mm:ss 格式的时间转换为指定格式
    @SuppressLint("SimpleDateFormat")
    fun formatTime(timestamp: String, format: String) :String {
        // Both formatters use the default locale and time zone, so the clock time passes through
        // unchanged. parse throws ParseException for text that does not match this pattern.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return SimpleDateFormat(format).format(sdf.parse(timestamp))
    }

}
