/*
 * Shows gallery images with a check badge. Each image is loaded from its thumbnail bitmap when one
 * exists, otherwise from its uri. Checked items show their pick number, while unchecked items may
 * show a selection mark.
 */
package com.peltalix.www.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltalix.www.R
import com.peltalix.www.bean.LocalMedia
import com.peltalix.www.utils.CommonUtils

/**
 * Function：LocalMedia 图片列表
 */
class LocalMediaAdapter (list:MutableList<LocalMedia>?): BaseQuickAdapter<LocalMedia, BaseViewHolder>(
    R.layout.o0,list
) {
    /**
     * Both this field and currentPosition are adapter-wide, so the comparison below gives the same
     * answer for every unchecked row bound while they hold the same values.
     */
    var selectedPosition: Int = 0
    var currentPosition:Int = 0
    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        //展示相册图片
        var imageView = holder.getView<ImageView>(R.id.m3)
        val thum = item.getThumbBitmap(context)
        if (thum != null) {
            if(Glide.with(imageView).load(thum).into(imageView) == null){
                CommonUtils.loadUri(imageView,item.uri)
            }
        }else{
            CommonUtils.loadUri(imageView,item.uri)
        }
        // Checked rows show the badge with item.num and always hide the g5 view.
        if(item.isChecked){
            holder.setVisible(R.id.p3,true).setVisible(R.id.r8,true)
            holder.setText(R.id.r8,item.num.toString())
            holder.setVisible(R.id.g5,false)
        }else{
            holder.setVisible(R.id.p3,false).setVisible(R.id.r8,false)
            if(selectedPosition == currentPosition){
                holder.setVisible(R.id.g5,true)
            }else{
                holder.setVisible(R.id.g5,false)
            }
        }
    }
}
