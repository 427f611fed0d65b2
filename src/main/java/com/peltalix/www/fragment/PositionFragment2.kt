/*
 * Lists stop-profit/stop-loss orders from StopProfitLossCache, keeping only the states that belong
 * to this fragment's tab and splitting any order with both triggers into two rows. The list is
 * rebuilt on initData and on each Trade3004WsEvent from EventBus. tabIndex is read from the bundle
 * in initViews and drives both filters. Row taps toggle a single selection, and child buttons
 * either open the modify screen or cancel the order. Cancels run their request on the IO
 * dispatcher and then return to Main to close the loading popup.
 */
package com.peltalix.www.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.R
import com.peltalix.www.activity.ChangeStopProfitLossActivity
import com.peltalix.www.adapter.TradeOrderAdapter
import com.peltalix.www.app.StopProfitLossCache
import com.peltalix.www.bean.Trade3004Bean
import com.peltalix.www.databinding.FragmentPositionBinding
import com.peltalix.www.event.Trade3004WsEvent
import com.peltalix.www.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PositionFragment2(private val layoutId: Int = R.layout.f_stop_profit_loss) : BaseFragment<FragmentPositionBinding>() {
    /**
     * 0 shows rows with state 0 and enables selection; any other value shows rows with state 1 or
     * 2.
     */
    private var tabIndex = 0
    /**
     * Set on each cancel tap: 1 when the tapped row has no profit trigger, otherwise 0.
     */
    internal var stopFlag = 0

    /**
     * Built lazily on first use; its listeners keep a reference to this fragment.
     */
    private val adapter: TradeOrderAdapter by lazy { createAdapter(this) }

    companion object {
        private fun createAdapter(fragment: PositionFragment2) = TradeOrderAdapter(null).apply {
            // Registering these ids is what makes the child click listener fire for the modify and
            // cancel buttons.
            addChildClickViewIds(R.id.tv_modify, R.id.tv_cancel)
            setOnItemClickListener { adapter, view, position ->
                toggleSelect(fragment, adapter, view, position)
            }
            setOnItemChildClickListener { adapter, view, position ->
                handleItemChildClick(fragment, adapter, view, position)
            }
        }

        /**
         * Works only on tab 0 and reads the fragment's own adapter, not the parameter. Example:
         * with rows [A selected, B], tapping B gives A false and B true; tapping B again clears
         * it.
         */
        private fun toggleSelect(fragment: PositionFragment2, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (fragment.tabIndex == 0) {
                val list: MutableList<Trade3004Bean> = fragment.adapter.data
                for (index in list.indices) {
                    if (index == position) list[position].isSelect = !list[position].isSelect
                    else list[index].isSelect = false
                }
                fragment.adapter.notifyDataSetChanged()
            }
        }

        private fun handleItemChildClick(fragment: PositionFragment2, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val bean = fragment.adapter.data[position]
            when (view.id) {
                R.id.tv_cancel -> {
                    val bean1: Trade3004Bean? =
                        fragment.adapter.data.firstOrNull({ it.orderId == bean.orderId })
                    fragment.stopFlag = if (bean.triggerProfitPrice == 0.0) 1 else 0
                    // Rows split from one order are submitted together as a pair
                    val group = fragment.adapter.data.groupBy { it.orderId }.values.firstOrNull({ it.size >= 2 && it[0].orderId == bean1?.orderId })?.take(2)
                        ?: emptyList()
                    // Example: order X split into a loss row and a profit row gives a group of
                    // two, so both are closed together. An unsplit order Y forms a group of one,
                    // which becomes empty, so cancelOrder(Y) runs instead.
                    if (group.size >= 2) fragment.closePairedOrders(group[0], group[1]) else fragment.cancelOrder(bean)
                }

                R.id.tv_modify -> {
                    val bundle = Bundle()
                    // For a split order this row carries only one trigger price, because the other
                    // is zeroed.
                    bundle.putSerializable("bean", bean)
                    fragment.openActivity(ChangeStopProfitLossActivity::class.java, bundle)
                }

                else -> {}
            }
        }
    }

    private fun cancelOrder(bean: Trade3004Bean) {
        // A blank orderId does nothing, not even the loading popup.
        if (bean.orderId.isNotBlank()) {
            showLoading()
            lifecycleScope.launch(Dispatchers.Default) {
                val function2 = ApiCallCoroutine(getHostContext(), bean, this@PositionFragment2)
                // The request runs on the IO dispatcher, and its errorCode decides whether the
                // success toast is shown. Either way the list is not reloaded here.
                val httpResult = withContext(Dispatchers.IO, function2)
                if (httpResult.errorCode == 0) {
                    // The coroutine started on Default, so UI calls must switch to Main.
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                        CommonUtils.showToast(getString(R.string.operation_success))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                    }
                }
            }
        }
    }

    // An order with both trigger prices is shown as two rows, one per trigger
    private fun splitBeans(list: List<Trade3004Bean>): MutableList<Trade3004Bean> {
        val arrayList = ArrayList<Trade3004Bean>()
        for (bean in list) {
            // Example: loss 90 and profit 110 give two copies, (loss 0, profit 110) and (loss 90,
            // profit 0). A row with either price at 0.0 is kept as is.
            if (bean.triggerLossPrice == 0.0 || bean.triggerProfitPrice == 0.0) {
                arrayList.add(bean)
            } else {
                arrayList.add(bean.copy(triggerLossPrice = 0.0))
                arrayList.add(bean.copy(triggerProfitPrice = 0.0))
            }
        }
        return arrayList
    }

    private fun closePairedOrders(first: Trade3004Bean, second: Trade3004Bean) {
        showLoading()
        lifecycleScope.launch(Dispatchers.Default) {
            val function2 = OrderSubmitCoroutine(getHostContext(), first, this@PositionFragment2, second, first)
            val httpResult = withContext(Dispatchers.IO, function2)
            // Success and failure hand the fragment to different Main-thread blocks.
            if (httpResult.errorCode == 0) withContext(
                Dispatchers.Main,
                ReloadAndShowString(this@PositionFragment2)
            )
            else withContext(Dispatchers.Main, ReloadData(this@PositionFragment2))
        }
    }

    // After a submit: close the loading popup and reload the list from the cache
    internal fun refreshData() {
        dismissLoading()
        initData()
    }

    /**
     * Page changes are ignored.
     */
    override fun onPageChanged(position: Int) {

    }

    /**
     * Runs on the main thread, so the adapter can be updated directly. The event only has to be
     * non-null; the rows are re-read from the cache, and selection flags are not reset here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3004(event: Trade3004WsEvent?) {
        if (event != null && event.webSocketBean != null) {
            val list: List<Trade3004Bean> = StopProfitLossCache.stopProfitLossList
            if (tabIndex == 0) {
                val list1: List<Trade3004Bean> = list.filter({ it.state == 0 })
                adapter.setList(splitBeans(list1))
            } else {
                val list1: List<Trade3004Bean> = list.filter({ it.state == 1 || it.state == 2 })
                adapter.setList(splitBeans(list1))
            }
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initViews() {
        // getInt yields 0 when the key is absent, so the state-0 tab is the default.
        tabIndex = getBundle().getInt("index")
        if (tabIndex == 0) {
            binding.positionRv.setStopProfitLossText(getString(R.string.stop_profit_loss_active))
        } else {
            binding.positionRv.setStopProfitLossText(getString(R.string.stop_profit_loss_finished))
        }
    }

    override fun initData() {
        // The adapter is set again on every call, including reloads through refreshData.
        binding.positionRv.setAdapter(this.adapter)
        val list: List<Trade3004Bean> = StopProfitLossCache.stopProfitLossList
        // Selection is cleared on the cached beans before filtering, so each reload starts with
        // nothing selected.
        for (bean in list) {
            bean.isSelect = false
        }
        if (tabIndex == 0) {
            val list2: List<Trade3004Bean> = list.filter({ it.state == 0 })
            adapter.setList(splitBeans(list2))
        } else {
            val list2: List<Trade3004Bean> = list.filter({ it.state == 1 || it.state == 2 })
            adapter.setList(splitBeans(list2))
        }
    }
}
