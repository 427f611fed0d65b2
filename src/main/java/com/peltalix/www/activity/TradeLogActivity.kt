/*
 * Shows the logged-in user's cached trade log, one day at a time. On start it reads the cache
 * entry for the login name, fills the list with today's records and loads every cached date into a
 * date list shown in a popup. Tapping the date selector opens that popup, and picking a date swaps
 * the list to that day's records. Tapping an entry's header toggles its detail view.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.peltalix.www.R
import com.peltalix.www.adapter.TradeDateAdapter
import com.peltalix.www.adapter.TradeLogAdapter
import com.peltalix.www.app.TradeLogCache
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.TradeLogBean
import com.peltalix.www.databinding.ActivityTradeLogBinding
import com.peltalix.www.popwindow.TradeLogPopWindow
import com.peltalix.www.utils.DateUtils

/**
 * 交割日志
 */
class TradeLogActivity(private val layoutId: Int = R.layout.a_trade_log) :
    BaseActivity<ActivityTradeLogBinding>() {


    /**
     * The listeners inside these factories call back through these lazy properties. Clicks only
     * arrive after the adapters are built, so each lookup gets the built instance.
     */
    private val tradeLogAdapter by lazy { createTradeLogAdapter() }
    private val dateAdapter by lazy { createDateAdapter() }
    private val popWindow by lazy { createPopWindow() }

    override fun getLayoutRes(): Int = layoutId

    override fun network(netWorkState: Int) {}

    override fun initData() {
        // With no cached log for this login name, nothing is set and the date label keeps its
        // layout text.
        val bean = TradeLogCache.getLog(UserPrefs.getLoginName())
        if (bean != null) {
            // If today has no entry, the list stays empty but the label still shows today's date.
            val log = bean.dateList.find { it.date == DateUtils.getToday() }
            if (log != null) {
                tradeLogAdapter.setList(log.data)
            }
            bindingView.tvDate.text = DateUtils.getToday()
            dateAdapter.setList(bean.dateList)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.recyclerView.adapter = tradeLogAdapter
        // Reading popWindow here builds the popup, so its date list exists before the first click.
        popWindow.binding.popTvJournalList.adapter = dateAdapter

        bindingView.llSelectDate.setOnClickListener { showPopWindow(this, it) }
    }

    /**
     * Both parameters are ignored; the popup is shown regardless of caller.
     */
    private val showPopWindow = { activity: TradeLogActivity, view: View
        ->
        popWindow.showPopupWindow()
    }


    private fun createTradeLogAdapter(): TradeLogAdapter = TradeLogAdapter(null).apply {
        addChildClickViewIds(R.id.itemHeader)
        // Entries of type 0 never toggle. If the row's detail view isn't found, the click does
        // nothing.
        setOnItemChildClickListener { _, _, i ->
            if (this@TradeLogActivity.tradeLogAdapter.getItem(i).type != 0) {
                // Toggle the detail view of the clicked entry
                val tv = this@TradeLogActivity.tradeLogAdapter.getViewByPosition(i, R.id.itemDetail)
                tv?.apply {
                    if (this.visibility == View.VISIBLE) {
                        this.visibility = View.GONE
                    } else {
                        this.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun createDateAdapter(): TradeDateAdapter = TradeDateAdapter(null).apply {
        setOnItemClickListener { _, _, i ->
            val bean = TradeLogCache.getLog(UserPrefs.getLoginName())
            if (bean != null) {
                bindingView.tvDate.text = this@TradeLogActivity.dateAdapter.getItem(i).date
                val log =
                    bean.dateList.find { it.date == this@TradeLogActivity.dateAdapter.getItem(i).date }
                if (log != null) {
                    this@TradeLogActivity.tradeLogAdapter.setList(log.data)
                    this@TradeLogActivity.popWindow.dismiss()
                }
            }
        }
    }

    private fun createPopWindow() = TradeLogPopWindow(this)

}
