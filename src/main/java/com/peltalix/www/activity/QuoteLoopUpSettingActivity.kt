/*
 * Holds two toggle lists of quota header options, one read from and written to the gain setting
 * and one from the vol setting. A tap flips the tapped item's select flag, copies it to the
 * matching stored entry by name and writes the stored list back, so each change is saved at once.
 * Neither list may lose its last selected item. When the activity pauses it posts a
 * BackHandOrderEvent on the default EventBus.
 */
package com.peltalix.www.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltalix.www.R
import com.peltalix.www.adapter.QuotaHeaderAdapter
import com.peltalix.www.app.getQuotaHeaderGain
import com.peltalix.www.app.getQuotaHeaderVol
import com.peltalix.www.app.setQuotaHeaderGain
import com.peltalix.www.app.setQuotaHeaderVol
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.QuotaHeaderBean
import com.peltalix.www.databinding.ActivityQuoteLoopUpSettingBinding
import com.peltalix.www.event.BackHandOrderEvent
import com.peltalix.www.utils.CommonUtils
import org.greenrobot.eventbus.EventBus

class QuoteLoopUpSettingActivity(
    private val layoutRes: Int = R.layout.a_quote_loop_up,
) : BaseActivity<ActivityQuoteLoopUpSettingBinding>() {
    /**
     * Tap handler for the gain list; the stored list is read again on each tap rather than taken
     * from the adapter.
     */
    private fun createPrimaryQuotaAdapter(): QuotaHeaderAdapter {
        return QuotaHeaderAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val item = primaryQuotaAdapter.getItem(position)
                //获取选中的
                val selectList = getQuotaHeaderGain()
                // Blocks the tap only when the tapped item is the single selected one: with only A
                // selected, tapping A shows a toast, while tapping B selects it too.
                val selectedItems = selectList?.filter { it.select }
                //判断是否可以进行移除操作
                if (selectedItems?.size == 1 && selectedItems[0].name == item.name) {
                    CommonUtils.showToast(getString(R.string.Ra))
                    return@setOnItemClickListener
                } else {
                    //被选中的 取消选中，没有被选中的 就选中
                    item.select = !item.select
                    // Entries are matched by name; if none matches, only the adapter's item
                    // changes but the stored list is still written back.
                    val dataList = selectList
                        ?.find {
                            it.name == item.name
                        }
                    if (dataList != null) {
                        dataList.select = item.select
                    }
                    // Writes the whole list back, then redraws just the tapped row.
                    setQuotaHeaderGain(selectList)
                    primaryQuotaAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    private val primaryQuotaAdapter by lazy { createPrimaryQuotaAdapter() }
    /**
     * Same toggle rule as the gain list, applied to the vol setting.
     */
    private fun createSecondaryQuotaAdapter(): QuotaHeaderAdapter {
        return QuotaHeaderAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val item = secondaryQuotaAdapter.getItem(position)
                //获取选中的
                val selectList = getQuotaHeaderVol()
                val selectedItems = selectList?.filter { it.select }
                //判断是否可以进行移除操作
                if (selectedItems?.size == 1 && selectedItems[0].name == item.name) {
                    CommonUtils.showToast(getString(R.string.Ra))
                    return@setOnItemClickListener
                } else {
                    //被选中的 取消选中，没有被选中的 就选中
                    item.select = !item.select
                    val dataList = selectList
                        ?.find {
                            it.name == item.name
                        }
                    if (dataList != null) {
                        dataList.select = item.select
                    }
                    setQuotaHeaderVol(selectList)
                    secondaryQuotaAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    private val secondaryQuotaAdapter by lazy { createSecondaryQuotaAdapter() }

    override fun getLayoutRes(): Int {
        return this.layoutRes
    }

    /**
     * Both lists show the stored settings, so each item starts with its saved select flag.
     */
    override fun initData() {
        primaryQuotaAdapter.setList(getQuotaHeaderGain())
        secondaryQuotaAdapter.setList(getQuotaHeaderVol())
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.N2.layoutManager = LinearLayoutManager(this@QuoteLoopUpSettingActivity)
        bindingView.M2.layoutManager = LinearLayoutManager(this@QuoteLoopUpSettingActivity)
        bindingView.N2.adapter =
            this@QuoteLoopUpSettingActivity.primaryQuotaAdapter
        bindingView.M2.adapter =
            this@QuoteLoopUpSettingActivity.secondaryQuotaAdapter
    }

    override fun network(type: Int) {
    }

    /**
     * Posts the event on every pause, whether or not anything was toggled.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().post(BackHandOrderEvent())
    }
}
