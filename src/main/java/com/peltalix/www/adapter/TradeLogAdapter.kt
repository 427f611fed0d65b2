/*
 * Binds trade log entries to rows that show a time, a one-line summary and, for most entries, a
 * block of up to twelve labelled detail rows. The entry's numeric type, 0 to 7, picks which rows
 * are filled and with what. Type 0 hides the detail block, and each other type writes its own
 * labels and values. Some values come from the entry and some from a contract fetched from
 * ContractCache. Because list rows are reused, each branch sets the visibility of detail rows 6 to
 * 12 itself, while rows 1 to 5 keep the layout's setting. Labels are string resources read through
 * the adapter's context.
 */
package com.peltalix.www.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.bean.TradeLogBean
import com.peltalix.www.databinding.TradeLogItemBinding

/**
 * The list may be null; each row is inflated from R.layout.item_trade_log and bound through
 * TradeLogItemBinding in convert.
 */
class TradeLogAdapter( list: MutableList<TradeLogBean.LogBean>?):BaseQuickAdapter<TradeLogBean.LogBean, BaseDataBindingHolder<TradeLogItemBinding>>(R.layout.item_trade_log,list) {
    override fun convert(holder: BaseDataBindingHolder<TradeLogItemBinding>, item: TradeLogBean.LogBean) {
        // dataBinding is nullable, so a holder without a binding gets no updates at all, not even
        // the time.
        val binding = holder.dataBinding
        binding?.let {
            // The time is written before the type is checked, so it is set for every entry,
            // including a type outside 0 to 7.
            it.tvTime.text = item.time
            // contracts are looked up by their code followed by "0"
            val   mExchangeBean = ContractCache.getContract(item.contractCode+"0")
            // A type outside 0 to 7 matches no branch, so the summary, the detail block and every
            // detail row keep whatever the reused row showed last.
            when(item.type)
            {
                // Plain entries show only the time and the summary.
                0->
                {
                    // Hiding the container alone is enough here, because the detail rows inside it
                    // keep their old text and visibility. Every other branch sets the container
                    // back to VISIBLE.
                    it.layoutDetail.visibility = View.GONE
                    // Account and content are joined with no separator: account A1 and content X
                    // give A1X.
                    it.tvSummary.text = "${item.account}${item.content}"
                }
                // This branch is the only one that fills all twelve rows, and the only one that
                // shows orderType and createTime.
                1->
                {
                    // The summary repeats the delegate id that row 1 also shows.
                    it.tvSummary.text = "${item.account}${item.content},${context.getString(R.string.delegate_id)}:${item.delegateId}"
                    it.layoutDetail.visibility = View.VISIBLE
                    it.tvContent.text = item.content
                    // No branch ever sets the visibility of tvDetail1 to tvDetail5, so these rows
                    // keep the layout's own setting and only their text changes from type to type.
                    it.tvDetail1.text =  "${context.getString(R.string.delegate_id)}:${item.delegateId}"
                    it.tvDetail2.text =  "${context.getString(R.string.order_type)}:${item.orderType}"
                    it.tvDetail3.text =  "${context.getString(R.string.exchange_id)}:${item.exchangeId}"
                    // productCode, contractShowCode and contractName are read from the cached
                    // contract, not from the log entry.
                    it.tvDetail4.text =  "${context.getString(R.string.product_code)}:${mExchangeBean?.productCode}"
                    it.tvDetail5.text =  "${context.getString(R.string.blank_label)}:${mExchangeBean?.contractShowCode}"
                    it.tvDetail6.text =  "${context.getString(R.string.contract_name)}:${mExchangeBean?.contractName}"
                    // The volume rows put no ':' between the label and the value, unlike the other
                    // rows.
                    it.tvDetail7.text =  "${context.getString(R.string.volume)}${item.volume}"
                    it.tvDetail8.text =  "${context.getString(R.string.direction)}:${item.direction}"
                    // This row always shows the fixed text 0.0 after its label, whatever the entry
                    // holds.
                    it.tvDetail9.text =  "${context.getString(R.string.zero_amount)}:0.0"
                    it.tvDetail10.text =  "${context.getString(R.string.trade_price)}:${item.tradePrice}"
                    it.tvDetail11.text =  "${context.getString(R.string.condition_type)}:${item.conditionType}"
                    it.tvDetail12.text =  "${context.getString(R.string.create_time)}:${item.createTime}"
                    // All of rows 6 to 12 are set visible, because types 2 to 7 may have hidden
                    // some of them on this reused row.
                    it.tvDetail6.visibility = View.VISIBLE
                    it.tvDetail7.visibility = View.VISIBLE
                    it.tvDetail8.visibility = View.VISIBLE
                    it.tvDetail9.visibility = View.VISIBLE
                    it.tvDetail10.visibility = View.VISIBLE
                    it.tvDetail11.visibility = View.VISIBLE
                    it.tvDetail12.visibility = View.VISIBLE
                }

                // Types 2, 3 and 4 share the same summary and the same first nine rows. They
                // differ only in rows 10 and 11 and, for type 4, in the price label and where the
                // exchange id comes from.
                2-> {
                    // An openOffset of 1 shows the offset_open text; any other value, such as 0 or
                    // 2, shows offset_close.
                    it.tvSummary.text ="${item.account}${item.content},${context.getString(R.string.open_offset)}:${if (item.openOffset == 1) context.getString(R.string.offset_open) else context.getString(R.string.offset_close)},${context.getString(R.string.price_type)}:${item.priceType}"
                    it.layoutDetail.visibility = View.VISIBLE
                    it.tvContent.text = item.content
                    it.tvDetail1.text = "${context.getString(R.string.open_offset)}:${if (item.openOffset==1) context.getString(R.string.offset_open) else context.getString(R.string.offset_close)}"
                    it.tvDetail2.text = "${context.getString(R.string.price_type)}:${item.priceType}"
                    it.tvDetail3.text = "${context.getString(R.string.trade_price)}:${item.tradePrice}"
                    it.tvDetail4.text = "${context.getString(R.string.direction)}:${item.direction}"
                    it.tvDetail5.text = "${context.getString(R.string.exchange_id)}:${item.exchangeId}"
                    it.tvDetail6.text = "${context.getString(R.string.product_code)}:${mExchangeBean?.productCode}"
                    it.tvDetail7.text = "${context.getString(R.string.contract_name)}:${mExchangeBean?.contractName}"
                    it.tvDetail8.text = "${context.getString(R.string.volume)}${item.volume}"
                    it.tvDetail9.text = "${context.getString(R.string.condition_type)}:${item.conditionType}"
                    it.tvDetail6.visibility = View.VISIBLE
                    it.tvDetail7.visibility = View.VISIBLE
                    it.tvDetail8.visibility = View.VISIBLE
                    it.tvDetail9.visibility = View.VISIBLE
                    // This type does not use rows 10 to 12, so they are hidden and text left from
                    // an earlier entry stays out of sight.
                    it.tvDetail10.visibility = View.GONE
                    it.tvDetail11.visibility = View.GONE
                    it.tvDetail12.visibility = View.GONE
                }
                // Type 3 is the same as type 2 except that rows 10 and 11 show stop profit and
                // stop loss when those values are present.
                3-> {
                    it.tvSummary.text ="${item.account}${item.content},${context.getString(R.string.open_offset)}:${if (item.openOffset == 1) context.getString(R.string.offset_open) else context.getString(R.string.offset_close)},${context.getString(R.string.price_type)}:${item.priceType}"
                    it.layoutDetail.visibility = View.VISIBLE
                    it.tvContent.text = item.content
                    it.tvDetail1.text = "${context.getString(R.string.open_offset)}:${if (item.openOffset==1) context.getString(R.string.offset_open) else context.getString(R.string.offset_close)}"
                    it.tvDetail2.text = "${context.getString(R.string.price_type)}:${item.priceType}"
                    it.tvDetail3.text = "${context.getString(R.string.trade_price)}:${item.tradePrice}"
                    it.tvDetail4.text = "${context.getString(R.string.direction)}:${item.direction}"
                    it.tvDetail5.text = "${context.getString(R.string.exchange_id)}:${item.exchangeId}"
                    it.tvDetail6.text = "${context.getString(R.string.product_code)}:${mExchangeBean?.productCode}"
                    it.tvDetail7.text = "${context.getString(R.string.contract_name)}:${mExchangeBean?.contractName}"
                    it.tvDetail8.text = "${context.getString(R.string.volume)}${item.volume}"
                    it.tvDetail9.text = "${context.getString(R.string.condition_type)}:${item.conditionType}"
                    it.tvDetail6.visibility = View.VISIBLE
                    it.tvDetail7.visibility = View.VISIBLE
                    it.tvDetail8.visibility = View.VISIBLE
                    it.tvDetail9.visibility = View.VISIBLE

                    // stopProfit and stopLoss are tested with isEmpty. An empty value hides its
                    // row, and the row's old text stays in place while hidden. A non-empty value
                    // such as 12.5 shows the row as the stop_profit label followed by ":12.5".
                    if (item.stopProfit.isEmpty())
                    {
                        it.tvDetail10.visibility = View.GONE
                    }
                    else  {
                        it.tvDetail10.visibility = View.VISIBLE
                        it.tvDetail10.text = "${context.getString(R.string.stop_profit)}:${item.stopProfit}"
                    }
                    if (item.stopLoss.isEmpty()) {
                        it.tvDetail11.visibility = View.GONE
                    }
                    else
                    {
                        it.tvDetail11.visibility = View.VISIBLE
                        it.tvDetail11.text = "${context.getString(R.string.stop_loss)}:${item.stopLoss}"
                    }
                    // Row 12 is never used by this type and stays hidden.
                    it.tvDetail12.visibility = View.GONE
                }

                // Type 4 follows type 3, including the optional stop rows. It differs in the price
                // label and in the exchange id source.
                4-> {
                    it.tvSummary.text ="${item.account}${item.content},${context.getString(R.string.open_offset)}:${if (item.openOffset == 1) context.getString(R.string.offset_open) else context.getString(R.string.offset_close)},${context.getString(R.string.price_type)}:${item.priceType}"
                    it.layoutDetail.visibility = View.VISIBLE
                    it.tvContent.text = item.content
                    it.tvDetail1.text = "${context.getString(R.string.open_offset)}:${if (item.openOffset==1) context.getString(R.string.offset_open) else context.getString(R.string.offset_close)}"
                    it.tvDetail2.text = "${context.getString(R.string.price_type)}:${item.priceType}"
                    // This row shows the same tradePrice value that types 2 and 3 show, but under
                    // the fill_price label.
                    it.tvDetail3.text = "${context.getString(R.string.fill_price)}:${item.tradePrice}"
                    it.tvDetail4.text = "${context.getString(R.string.direction)}:${item.direction}"
                    // Only this type takes the exchange id from the cached contract instead of the
                    // entry, so a missing contract shows null even when the entry has an
                    // exchangeId.
                    it.tvDetail5.text = "${context.getString(R.string.exchange_id)}:${mExchangeBean?.exchangeId}"
                    it.tvDetail6.text = "${context.getString(R.string.product_code)}:${mExchangeBean?.productCode}"
                    it.tvDetail7.text = "${context.getString(R.string.contract_name)}:${mExchangeBean?.contractName}"
                    it.tvDetail8.text = "${context.getString(R.string.volume)}${item.volume}"
                    it.tvDetail9.text = "${context.getString(R.string.condition_type)}:${item.conditionType}"
                    it.tvDetail6.visibility = View.VISIBLE
                    it.tvDetail7.visibility = View.VISIBLE
                    it.tvDetail8.visibility = View.VISIBLE
                    it.tvDetail9.visibility = View.VISIBLE
                    // Same empty-check rule as type 3: an empty stop value hides its row, and a
                    // non-empty one shows it.
                    if (item.stopProfit.isEmpty())
                    {
                        it.tvDetail10.visibility = View.GONE
                    }
                    else {
                        it.tvDetail10.visibility = View.VISIBLE
                        it.tvDetail10.text = "${context.getString(R.string.stop_profit)}:${item.stopProfit}"
                    }
                    if (item.stopLoss.isEmpty()) {
                        it.tvDetail11.visibility = View.GONE
                    }
                    else
                    {
                        it.tvDetail11.visibility = View.VISIBLE
                        it.tvDetail11.text = "${context.getString(R.string.stop_loss)}:${item.stopLoss}"
                    }
                    it.tvDetail12.visibility = View.GONE
                }

                // Order-note entries: the rows shift so that the direction sits in row 2, the
                // trade price in row 8 and the condition type in row 10.
                5-> {
                    // The summary ends with the order_note text itself, with no value from the
                    // entry after it.
                    it.tvSummary.text ="${item.account}${item.content},${context.getString(R.string.price_type)}:${item.priceType},${context.getString(R.string.order_note)}"
                    it.layoutDetail.visibility = View.VISIBLE
                    it.tvContent.text = item.content
                    it.tvDetail1.text = "${context.getString(R.string.price_type)}:${item.priceType}"
                    // Row 3 holds only the fixed order_note text. The rows are assigned out of
                    // numeric order, but each line only sets text, so the order of these
                    // statements does not matter.
                    it.tvDetail3.text = "${context.getString(R.string.order_note)}"
                    it.tvDetail2.text = "${context.getString(R.string.direction)}:${item.direction}"
                    it.tvDetail4.text = "${context.getString(R.string.exchange_id)}:${item.exchangeId}"
                    it.tvDetail5.text = "${context.getString(R.string.product_code)}:${mExchangeBean?.productCode}"
                    it.tvDetail6.text = "${context.getString(R.string.contract_show_code)}:${mExchangeBean?.contractShowCode}"
                    it.tvDetail7.text = "${context.getString(R.string.contract_name)}:${mExchangeBean?.contractName}"
                    it.tvDetail8.text = "${context.getString(R.string.trade_price)}:${item.tradePrice}"
                    it.tvDetail9.text = "${context.getString(R.string.volume)}${item.volume}"
                    it.tvDetail10.text = "${context.getString(R.string.condition_type)}:${item.conditionType}"
                    // Rows 6 to 10 are shown and rows 11 and 12 are hidden.
                    it.tvDetail6.visibility = View.VISIBLE
                    it.tvDetail7.visibility = View.VISIBLE
                    it.tvDetail8.visibility = View.VISIBLE
                    it.tvDetail9.visibility = View.VISIBLE
                    it.tvDetail10.visibility = View.VISIBLE
                    it.tvDetail11.visibility = View.GONE
                    it.tvDetail12.visibility = View.GONE
                }

                // This is the only type that shows productType and triggerPrice in its rows. Its
                // stop profit and stop loss rows are always shown, with no empty check as in types
                // 3 and 4.
                6-> {
                    it.tvSummary.text ="${item.account}${item.content},${context.getString(R.string.product_type)}:${item.productType}"
                    it.layoutDetail.visibility = View.VISIBLE
                    it.tvContent.text = item.content
                    it.tvDetail1.text =  "${context.getString(R.string.product_type)}:${item.productType}"
                    it.tvDetail3.text = "${context.getString(R.string.exchange_id)}:${item.exchangeId}"
                    it.tvDetail2.text =  "${context.getString(R.string.contract_name)}:${mExchangeBean?.contractName}"
                    // Here the volume appears under the order_volume label, not volume, and again
                    // with no ':' added.
                    it.tvDetail4.text =  "${context.getString(R.string.order_volume)}${item.volume}"
                    it.tvDetail5.text =  "${context.getString(R.string.direction)}:${item.direction}"
                    it.tvDetail6.text =  "${context.getString(R.string.price_type)}:${item.priceType}"
                    it.tvDetail7.text =  "${context.getString(R.string.trade_price)}:${item.tradePrice}"
                    it.tvDetail8.text =  "${context.getString(R.string.trigger_price)}:${item.triggerPrice}"
                    it.tvDetail9.text =  "${context.getString(R.string.stop_profit_price)}:${item.stopProfit}"
                    it.tvDetail10.text =  "${context.getString(R.string.stop_loss_price)}:${item.stopLoss}"
                    it.tvDetail11.text =  "${context.getString(R.string.condition_type)}:${item.conditionType}"
                    // Rows 6 to 11 are shown and only row 12 is hidden.
                    it.tvDetail6.visibility = View.VISIBLE
                    it.tvDetail7.visibility = View.VISIBLE
                    it.tvDetail8.visibility = View.VISIBLE
                    it.tvDetail9.visibility = View.VISIBLE
                    it.tvDetail10.visibility = View.VISIBLE
                    it.tvDetail11.visibility = View.VISIBLE
                    it.tvDetail12.visibility = View.GONE
                }

                // Uses only five rows, for the exchange, the contract identity and the delegate
                // number; rows 6 to 12 are all hidden.
                7-> {
                    // The summary includes productType even though no detail row of this type
                    // shows it.
                    it.tvSummary.text ="${item.account}${item.content},${context.getString(R.string.product_type)}:${item.productType}"
                    it.layoutDetail.visibility = View.VISIBLE
                    it.tvContent.text = item.content
                    it.tvDetail1.text = "${context.getString(R.string.exchange_id)}:${item.exchangeId}"
                    it.tvDetail2.text =  "${context.getString(R.string.product_code)}:${mExchangeBean?.productCode}"
                    it.tvDetail3.text =  "${context.getString(R.string.contract_show_code)}:${mExchangeBean?.contractShowCode}"
                    it.tvDetail4.text =  "${context.getString(R.string.contract_name)}:${mExchangeBean?.contractName}"
                    // The delegate id appears here under the delegate_number label, while type 1
                    // uses delegate_id.
                    it.tvDetail5.text =  "${context.getString(R.string.delegate_number)}:${item.delegateId}"
                    // All of rows 6 to 12 are hidden, so text an earlier entry left in them stays
                    // out of sight.
                    it.tvDetail6.visibility = View.GONE
                    it.tvDetail7.visibility = View.GONE
                    it.tvDetail8.visibility = View.GONE
                    it.tvDetail9.visibility = View.GONE
                    it.tvDetail10.visibility = View.GONE
                    it.tvDetail11.visibility = View.GONE
                    it.tvDetail12.visibility = View.GONE
                }
            }

        }



    }
}
