/*
 * Lists the current user's entrusts for today from TodayEntrustCache and lets the user cancel one
 * over the WebSocket. Taps reach the lazily built OrderStatusAdapter. A row click toggles a single
 * selection. A click on the cancel view first saves the row's position and delegateId, then opens
 * a confirm popup. Confirming sends a "2501" message carrying that delegateId. A Trade3000WsEvent
 * reloads the list from the cache and clears every selection.
 */
package com.peltalix.www.fragment

import android.annotation.SuppressLint
import android.view.View
import base.BaseFragment
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.R
import com.peltalix.www.adapter.OrderStatusAdapter
import com.peltalix.www.app.TodayEntrustCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.databinding.FragmentPositionSummaryBinding
import com.peltalix.www.event.Trade3000WsEvent
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.utils.CommonUtils
import com.peltalix.www.webSocket.WebSocketManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NotifyDataSetChanged")
class AccountFragment(private val layoutRes: Int = R.layout.f_position) : BaseFragment<FragmentPositionSummaryBinding>() {

    private val popWindow: DefaultPopWindow by lazy {
        createPopWindow()
    }
    /**
     * Set together with selectedPosition just before the confirm popup shows, and cancelOrder
     * checks both against the current list at confirm time.
     */
    private var delegateId = ""

    private var selectedPosition = 1

    private val adapter: OrderStatusAdapter by lazy {
        createAdapter()
    }

    override fun onPageChanged(type: Int) {}

    private fun createPopWindow(): DefaultPopWindow {
        return DefaultPopWindow(mContext).apply {
            setButtonTexts(getString(R.string.cancel), getString(R.string.confirm))
            setListener(PopWindowCallback(this, this@AccountFragment))
        }
    }

    private fun createAdapter(): OrderStatusAdapter {
        val adp = OrderStatusAdapter(null)
        adp.addChildClickViewIds(R.id.ay_cancel)
        adp.setOnItemClickListener(::onItemSelect)
        adp.setOnItemChildClickListener(::onItemChildClick)
        return adp
    }

    private fun onItemSelect(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val list = adapter.data
        val state = adapter.data[position].state
        // Only states 1, 2, 4, 9 and 10 can be selected, the same set onItemChildClick accepts for
        // cancelling; taps on any other row change nothing.
        if (state == 1 || state == 2 || state == 4
            || state == 9 || state == 10 )
        {
            with(list) {
                // Keeps at most one row selected: with row 0 selected, tapping row 2 clears row 0
                // and sets row 2, and tapping row 2 again leaves no row selected.
                forEachIndexed { index, trade3000Bean ->
                    if (index == position) {
                        this[position].isSelect = !this[position].isSelect
                    } else {
                        this[index].isSelect = false
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedPosition = position
        val state = adapter.data[position].state
        if (state != 1 && state != 2 && state != 4
            && state != 9 && state != 10
        )
        {
            CommonUtils.showToast(getString(R.string.order_cannot_cancel))
            return
        }

        delegateId = adapter.getItem(position).delegateId
        popWindow.setTitleAndMessage("", getString(R.string.confirm_cancel_order))
        popWindow.showPopupWindow()
    }

    private fun cancelOrder() {
        val paramsObject = JSONObject()
        val delegateIdList = JSONArray()
        // A socket event may reload the list while the popup is open, so the request goes out only
        // if the saved position still exists and still holds the same delegateId; otherwise
        // nothing is sent.
        if (selectedPosition in adapter.data.indices && adapter.data[selectedPosition].delegateId == delegateId) {
            delegateIdList[0] = delegateId
            paramsObject["delegateIdList"] = delegateIdList
            WebSocketManager.instance.sendMessage("2501", paramsObject, "6")
            return
        }
        popWindow.dismiss()
    }

    private fun onConfirmCancel() {
        cancelOrder()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutId(): Int {
        return layoutRes
    }

    override fun initData() {
        val cachedEntrusts = TodayEntrustCache.getEntrusts(UserPrefs.getUserId())
        // Selection flags are reset on every load so no row comes up selected.
        cachedEntrusts.forEach { it.isSelect = false }
        adapter.setList(cachedEntrusts)
    }

    override fun initViews() {
        binding.recyclerView.setAdapter(adapter)
    }

    // Ws消息监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3000(trade3000WsEvent: Trade3000WsEvent?) {
        trade3000WsEvent?.webSocketBean?.let { ws ->
            if (ws.serialNum.isEmpty()) {
                val cachedEntrusts = TodayEntrustCache.getEntrusts(UserPrefs.getUserId())
                cachedEntrusts.forEach { it.isSelect = false }
                adapter.setList(cachedEntrusts)
            } else if (ws.bLast) {
                val cachedEntrusts = TodayEntrustCache.getEntrusts(UserPrefs.getUserId())
                cachedEntrusts.forEach { it.isSelect = false }
                adapter.setList(cachedEntrusts)
            }
        }
    }

    private class PopWindowCallback(
        private val popWindow: DefaultPopWindow,
        private val fragment: AccountFragment
    ) : DefaultPopWindow.ConfirmListener {
        /**
         * The popup is dismissed before cancelOrder runs, so it closes whether or not the request
         * is sent.
         */
        override fun confirm() {
            popWindow.dismiss()
            fragment.onConfirmCancel()
        }

        override fun cancel() {
            popWindow.dismiss()
        }
    }
}
