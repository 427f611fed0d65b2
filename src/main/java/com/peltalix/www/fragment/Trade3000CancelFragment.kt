/*
 * Shows the user's entrusts from TodayEntrustCache whose state is 1, 2, 4, 9 or 10, and lets them
 * cancel one through a confirmation popup and a WebSocketManager send. A row tap toggles a single
 * selection. A tap on the N0 child view records that row's position and delegateId and opens the
 * popup. Confirming checks the record against the current list before sending. Trade3000WsEvent
 * messages rebuild the list from the cache rather than from the event itself.
 */
package com.peltalix.www.fragment

import base.BaseFragment
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.peltalix.www.R
import com.peltalix.www.app.TodayEntrustCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.adapter.OrderDetailAdapter
import com.peltalix.www.bean.Trade3000Bean
import com.peltalix.www.databinding.FragmentPositionSummaryBinding
import com.peltalix.www.event.Trade3000WsEvent
import com.peltalix.www.popwindow.DefaultPopWindow
import com.peltalix.www.webSocket.WebSocketManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Trade3000CancelFragment(private val layoutId: Int = R.layout.f_position) : BaseFragment<FragmentPositionSummaryBinding>() {
    /**
     * Set together with selectedDelegateId on each N0 tap. sendCancelRequest compares both against
     * the current list, so a refresh that moves or removes the row before confirmation drops the
     * cancel.
     */
    private var selectedPosition:Int = 1//请求时选中的位置
    private var selectedDelegateId = ""//默认请求时选中位置的委托号
    override fun getLayoutId() = layoutId

    /**
     * Built on first use. Confirm closes the popup and then sends; cancel only closes it.
     */
    private val popWindow: DefaultPopWindow by lazy {
        DefaultPopWindow(getHostContext()).apply {
            setButtonTexts(getString(R.string.C), getString(R.string.v0))
            setListener(object : DefaultPopWindow.ConfirmListener {
                override fun confirm() {
                    dismiss()
                    sendCancelRequest()
                }

                override fun cancel() {
                    dismiss()
                }
            })
        }
    }

    private val adapter: OrderDetailAdapter by lazy {
        OrderDetailAdapter(null).apply {
            addChildClickViewIds(R.id.N0)
            // Keeps at most one row selected. The tapped row flips, so tapping a row that is
            // already selected leaves none selected. Every other row is cleared, then the whole
            // list is redrawn.
            setOnItemClickListener { _, _, position ->
                val datas = this@Trade3000CancelFragment.adapter.data
                datas.forEachIndexed { index, entrustBean ->
                    if (index == position) {
                        entrustBean.isSelect = !entrustBean.isSelect
                    } else {
                        entrustBean.isSelect = false
                    }
                }
                this@Trade3000CancelFragment.adapter.notifyDataSetChanged()
            }
            // The title is empty and the message comes from R.string.R4.
            setOnItemChildClickListener { _, _, position->
                this@Trade3000CancelFragment.selectedPosition = position
                this@Trade3000CancelFragment.selectedDelegateId = this@Trade3000CancelFragment.adapter.getItem(position).delegateId
                this@Trade3000CancelFragment.popWindow.setTitleAndMessage("", this@Trade3000CancelFragment.getString(R.string.R4))
                this@Trade3000CancelFragment.popWindow.showPopupWindow()
            }
        }
    }

    override fun onPageChanged(position: Int) {
    }

    /**
     * Runs on the main thread because it replaces the adapter's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun actionTrade3000(event: Trade3000WsEvent?) {
        if (event == null) return
        //收到后台数据,为空表示数据为空
        event.webSocketBean?.run {
            // An empty serialNum resets the list from the cache, which may leave it empty.
            // Otherwise only the packet with bLast set refreshes, so earlier packets of a batch
            // cause no redraw.
            if (serialNum.isEmpty()) {
                val tmpList = mutableListOf<Trade3000Bean>().apply {
                    TodayEntrustCache.getEntrusts(UserPrefs.getUserId()).forEach {
                        if (it.state == 1 || it.state == 2 || it.state == 4 || it.state == 9 || it.state == 10) {
                            add(it)
                        }
                    }
                }
                // Selection is cleared because rows may shift after the rebuild and a stale
                // highlight would mark the wrong entrust.
                tmpList.forEach {
                    it.isSelect = false
                }
                adapter.setList(tmpList)
            } else {
                //数据不为空时，收到最后一个数据包更新
                if (bLast) {
                    val tmpList = mutableListOf<Trade3000Bean>().apply {
                        TodayEntrustCache.getEntrusts(UserPrefs.getUserId()).forEach {
                            if (it.state == 1 || it.state == 2 || it.state == 4 || it.state == 9 || it.state == 10) {
                                add(it)
                            }
                        }
                    }
                    tmpList.forEach {
                        it.isSelect = false
                    }
                    adapter.setList(tmpList)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Applies the same state filter as actionTrade3000, written as an early return that skips
     * other states.
     */
    override fun initData() {
        adapter.setList(mutableListOf<Trade3000Bean>().apply {
            TodayEntrustCache.getEntrusts(UserPrefs.getUserId()).forEach {
                if (it.state != 1 && it.state != 2 && it.state != 4 && it.state != 9 && it.state != 10) {
                    return@forEach
                }
                add(it)
            }
        }.apply {
            forEach {
                it.isSelect = false
            }
        })
    }

    override fun initViews() {
        binding.L2.let {
            it.setAdapter(adapter)
        }
    }

    private fun sendCancelRequest(){
        //撤单请求参数
        val param = JSONObject()
        //撤单数据列表
        val ids = JSONArray()
        // 仅当选中位置的委托号未变化时才发送撤单
        if(adapter.data.size > selectedPosition && adapter.data[selectedPosition].delegateId == selectedDelegateId){
            //数组指定位置添加委托号
            ids.set(0,selectedDelegateId)
            param.put("delegateIdList", ids)
            // Sends the list under the delegateIdList key; no reply is handled here.
            WebSocketManager.instance.send("2501", param,"6")
        }else{
            popWindow.dismiss()
        }
    }
}
