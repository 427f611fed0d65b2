/*
 * Binds quote rows: time, size and prices are formatted through CommonUtils, colors come from
 * comparing values, and a status text is chosen from mk. setPriceColor holds the up, down and
 * equal rule shared by the price and change fields.
 */
package com.peltalix.www.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.QuoteBean
import com.peltalix.www.databinding.QuoteItemBinding
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.DateUtils

class QuoteAdapter(list: MutableList<QuoteBean>?) : BaseQuickAdapter<QuoteBean, BaseDataBindingHolder<QuoteItemBinding>>(
    R.layout.item_trade_detail, list){

    /**
     * A value above reference is colored chart_red, below it chart_green, and equal to it the
     * themed title color; if either value is NaN, no branch matches and the color stays unchanged.
     */
    private fun setPriceColor(view: TextView, reference: Double, current: Double) {
        when {
            current > reference -> view.setTextColor(context.getColor(R.color.chart_red))
            current < reference -> view.setTextColor(context.getColor(R.color.chart_green))
            current == reference -> view.setTextColor(
                CommonUtils.getThemeColor(context, R.color.text_title_color)
            )
        }
    }

    override fun convert(holder: BaseDataBindingHolder<QuoteItemBinding>, item: QuoteBean) {
        holder.dataBinding?.run {
            timeText.text = DateUtils.extractTime(item.time.toString())
            lastSizeText.text = CommonUtils.formatGroupedAdaptive(item.ls)
            changeText.text =CommonUtils.formatWithScale(item.cvl,item.py)
            priceText.text =CommonUtils.formatWithScale(item.lp,item.py)

            // For example, lp 10.5 against pclp 10.0 gives chart_red and 9.8 gives chart_green;
            // cvl is compared with zero, so any positive cvl is red and any negative one is green.
            setPriceColor(priceText, item.pclp,item.lp)
            setPriceColor(changeText, 0.0,item.cvl)
            // A null mk, or an rt outside "1" to "9", yields an empty string, which clears the
            // status text left from a previous row.
            val appendix = when (item.mk?.rt) {
                "1" -> context.getString(R.string.not_trading)
                "2" -> context.getString(R.string.real_languidly)
                "3" -> context.getString(R.string.in_transaction)
                "4" -> context.getString(R.string.slow_down)
                "5" -> context.getString(R.string.settlement_period)
                "6" -> context.getString(R.string.blocking_trade)
                "7" -> context.getString(R.string.stop)
                "8" -> context.getString(R.string.waiting_for_trade)
                "9" -> context.getString(R.string.emergency_power_off)
                else -> ""
            }
            // Only "0", "1" and "2" set a color; any other rf, or a null mk, leaves the text color
            // as it was.
            when (item.mk?.rf) {
                "0" -> lastSizeText.setTextColor(CommonUtils.getColorCompat(context, R.color.white))
                "1" -> lastSizeText.setTextColor(CommonUtils.getColorCompat(context, R.color.chart_red))
                "2" -> lastSizeText.setTextColor(CommonUtils.getColorCompat(context, R.color.chart_green))
            }

            statusText.text = appendix
        }

        
    }


}
