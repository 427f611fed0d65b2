/*
 * Shows each log entry as its file's last-modified time, formatted with the pattern MM-dd. When
 * that time falls on today in the device's default time zone, the string resource R2 is appended
 * in parentheses. Selected entries get a different background and text colour.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.LogInfoBean
import com.peltalix.www.databinding.LogItemBinding
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils
import java.util.TimeZone

/**
 * 用于显示本地日志文件日期的适配器。
 */
class LogInfoAdapter(data: MutableList<LogInfoBean>?)
    : BaseQuickAdapter<LogInfoBean, BaseDataBindingHolder<LogItemBinding>>(R.layout.item_upload_log, data) {

    override fun convert(holder: BaseDataBindingHolder<LogItemBinding>, item: LogInfoBean) {
        val binder = holder.dataBinding
        if (binder != null) {
            // A null file shows the fixed text no exists, and the selection styling below is still
            // applied.
            if (item.file != null){
                val lastModified = DateUtils.formatMillis(item.file.lastModified(), "MM-dd")
                val systemTime = System.currentTimeMillis()

                if (DateUtils.isSameDay(item.file.lastModified(), systemTime, TimeZone.getDefault())){
                    val today = CommonUtils.getResString(context, R.string.R2)
                    binder.L2.text = "$lastModified ($today)"
                }else{
                    binder.L2.text = lastModified
                }
            }else{
                binder.L2.text = "no exists"
            }

            // Both states set the background and the text colour, because holders are reused and a
            // skipped property would keep the previous row's style.
            if (item.isSelect){
                binder.L2.setBackgroundResource(R.drawable.u)
                binder.L2.setTextColor(context.getColor(R.color.X))
            }else{
                binder.L2.setBackgroundResource(R.drawable.e)
                binder.L2.setTextColor(CommonUtils.getThemeColor(context, R.color.u1))
            }
        }
    }

}
