/*
 * Builds the rows of a trade-record list from the current user's cached trade details, and redraws
 * them when the tab index changes, when data first loads, or when a trade websocket event marks a
 * finished batch. Tab 0 shows every record followed by one totals row. Any other tab first merges
 * records into one row per contract, direction and open/offset name, stores that merged list in
 * TradeCache, then appends a totals row. Both paths set the list headers on binding.rv before
 * filling the shared adapter, and tab_index decides which path each refresh takes.
 */
package com.peltalix.www.fragment

import android.annotation.SuppressLint
import androidx.annotation.LayoutRes
import base.BaseFragment
import com.peltalix.www.R
import com.peltalix.www.adapter.TradeRecordAdapter
import com.peltalix.www.app.TradeCache
import com.peltalix.www.app.TradeDetailCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.bean.Trade3002Bean
import com.peltalix.www.databinding.FragmentPositionSummaryBinding
import com.peltalix.www.event.Trade3002WsEvent
import java.math.BigDecimal
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PositionSummaryFragment(@LayoutRes private val layoutId: Int = R.layout.f_position) :
    BaseFragment<FragmentPositionSummaryBinding>() {

    /**
     * Created on first use; initViews attaches it to the list, and both list-building methods feed
     * it.
     */
    private val adapter by lazy { createAdapter() }

    private fun createAdapter(): TradeRecordAdapter {
        return TradeRecordAdapter(null)
    }

    @SuppressLint("SimpleDateFormat")
    private fun groupTrades() {
        val allTradeInfoList = TradeDetailCache.getDetails(UserPrefs.userId)
        TradeCache.tradeDetailList = allTradeInfoList.groupBy { // 分组
            it.contractCode + "-" + it.direction + "-" + it.openOffsetName
        }.values.map { groupList ->
            // 计算总量
            val quantity = groupList.sumOf { it.volume.toInt() }

            // 计算加权平均价
            val totalAmount = groupList.map {
                // The price goes through its string form, so the BigDecimal is built from its
                // printed digits.
                val tradePrice = BigDecimal(it.tradePrice.toString())
                val volume = BigDecimal(it.volume)
                tradePrice.multiply(volume)
            }.fold(BigDecimal.valueOf(0)) {
                    acc, amount -> acc + amount
            }
            val weightedAveragePrice = totalAmount.toDouble() / quantity

            // 计算系统手续费总和
            val totalSystemFee = groupList.sumOf { it.systemFee }

            // 计算平仓盈亏总和
            val totalClosePl = groupList.sumOf { it.closeProfit }

            // 取最近一笔成交的时间
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Times are compared as parsed dates rather than as strings, and the latest record's
            // original text is kept.
            val latestTime = groupList.maxByOrNull { formatter.parse(it.createTime) }?.createTime ?: ""
            // The group's first record supplies the row, with the merged figures passed in through
            // updateValues.
            groupList.first().updateValues(quantity,weightedAveragePrice,totalSystemFee,totalClosePl,latestTime)
        }.toMutableList()
        // The totals are summed over the merged rows, and the name column shows the label plus the
        // row count, so three groups give label(3).
        val dd = TradeCache.tradeDetailList
        if (dd != null) {
            val totalQuantity = dd.sumOf { it.volume.toInt() }
            val totalSystemFee = dd.sumOf { it.systemFee }
            val totalClosePl = dd.sumOf { it.closeProfit }
            val total = UserPrefs.userInfo?.userId?.let { Trade3002Bean(it, "") }
            total?.volume = totalQuantity.toString()
            total?.systemFee = totalSystemFee
            total?.closeProfit = totalClosePl // 平仓盈亏
            total?.contractName = "${getString(R.string.C2)}(${dd.size})"
            dd.add(total!!)
            adapter.setList(dd)
        }
    }

    /**
     * Shows every cached record unmerged plus a totals row whose name carries the record count;
     * unlike groupTrades, it leaves TradeCache.tradeDetailList untouched.
     */
    private fun showTotalsOnly() {
        val allTradeInfoList = TradeDetailCache.getDetails(UserPrefs.userId).toMutableList()
        val totalQuantity = allTradeInfoList.sumOf { it.volume.toInt() }
        val totalSystemFee = allTradeInfoList.sumOf { it.systemFee }
        val totalClosePl = allTradeInfoList.sumOf { it.closeProfit }
        val total = UserPrefs.userInfo?.userId?.let { Trade3002Bean(it, "") }
        total?.volume = totalQuantity.toString()
        total?.systemFee = totalSystemFee
        total?.closeProfit = totalClosePl // 平仓盈亏
        total?.contractName = "${getString(R.string.C2)}(${allTradeInfoList.size})"
        allTradeInfoList.add(total!!)

        adapter.setList(allTradeInfoList)
        allTradeInfoList.removeAt(allTradeInfoList.size - 1)
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initViews() {
        binding.rv.setAdapter(adapter)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 0 selects the unmerged view in setTabIndex, initData and actionTrade3002; any other value
     * selects the merged view.
     */
    private var tab_index = 0
    /**
     * Stores the tab and redraws at once with that tab's headers and rows.
     */
    fun setTabIndex(index: Int) {
        tab_index = index
        if (tab_index == 0) {
            binding.rv.setText(
                getString(R.string.e0),
                getString(R.string.j0),
            )
            showTotalsOnly()
        } else {
            binding.rv.setText(
                getString(R.string.f0),
                getString(R.string.ua),
            )
            groupTrades()
        }
    }

    /**
     * 成交记录变动
     * @param event Trade3002WsEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3002(event: Trade3002WsEvent?) {
        if (event == null) return
        val webSocketBean = event.webSocketBean ?: return
        // An empty serial number, or the last message of a batch, triggers a full redraw; other
        // messages are ignored, so a multi-part batch redraws only once.
        if (webSocketBean.serialNum.isEmpty()) {
            if (tab_index == 0) {
                binding.rv.setText(
                    getString(R.string.e0),
                    getString(R.string.j0),
                )
                showTotalsOnly()
            } else {
                binding.rv.setText(
                    getString(R.string.f0),
                    getString(R.string.ua),
                )
                groupTrades()
            }
        } else if (webSocketBean.bLast) {
            if (tab_index == 0) {
                binding.rv.setText(
                    getString(R.string.e0),
                    getString(R.string.j0),
                )
                showTotalsOnly()
            } else {
                binding.rv.setText(
                    getString(R.string.f0),
                    getString(R.string.ua),
                )
                groupTrades()
            }
        }
    }

    override fun initData() {
        // Uses whatever tab_index was set earlier, defaulting to the unmerged view.
        if (tab_index == 0) {
            binding.rv.setText(
                getString(R.string.e0),
                getString(R.string.j0),
            )
            showTotalsOnly()
        } else {
            binding.rv.setText(
                getString(R.string.f0),
                getString(R.string.ua),
            )
            groupTrades()
        }
    }

    override fun onPageChanged(position: Int) {
    }
}
