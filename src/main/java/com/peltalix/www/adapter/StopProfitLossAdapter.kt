/*
 * Lists products with their stop-profit and stop-loss values and a checkbox for each product's
 * stop-profit-loss order flag, all read from ProductIndexCache by product code. A row whose
 * position matches the stored selection gets the S background on one value field, chosen by the
 * highlight mode. Every other row gets e on both fields. The setters only store state, so callers
 * refresh rows afterwards, and a partial refresh with the R.id.stopProfitItem payload re-reads the
 * cache.
 */
package com.peltalix.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.app.ProductIndexCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.databinding.ItemCheckBinding

class StopProfitLossAdapter(list: MutableList<ExchangeBean>?) :
    BaseQuickAdapter<ExchangeBean, BaseDataBindingHolder<ItemCheckBinding>>(R.layout.item_stop_profit_loss_right, list) {

    /**
     * -1 means no row is selected; the value is compared against getItemPosition on every bind.
     */
    private var selectedPosition: Int = -1

    private var highlightMode: Int = 0  // 0=止盈高亮，1=止损高亮，其他=不高亮
    override fun convert(helper: BaseDataBindingHolder<ItemCheckBinding>, item: ExchangeBean) {
        helper.dataBinding?.run {
            skinText.text = item.productName
            val productIndex = ProductIndexCache.getIndex(item.productCode ?: "")
            // thirdText holds stopProfit and secondText holds stopLoss, which is why mode 0
            // highlights thirdText and mode 1 highlights secondText.
            thirdText.text = productIndex.stopProfit.toString()
            secondText.text = productIndex.stopLoss.toString()
            checkBox.isChecked = productIndex.stopProfitLossOrder
            if (productIndex.stopProfitLossOrder) {
                firstText.text = context.getString(R.string.W5)
            } else {
                firstText.text = context.getString(R.string.q1)
            }
            // Example: with selectedPosition 2 and highlightMode 1, only the row at position 2
            // gets S on its stop-loss field. Every other row resets both fields to e, so recycled
            // views lose old highlights.
            if (selectedPosition == getItemPosition(item)) {
                when (highlightMode) {
                    0 -> {
                        thirdText.setBackgroundResource(R.drawable.S)
                        secondText.setBackgroundResource(R.drawable.e)
                    }
                    1 -> {
                        thirdText.setBackgroundResource(R.drawable.e)
                        secondText.setBackgroundResource(R.drawable.S)
                    }
                    else -> {
                        thirdText.setBackgroundResource(R.drawable.e)
                        secondText.setBackgroundResource(R.drawable.e)
                    }
                }
            } else {
                // 无选中
                thirdText.setBackgroundResource(R.drawable.e)
                secondText.setBackgroundResource(R.drawable.e)
            }
            // Skips the checkbox's state animation so a recycled view shows the bound checked
            // state at once.
            checkBox.jumpDrawablesToCurrentState()
            // Reads the cache again at click time rather than using the value from bind, flips
            // stopProfitLossOrder, updates the label to match and stores the entry back with put3.
            // The checkbox's own checked state is toggled by the widget, not here.
            checkBox.setOnClickListener {
                val productIndex = ProductIndexCache.getIndex(item.productCode ?: "")
                ProductIndexCache.getIndex(item.productCode ?: "")
                if (productIndex.stopProfitLossOrder) {
                    firstText.text = context.getString(R.string.q1)
                    productIndex.stopProfitLossOrder = false
                } else {
                    firstText.text = context.getString(R.string.W5)
                    productIndex.stopProfitLossOrder = true
                }
                ProductIndexCache.put3(item.productCode ?: "", productIndex)
            }
        }
    }

    override fun convert(
        helper: BaseDataBindingHolder<ItemCheckBinding>,
        item: ExchangeBean,
        payloads: List<Any>
    ) {
        super.convert(helper, item, payloads)
        for (obj in payloads) {
            helper.dataBinding?.run {
                // Other payloads are ignored. This branch repeats the full bind except the click
                // listener, which stays from the last full bind.
                if (obj == R.id.stopProfitItem) {
                    val productIndex = ProductIndexCache.getIndex(item.productCode ?: "")
                    thirdText.text = productIndex.stopProfit.toString()
                    secondText.text = productIndex.stopLoss.toString()
                    if (productIndex.stopProfitLossOrder) {
                        checkBox.isChecked = true
                        firstText.text = context.getString(R.string.W5)
                    } else {
                        checkBox.isChecked = false
                        firstText.text = context.getString(R.string.q1)
                    }
                    if (selectedPosition == getItemPosition(item)) {
                        when (highlightMode) {
                            0 -> {
                                thirdText.setBackgroundResource(R.drawable.S)
                                secondText.setBackgroundResource(R.drawable.e)
                            }
                            1 -> {
                                thirdText.setBackgroundResource(R.drawable.e)
                                secondText.setBackgroundResource(R.drawable.S)
                            }
                            else -> {
                                thirdText.setBackgroundResource(R.drawable.e)
                                secondText.setBackgroundResource(R.drawable.e)
                            }
                        }
                    } else {
                        // 无选中
                        thirdText.setBackgroundResource(R.drawable.e)
                        secondText.setBackgroundResource(R.drawable.e)
                    }
                }
            }
        }
    }

    /**
     * Stores only; rows keep their look until the adapter rebinds them.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun setHighlightMode(mode: Int) {
        this.highlightMode = mode
    }

    fun getSelectedPosition() = selectedPosition
    fun getHighlightMode() = highlightMode
}
