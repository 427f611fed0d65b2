/*
 * Shows open positions with the latest cached quote, price difference and floating gain or loss,
 * followed by a final total row. The full bind recomputes each row's figures from QuoteCache and
 * fills every cell. In the payload overload, payload_quote reprices one ordinary row and
 * payload_total sums the other rows' stored basePositionGainLoss into the bound item. Because the
 * total reads stored fields, row quote payloads must be applied before the total payload.
 */
package com.peltalix.www.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.TradeCache
import com.peltalix.www.bean.Trade2001Bean
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.databinding.TradeGainLossItemBinding
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.utils.LogUtils
import java.math.BigDecimal

class TradeGainLossAdapter(list: MutableList<Trade3001Bean>?) :
    BaseQuickAdapter<Trade3001Bean, BaseDataBindingHolder<TradeGainLossItemBinding>>(
        R.layout.item_position,
        list
    ) {

    /**
     * This offset is applied to a row's scroll_content only when the row is bound; changing it
     * alone does not move rows already on screen.
     */
    public var scrollX = 0
    public var scrollY = 0
    /**
     * One entry is added per bind, so a view that is rebound several times appears several times.
     */
    val itemViews = ArrayList<View>()

     override fun convert(holder: BaseDataBindingHolder<TradeGainLossItemBinding>, item: Trade3001Bean) {
        val v = holder.getView<LinearLayout>(R.id.scroll_content)
        v.scrollTo(scrollX, 0)
        itemViews.add(v)
        var baseCurrencyId: String? = null
        // The quote is looked up by contract code; when there is none, the item's stored figures
        // are left as they were.
        val quoteBean = QuoteCache.getQuote(item.contractCode)
        quoteBean?.data?.let {
            // Values pass through toString into BigDecimal so the subtraction is decimal: lp 0.3
            // minus tradePrice 0.1 gives 0.2, where double subtraction gives 0.19999999999999998.
            try {
                //买
                if (item.direction == "B") {
                    // For a buy, lp 105.5 and tradePrice 100 give a difference of 5.5; the sell
                    // branch reverses the operands and gives -5.5.
                    item.gainLossCalculatePrice = BigDecimal(it.lp.toString()).subtract(
                        BigDecimal(item.tradePrice.toString())
                    ).toDouble()
                } else {
                    //卖
                    item.gainLossCalculatePrice = BigDecimal(item.tradePrice.toString()).subtract(
                        BigDecimal(it.lp.toString())
                    ).toDouble()
                }

                //持仓盈亏 = (最新价-成交价)*手数*合约乘数（买），(成交价-最新价)*手数*合约乘数（卖）
                if (item.direction == "B") {
                    // With a difference of 5.5, volume 2 and contract multiple 10, this gives 110
                    // for the buy and -110 for the matching sell.
                    item.positionGainLoss = BigDecimal(it.lp.toString()).subtract(
                        BigDecimal(item.tradePrice.toString())
                    ).multiply(BigDecimal(item.volume)).multiply(BigDecimal(item.contractMultiple.toString())).toDouble()
                } else {
                    //卖
                    item.positionGainLoss = BigDecimal(item.tradePrice.toString()).subtract(
                        BigDecimal(it.lp.toString())
                    ).multiply(BigDecimal(item.volume)).multiply(BigDecimal(item.contractMultiple.toString())).toDouble()
                }
            } catch (e: NumberFormatException) {
                // A non-finite double such as NaN turns into a string that BigDecimal cannot
                // parse; the error is only logged, and the item keeps whatever values it held
                // before.
                LogUtils.log("NumberFormatException:---" + item.tradePrice + "---" + item.volume)
            }
            // This runs even after a caught exception, converting whatever positionGainLoss holds
            // into the base currency: 110 at a rate of 7 gives 770.
            item.basePositionGainLoss = item.positionGainLoss * item.tradeExchangeRate
        }


        holder.dataBinding?.apply {
            // The last position in data is treated as the total row. Its price cells are blanked
            // and its currency comes from the user's cached trade data. It shows the base-currency
            // total and systemMargin.
            if (getItemPosition(item) == (data.size - 1)) {
                this.priceDifference.text = ""
                this.direction.text = ""
                this.latestPrice.text = ""
                this.tradePrice.text = ""
                val tradeWsDataBean = TradeCache.getUserTradeWsData<Trade2001Bean>()
                baseCurrencyId = tradeWsDataBean?.data?.baseCurrencyId
                this.currency.text = baseCurrencyId
                // Color follows the sign: above zero is rising, below zero is falling, and exactly
                // zero is normal. The same rule applies to every gain, loss and difference cell
                // below.
                this.positionGainLoss.text = CommonUtils.formatTwoDecimals(item.basePositionGainLoss)
                if (item.basePositionGainLoss > 0) {
                    this.positionGainLoss.setTextColor(context.getColor(R.color.price_up))
                } else if (item.basePositionGainLoss < 0) {
                    this.positionGainLoss.setTextColor(context.getColor(R.color.price_down))
                } else {
                    this.positionGainLoss.setTextColor(CommonUtils.getColor(context, R.color.text_normal))
                }
                this.margin.text = item.systemMargin.toString()
            } else {
                setChiCangTextView(this, item)

                // Without a quote, the price and gain cells show "-", while the gain color below
                // still follows the item's stored positionGainLoss.
                val quote = quoteBean?.data
                if (quote != null) {
                    item.latestPrice = quote.lp
                    this.latestPrice.text = CommonUtils.formatDecimal(quote.lp, quote.py)
                    if (item.gainLossCalculatePrice > 0) {
                        this.priceDifference.setTextColor(context.getColor(R.color.price_up))
                    } else if (item.gainLossCalculatePrice < 0) {
                        this.priceDifference.setTextColor(context.getColor(R.color.price_down))
                    } else {
                        this.priceDifference.setTextColor(CommonUtils.getColor(context, R.color.text_normal))
                    }
                    // Decimals follow the quote precision py. A value with more fraction digits
                    // than py gets py + 2 places; otherwise it gets py places, with a minimum of
                    // 2. For example, with py 2, a difference of 0.125 (3 digits) gets 4 places
                    // and 5.5 gets 2.
                    val decimalPlaces = getDecimalPlaces(item.gainLossCalculatePrice)
                    this.priceDifference.text = if (decimalPlaces > quote.py) CommonUtils.formatDecimal(
                        item.gainLossCalculatePrice,
                        quote.py + 2
                    ) else
                        CommonUtils.formatDecimal(item.gainLossCalculatePrice, if (quote.py < 2) 2 else quote.py)

                    // The trade price is formatted with the same precision rule as the difference.
                    val decimalPlaces2 = getDecimalPlaces(item.tradePrice)
                    this.tradePrice.text =
                        if (decimalPlaces2 > quote.py) CommonUtils.formatDecimal(
                            item.tradePrice,
                            quote.py + 2
                        ) else CommonUtils.formatDecimal(item.tradePrice, if (quote.py < 2) 2 else quote.py)

                    // Ordinary rows show gain or loss in the contract's own currency, while the
                    // total row shows the base-currency figure.
                    this.positionGainLoss.text = CommonUtils.formatTwoDecimals(item.positionGainLoss)
                } else {
                    this.latestPrice.text = "-"
                    this.priceDifference.text = "-"
                    this.tradePrice.text = "-"
                    this.positionGainLoss.text = "-"
                }
                if (item.positionGainLoss > 0) {
                    this.positionGainLoss.setTextColor(context.getColor(R.color.price_up))
                } else if (item.positionGainLoss < 0) {
                    this.positionGainLoss.setTextColor(context.getColor(R.color.price_down))
                } else {
                    this.positionGainLoss.setTextColor(CommonUtils.getColor(context, R.color.text_normal))
                }
                // The currency comes from the contract cached under the contract code with "0"
                // appended; if no contract is found, the cell is set to null and shows nothing.
                val exchangeBean = ContractCache.getContract(item.contractCode + "0")
                this.currency.text = exchangeBean?.currencyId
                // Selected rows get the selected background and mark. Others are reset to the
                // plain background, so recycled views do not carry a highlight over.
                if (item.isSelect) {
                    this.itemRoot.setBackgroundResource(R.drawable.bg_item_selected)
                    this.selectedMark.visibility = View.VISIBLE
                } else {
                    this.itemRoot.setBackgroundColor(context.getColor(R.color.item_background))
                    this.selectedMark.visibility = View.GONE
                }
                // Ordinary rows show contractMargin; only the total row shows systemMargin.
                this.margin.text = item.contractMargin.toString()
            }
            this.contractName.text = item.contractName
            this.volume.text = CommonUtils.formatInteger(item.volume)
        }
    }


    /**
     * Direction "B" is shown as long in the rising color; every other value is shown as short in
     * the falling color.
     */
    private fun setChiCangTextView(binding: TradeGainLossItemBinding, item: Trade3001Bean) {
        when (item.direction) {
            "B" -> {
                binding.direction.setTextColor(context.getColor(R.color.price_up))
                binding.direction.text = CommonUtils.getString(context, R.string.direction_long)
            }

            else -> {
                binding.direction.setTextColor(context.getColor(R.color.price_down))
                binding.direction.text = CommonUtils.getString(context, R.string.direction_short)

            }
        }
    }

     /**
      * This partial rebind runs when the adapter is notified with payloads, and each payload is
      * handled in list order. The item fields it updates are what the next payload_total sums.
      */
     override fun convert(
         holder: BaseDataBindingHolder<TradeGainLossItemBinding>,
         item: Trade3001Bean,
         payloads: List<Any>
     ) {
         super.convert(holder, item, payloads)

         holder.dataBinding?.run {
             for (payload in payloads) {
                 if (payload == R.id.payload_quote) {
                     if (getItemPosition(item) == (data.size - 1)) {
                         //最后一行为合计行，不随行情刷新
                     } else {
                         setChiCangTextView(this, item)
                         // This repeats the full bind's price and gain calculation without the
                         // NumberFormatException guard. It leaves trade price, currency, margin
                         // and selection untouched.
                         val dataBean = QuoteCache.getQuote(item.contractCode)
                         dataBean?.data?.let { dataBean ->
                             item.latestPrice = dataBean.lp
                             this.latestPrice.text = CommonUtils.formatDecimal(dataBean.lp, dataBean.py)
                             if (item.direction == "B") {
                                 //买
                                 item.gainLossCalculatePrice = BigDecimal(dataBean.lp.toString()).subtract(
                                     BigDecimal(item.tradePrice.toString())
                                 ).toDouble()
                                 item.positionGainLoss = BigDecimal(dataBean.lp.toString()).subtract(
                                     BigDecimal(item.tradePrice.toString())
                                 ).multiply(BigDecimal(item.volume)).multiply(BigDecimal(item.contractMultiple.toString())).toDouble()
                             } else {
                                 //卖
                                 item.gainLossCalculatePrice = BigDecimal(item.tradePrice.toString()).subtract(
                                     BigDecimal(dataBean.lp.toString())
                                 ).toDouble()
                                 item.positionGainLoss = BigDecimal(item.tradePrice.toString()).subtract(
                                     BigDecimal(dataBean.lp.toString())
                                 ).multiply(BigDecimal(item.volume)).multiply(BigDecimal(item.contractMultiple.toString())).toDouble()
                             }
                             //持仓盈亏换算（基准币）=持仓盈亏*汇率
                             item.basePositionGainLoss = item.positionGainLoss * item.tradeExchangeRate
                             if (item.positionGainLoss > 0) {
                                 this.positionGainLoss.setTextColor(context.getColor(R.color.price_up))
                             } else if (item.positionGainLoss < 0) {
                                 this.positionGainLoss.setTextColor(context.getColor(R.color.price_down))
                             } else {
                                 this.positionGainLoss.setTextColor(CommonUtils.getColor(context, R.color.text_normal))
                             }
                             // The cell shows the contract-currency figure; the base-currency
                             // value is only stored, for the total to sum.
                             this.positionGainLoss.text = CommonUtils.formatTwoDecimals(item.positionGainLoss)

                             if (item.gainLossCalculatePrice > 0) {
                                 this.priceDifference.setTextColor(context.getColor(R.color.price_up))
                             } else if (item.gainLossCalculatePrice < 0) {
                                 this.priceDifference.setTextColor(context.getColor(R.color.price_down))
                             } else {
                                 this.priceDifference.setTextColor(CommonUtils.getColor(context, R.color.text_normal))
                             }
                             // The same precision rule as the full bind applies: more fraction
                             // digits than py gives py + 2 places, otherwise at least 2.
                             val decimalPlaces = getDecimalPlaces(item.gainLossCalculatePrice)
                             this.priceDifference.text = if (decimalPlaces > dataBean.py) CommonUtils.formatDecimal(
                                 item.gainLossCalculatePrice,
                                 dataBean.py + 2
                             )
                             else
                                 CommonUtils.formatDecimal(item.gainLossCalculatePrice, if (dataBean.py < 2) 2 else dataBean.py)
                         }
                     }
                 } else if (payload == R.id.payload_total) {
                     //计算除合计行外所有持仓盈亏之和
                     var num = 0.0
                     // Rows of 770 and -110 above the total give 660; an adapter holding only the
                     // total row gives 0.
                     for (i in 0..<data.size) {
                         if (i != (data.size - 1)) {
                             num += data[i].basePositionGainLoss
                         }
                     }
                     // The sum is written into whichever item this payload is bound to; the full
                     // bind displays that field this way only when the item is the last row.
                     item.basePositionGainLoss = num
                     if (item.basePositionGainLoss > 0) {
                         this.positionGainLoss.setTextColor(context.getColor(R.color.price_up))
                     } else if (item.basePositionGainLoss < 0) {
                         this.positionGainLoss.setTextColor(context.getColor(R.color.price_down))
                     } else {
                         this.positionGainLoss.setTextColor(CommonUtils.getColor(context, R.color.text_normal))
                     }
                     this.positionGainLoss.text = CommonUtils.formatTwoDecimals(item.basePositionGainLoss)
                 }
             }
         }
    }

    /*
     * 获取小数点后的位数
     */
    fun getDecimalPlaces(value: Double): Int {
        // This counts the characters after '.' in the Double's string form: 5.5 gives 1, 0.125
        // gives 3, and a whole value such as 100.0 also gives 1.
        val stringValue = value.toString() // 将 Double 转换为字符串
        val decimalIndex = stringValue.indexOf('.') // 查找小数点的位置
        // Strings without a '.', such as "NaN" or "Infinity", give 0.
        return if (decimalIndex == -1) {
            0 // 如果没有小数点，则返回 0
        } else {
            stringValue.length - decimalIndex - 1 // 返回小数点后的位数
        }
    }
}
