/*
 * Shows the open positions as a list that always ends with a total row. The rows come from the
 * position caches, trade pushes rebuild the list, and market quotes keep it live. loadPositions
 * gets detail or merged rows through positions(), keeps the user's selection by position id and
 * appends the total. handleMarketData only asks the adapter to rebind the quote and total
 * payloads. Row buttons go through showConfirm, which stores the row, position id, bean and
 * operationType for the confirm step. sendRequestAfterUpdate and sendRequest read that state, and
 * placeOrder sends a 2500 request over the trade WebSocket.
 */
package com.peltalix.www.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.R
import com.peltalix.www.activity.AddStopProfitLossActivity
import com.peltalix.www.adapter.TradeGainLossAdapter
import com.peltalix.www.app.PositionCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.app.TradeCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.positionListFastSell
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.databinding.FragmentPositionSummaryBinding
import com.peltalix.www.event.Trade3001WsEvent
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.webSocket.WebSocketManager
import java.math.BigDecimal
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <P>交易面板第 0 页：持仓列表（交易 ws 3001），按行情实时算浮动盈亏，最后一行为合计</P>
 * <P>[selectionMode] 0 为明细（每条持仓一行，[PositionCache.positions]），1 为汇总（同合约同方向合并一行，
 * [TradeCache.getPositionList]），与交易页的 listMode 相同，所以行号即交易页 onPositionSelected 的位置</P>
 * <P>行内按钮：平仓（[operationType] 2）、反手（4：先平仓，再按原手数反向开仓，[operationType] 1）经确认弹窗
 * （[TradeDialogListener]）由交易 ws 2500 市价下单；止盈止损打开添加止盈止损页，持仓放在 "bean" 里</P>
 */
@SuppressLint("NotifyDataSetChanged")
class PositionFragment(private val layoutId: Int = R.layout.f_position) :
    BaseFragment<FragmentPositionSummaryBinding>() {

    /** <P>弹窗打开时选中的行</P> */
    var selectedIndex = -1

    /** <P>弹窗打开时选中行的持仓编号；确认时该行已换成别的持仓则不下单</P> */
    var selectedPositionId = ""

    /** <P>1 反向开仓，2 平仓，3 平仓，4 反手（先平仓再反向开仓）</P> */
    var operationType = 2

    /** <P>0 明细，1 汇总（交易页的 listMode）</P> */
    var selectionMode = 1

    /** <P>弹窗打开时的持仓（反手的开仓一步按它的方向和手数）</P> */
    private var selectedBean: Trade3001Bean? = null

    /**
     * Created on first use with a TradeDialogListener bound to this popup and this fragment. For
     * fast close, showConfirm builds a second listener of the same kind directly.
     */
    val popWindow: DefaultPopWindow by lazy {
        DefaultPopWindow(getHostContext()).apply {
            setButtonTexts(getString(R.string.C), getString(R.string.v0))
            setListener(TradeDialogListener(this, this@PositionFragment))
        }
    }

    /**
     * Child clicks reach onItemChildClick only for the three ids registered here; a tap on the row
     * itself goes to onItemSelect.
     */
    val tradeAdapter: TradeGainLossAdapter by lazy {
        TradeGainLossAdapter(null).apply {
            addChildClickViewIds(R.id.position_close, R.id.position_reverse, R.id.position_stop_profit_loss)
            setOnItemClickListener(::onItemSelect)
            setOnItemChildClickListener(::onItemChildClick)
        }
    }

    override fun getLayoutId() = layoutId

    override fun onPageChanged(position: Int) {
    }

    override fun initViews() {
        binding.rv.setAdapter(tradeAdapter)
    }

    override fun initData() {
        loadPositions()
    }

    /** <P>交易页切换明细/汇总</P> */
    fun setListMode(mode: Int) {
        selectionMode = mode
        refreshData()
    }

    /** <P>按缓存重载持仓列表（视图未建时等下次显示再加载）</P> */
    fun refreshData() {
        if (!isViewCreated) {
            isDataLoaded = false
            return
        }
        loadPositions()
    }

    /** <P>行情推送：刷新该合约各行的最新价、价差、浮动盈亏，再刷新合计行</P> */
    fun handleMarketData(bean: MarketWsDataBean?) {
        // A null bean, data or contract code ends the call at once.
        val code = bean?.data?.cd ?: return
        // Needs at least one position row plus the total row, which is always the last item.
        if (!isViewCreated || tradeAdapter.data.size < 2) return
        val last = tradeAdapter.data.size - 1
        var changed = false
        // The loop stops before the total row, and rows of other contracts are left alone.
        for (i in 0 until last) {
            if (tradeAdapter.data[i].contractCode == code) {
                // The payload lets the adapter rebind only the views that depend on the quote
                // instead of the whole row.
                tradeAdapter.notifyItemChanged(i, R.id.payload_quote)
                changed = true
            }
        }
        // The total row is rebound only when at least one row of this contract was changed.
        if (changed) {
            tradeAdapter.notifyItemChanged(last, R.id.payload_total)
        }
    }

    /** <P>交易 ws 3001：推送（流水号为空）逐条刷新，快照收到最后一包时刷新</P> */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3001(event: Trade3001WsEvent?) {
        val webSocketBean = event?.webSocketBean ?: return
        // Middle packets of a snapshot are skipped, so the list is rebuilt once per full snapshot
        // and once per single push.
        if (webSocketBean.serialNum.isEmpty() || webSocketBean.bLast) {
            refreshData()
        }
    }

    private fun positions(): List<Trade3001Bean> {
        // The elvis covers only the summary source, so a null summary list becomes empty.
        val list = if (selectionMode == 0) PositionCache.positions else TradeCache.getPositionList() ?: emptyList()
        // Rows with zero lots are dropped in both modes.
        val held = list.filter { it.volume != 0 }
        if (selectionMode == 0) return held
        // 汇总：同合约同方向合并为一行，开仓价按手数加权
        return held.groupBy { "${it.contractCode}-${it.direction}" }.values.map { group ->
            val volume = group.sumOf { it.volume }
            // Example: 2 lots at 100.5 and 3 lots at 101 give (201 + 303) / 5 = 100.8. Building
            // each BigDecimal from the price's string form keeps double rounding out of the
            // products.
            val averagePrice = group.fold(BigDecimal.ZERO) { acc, it ->
                acc.add(BigDecimal(it.tradePrice.toString()).multiply(BigDecimal(it.volume)))
            }.toDouble() / volume
            // The merged row starts from the group's first bean and gets the summed lots, margins,
            // gain/loss and frozen lots, plus the weighted price.
            group.first().updateValues(
                volume,
                group.sumOf { it.contractMargin },
                group.sumOf { it.positionGainLoss },
                averagePrice,
                group.sumOf { it.frozenVolume },
                group.sumOf { it.systemMargin }
            )
        }
    }

    private fun loadPositions() {
        // The selection is remembered by position id, not by index, so it survives rows moving. If
        // that id is no longer listed, no row stays selected.
        val selectedId = tradeAdapter.data.firstOrNull { it.isSelect }?.positionId
        // Each row is a copy with isSelect set, so the cached beans' own isSelect flags are not
        // touched.
        val rows = positions().map { it.copy(isSelect = it.positionId == selectedId) }.toMutableList()
        // 合计行：适配器按最后一行显示合计（基础币种的浮动盈亏之和、系统保证金之和）
        val total = Trade3001Bean(
            contractName = "${getString(R.string.C2)}(${rows.size})",
            volume = rows.sumOf { it.volume },
            systemMargin = rows.sumOf { it.systemMargin },
            basePositionGainLoss = rows.sumOf { floating(it) },
        )
        // The total is appended even with no positions, so the last index always points at the
        // total row. Its gain/loss sums floating() for each row at load time.
        rows.add(total)
        // setList replaces the whole list, including the previous total row.
        tradeAdapter.setList(rows)
        // 列表变短时，弹窗记下的行落到合计行上，确认时 TradeDialogListener 见持仓编号不符即关闭弹窗
        if (selectedIndex > rows.size - 1) {
            selectedIndex = rows.size - 1
        }
    }

    /** <P>按最新价算的浮动盈亏（基础币种）；没有行情时用推送来的值</P> */
    private fun floating(bean: Trade3001Bean): Double {
        // With no cached quote, the row's pushed basePositionGainLoss is used unchanged.
        val quote = QuoteCache.getQuote(bean.contractCode)?.data ?: return bean.basePositionGainLoss
        // "B" gains when the price rises, and any other direction is treated as short. Example:
        // bought at 100, last 105, 2 lots, multiple 10, rate 1 gives 5 × 2 × 10 × 1 = 100; the
        // same numbers on a sell row give −100.
        val diff = if (bean.direction == "B") quote.lp - bean.tradePrice else bean.tradePrice - quote.lp
        return diff * bean.volume * bean.contractMultiple * bean.tradeExchangeRate
    }

    private fun onItemSelect(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val list = tradeAdapter.data
        // Taps on the total row do nothing.
        if (position >= list.size - 1) return
        // Tapping the selected row clears it. Tapping another row selects it and clears the rest,
        // so at most one row is selected.
        list.forEachIndexed { index, bean ->
            bean.isSelect = if (index == position) !bean.isSelect else false
        }
        // After redrawing, the parent trade page gets the tapped index, or −1 when the tap cleared
        // the selection.
        tradeAdapter.notifyDataSetChanged()
        (parentFragment as? TradeFragment)?.onPositionSelected(if (list[position].isSelect) position else -1)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Buttons on the total row are ignored.
        if (position >= tradeAdapter.data.size - 1) return
        val bean = tradeAdapter.getItem(position)
        when (view.id) {
            // Close stores operationType 2 and reverse stores 4, and both go through showConfirm.
            R.id.position_close -> showConfirm(position, bean, 2, R.string.position_close_confirm)
            R.id.position_reverse -> showConfirm(position, bean, 4, R.string.position_reverse_confirm)
            R.id.position_stop_profit_loss -> {
                val bundle = Bundle()
                // The row as shown is passed on, so in summary mode this is the merged bean with
                // summed lots.
                bundle.putSerializable("bean", bean)
                openActivity(AddStopProfitLossActivity::class.java, bundle)
            }
        }
    }

    private fun showConfirm(position: Int, bean: Trade3001Bean, type: Int, message: Int) {
        // These fields are read later by the confirm step and stay set after the popup closes.
        selectedIndex = position
        selectedPositionId = bean.positionId
        selectedBean = bean
        operationType = type
        // 设置里开了快速平仓：平仓不再弹确认，直接走确认那一步
        if (type == 2 && positionListFastSell) return TradeDialogListener(popWindow, this).confirm()
        // The title is empty. The message is the prompt, then the contract name (or the code when
        // the name is null) and the lots.
        popWindow.setTitleAndMessage("", "${getString(message)}\n${bean.contractName ?: bean.contractCode}，${bean.volume}")
        popWindow.showPopupWindow()
    }

    /** <P>按弹窗打开时的持仓下单：[operationType] 1 反向开仓，其余为平仓</P> */
    fun sendRequest() {
        // The popup is dismissed even when no order follows.
        popWindow.dismiss()
        val bean = selectedBean ?: return
        if (operationType == 1) {
            // Opening uses the bean's full lots in the opposite direction.
            placeOrder(bean, bean.volume, if (bean.direction == "B") "S" else "B", 1)
        } else {
            // Closing sends only lots that are not frozen. For example, 5 lots with 2 frozen send
            // 3; when all lots are frozen the 0 is dropped in placeOrder.
            placeOrder(bean, bean.volume - bean.frozenVolume, if (bean.direction == "B") "S" else "B", 2)
        }
    }

    /** <P>先按缓存里的最新持仓更新弹窗打开时的持仓（汇总行取同合约同方向的合计手数），再下单</P> */
    fun sendRequestAfterUpdate() {
        // The opening step (operationType 1) skips the refresh below and sends the lots of the
        // bean taken here. After sending, selectedBean is set back to this same reference.
        val bean = selectedBean ?: return
        // Looks up the live rows of the same contract and direction. In detail mode only the same
        // position id counts; in summary mode all such rows are summed.
        val current = (if (selectionMode == 0) PositionCache.positions else TradeCache.getPositionList() ?: emptyList())
            .filter { it.contractCode == bean.contractCode && it.direction == bean.direction && it.volume != 0 }
            .filter { selectionMode != 0 || it.positionId == bean.positionId }
        // 反向开仓按原手数；平仓按当前手数（持仓已平则不再下单）
        if (operationType != 1) {
            // If the position has already gone, the popup closes and no order is sent.
            if (current.isEmpty()) {
                popWindow.dismiss()
                return
            }
            // Only the lots and frozen lots are refreshed; price and margins stay as they were
            // when the popup opened.
            selectedBean = bean.updateValues(
                current.sumOf { it.volume },
                bean.contractMargin,
                bean.positionGainLoss,
                bean.tradePrice,
                current.sumOf { it.frozenVolume },
                bean.systemMargin
            )
        }
        sendRequest()
        selectedBean = bean
    }

    /** <P>交易 ws 2500 市价单（openOffset 1 开仓，2 平仓）</P> */
    private fun placeOrder(bean: Trade3001Bean, volume: Int, direction: String, openOffset: Int) {
        // Zero or negative lots send nothing.
        if (volume <= 0) return
        val params = JSONObject()
        // contractId falls back to contractCode when it is null.
        params.put("contractId", bean.contractId ?: bean.contractCode)
        params.put("direction", direction)
        params.put("openOffset", openOffset)
        params.put("priceType", "M")
        params.put("userId", UserPrefs.userInfo?.userId)
        params.put("volume", volume.toString())
        // The price is the latest cached quote, or else the bean's latestPrice.
        params.put("price", QuoteCache.getQuote(bean.contractCode)?.data?.lp ?: bean.latestPrice)
        // The stop fields are sent as 0 with every order.
        params.put("stopLossPoint", 0)
        params.put("stopProfitLoss", 0)
        params.put("stopProfitPoint", 0)
        WebSocketManager.instance.sendRequest("2500", params, "2")
    }
}
