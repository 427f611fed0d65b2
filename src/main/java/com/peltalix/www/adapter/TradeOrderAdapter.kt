/*
 * Binds order rows showing direction color, float loss, trigger price, state text and a selection
 * highlight, with subtitle and quantity columns that depend on a display mode. Every bound row's
 * horizontal layout is scrolled to a shared offset and collected, so the host can scroll all rows
 * together through getScrolledViews and setScrollX. Setting the mode or offset does not refresh
 * rows by itself.
 */
package com.peltalix.www.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.databinding.ItemDetailBinding
import java.math.BigDecimal
import java.math.RoundingMode

class TradeOrderAdapter(list: MutableList<Trade3004Bean>?) :
    BaseQuickAdapter<Trade3004Bean, BaseDataBindingHolder<ItemDetailBinding>>(R.layout.item_stop_profit_loss, list) {
    
    private var displayMode = 0

    /**
     * Keeps up to ten decimals and drops trailing zeros. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, which has seventeen decimals, so the scale is capped at 10, rounding
     * gives 0.3000000000 and stripping yields 0.3. Used for floatLoss: an exact 0.0 shows --
     * instead, while a null floatLoss is formatted as 0.0 and shows 0.
     */
    private fun formatPlainDecimal(value: Double): String {
        val bd = BigDecimal.valueOf(value)
        val plain = bd.toPlainString()
        val scale = (plain.length - (plain.indexOf('.') + 1)).coerceAtMost(10)
        return bd.setScale(scale, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }

    private var scrollX = 0

    /**
     * Gets an entry on every bind, so a recycled view can appear more than once.
     */
    private val scrolledViews = ArrayList<View>()
    override fun convert(holder: BaseDataBindingHolder<ItemDetailBinding>, item: Trade3004Bean) {

        val layoutSelected = holder.getView<LinearLayout>(R.id.j3)
        // Aligns the newly bound row with the offset the other rows were scrolled to.
        layoutSelected.scrollTo(scrollX, 0)
        scrolledViews.add(layoutSelected)
        holder.dataBinding?.run {
            if (item.direction == "B") {
                labelText.setTextColor(context.getColor(R.color.m1))
            } else {
                labelText.setTextColor(context.getColor(R.color.d1))
            }
            labelText.text = item.directionName
            extraText.text = item.timeConditionTypeName
            // 浮动盈亏如果为0，则显示为--
            statusText.text  = if (item.floatLoss == 0.0) "--" else formatPlainDecimal(item.floatLoss ?: 0.0)
            // Mode 1 uses trigger time and effective volume. Mode 2 also reveals actionText and
            // divider with the order type name. Any other value leaves both fields unchanged.
            when (displayMode) {
                0 -> {
                    subtitleText.text = item.createTime
                    countText.text = item.volume.toString()
                }

                1 -> {
                    subtitleText.text = item.triggerTime
                    countText.text = item.effectVolume.toString()
                }

                2 -> {
                    subtitleText.text = item.createTime
                    actionText.visibility = View.VISIBLE
                    divider.visibility = View.VISIBLE
                    actionText.text = item.orderTypeName
                    countText.text = item.volume.toString()
                }
            }
            if (item.triggerProfitPrice != 0.0) {
                amountText.text = context.getString(R.string.nb)
                titleText.text =
                    context.getString(R.string.W) + ":" + item.triggerProfitPrice.toString()
            }
            // Checked after the profit price, so when both prices are nonzero the loss label and
            // price are the ones shown. When both are zero, neither field is set.
            if (item.triggerLossPrice != 0.0) {
                amountText.text = context.getString(R.string.Ha)
                titleText.text =
                    context.getString(R.string.W) + ":" + item.triggerLossPrice.toString()
            }
            // States outside 0..3 leave noteText unchanged.
            when (item.state) {
                0 -> {
                    noteText.text = context.getString(R.string.X7)
                }

                1 -> {
                    noteText.text = context.getString(R.string.u9)
                }

                2 -> {
                    noteText.text = context.getString(R.string.X5)
                }

                3 -> {
                    noteText.text = context.getString(R.string.a6)
                }
            }

            if (item.isSelect) {
                footerLayout.setBackgroundResource(R.drawable.M)
                headerLayout.visibility = View.VISIBLE
            } else {
                footerLayout.setBackgroundColor(context.getColor(R.color.t1))
                headerLayout.visibility = View.GONE
            }
            timeText.text = item.contractName
        }
    }
    fun getScrolledViews(): ArrayList<View> {
        return scrolledViews
    }
    fun getDisplayMode(): Int {
        return displayMode
    }

    fun setScrollX(scrollX: Int) {
        this.scrollX = scrollX
    }

    fun setDisplayMode(mode: Int) {
        with(this) { displayMode = mode }
    }
}
