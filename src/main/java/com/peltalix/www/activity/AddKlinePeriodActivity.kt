/*
 * Edits the kline periods kept in the top-level addKlinePeriods, shown four per row. The grid ends
 * with a placeholder entry (period 0, type 0) that opens AddKlinePeriodPopWindow. The popup checks
 * a new period against the bounds for the selected type and inserts it before the placeholder.
 * Tapping an entry toggles its show flag and mirrors the change into klinePeriods, and tapping the
 * child view deletes the entry. The placeholder is added in initView and onResume and removed in
 * onPause, when the adapter's list is written back to addKlinePeriods.
 */
package com.peltalix.www.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.R
import com.peltalix.www.adapter.KlinePeriodAdapter
import com.peltalix.www.app.addKlinePeriods
import com.peltalix.www.app.klinePeriods
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.databinding.RecyclerBackBinding
import com.peltalix.www.popwindow.AddKlinePeriodPopWindow
import com.peltalix.www.utils.CommonUtils
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class AddKlinePeriodActivity(private val layoutId: Int = R.layout.a_add_kline_period) : BaseActivity<RecyclerBackBinding>() {

    /**
     * The listeners built in createAdapter read this same property, which is already initialized
     * by the time any click arrives.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * Type codes that the popup cycles through; typeIndex is a position in this list, not a code
     * itself.
     */
    private val periods: MutableList<Int> = mutableListOf(1, 2, 3, 4, 5, 6)

    /**
     * Starts at 1, so the popup first shows type code 2.
     */
    private var typeIndex: Int = 1

    /**
     * Built on the first tap of the placeholder using the type selected at that moment; later type
     * changes go through type() below.
     */
    private val popWindow by lazy {
        AddKlinePeriodPopWindow(this).apply {
            setPeriod(periods[typeIndex])
            listener = object : AddKlinePeriodPopWindow.OnPeriodListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onConfirm() {
                    // Empty input does nothing and leaves the popup open.
                    if (binding.periodEdit.text.toString().isNotEmpty()) {
                        val period = binding.periodEdit.text.toString().toInt()
                        val datas =adapter.data
                        // A period with the same value and type as one already in the grid is
                        // rejected, for example adding 15 of type 1 a second time.
                        val bean = datas.find {
                            it.period==period && it.type==periods[typeIndex]
                        }
                        if (bean!=null){
                            CommonUtils.showToast(getString(R.string.f2))
                            return
                        }

                        // Bounds per type code: type 1 needs 5 to 900 in steps of 5 (15 passes, 12
                        // and 905 fail), type 2 needs 1 to 180, type 3 needs 1 to 24, type 4 needs
                        // 1 to 500, and types 5 and 6 need 1 to 100. A failing value shows a toast
                        // and keeps the popup open.
                        when(periods[typeIndex]){
                            1 ->{
                                if(period < 5 || period>900 || period%5 != 0) {
                                    CommonUtils.showToast(getString(R.string.e5, getString(R.string.c)))
                                    return
                                }
                            }
                            2 ->{
                                if(period < 1 || period > 180) {
                                    CommonUtils.showToast(getString(R.string.e5, "1-180"))
                                    return
                                }
                            }
                            3 ->{
                                if(period < 1 || period > 24) {
                                    CommonUtils.showToast(getString(R.string.e5, "1-24"))
                                    return
                                }
                            }
                            4 ->{
                                if(period < 1 || period > 500) {
                                    CommonUtils.showToast(getString(R.string.e5, "1-500"))
                                    return
                                }
                            }
                            5 ->{
                                if(period < 1|| period > 100) {
                                    CommonUtils.showToast(getString(R.string.e5, "1-100"))
                                    return
                                }
                            }
                            6 ->{
                                if(period < 1|| period > 100) {
                                    CommonUtils.showToast(getString(R.string.e5, "1-100"))
                                    return
                                }
                            }

                        }
                        val newBean = KlinePeriodBean(
                            binding.periodEdit.text.toString().toInt(),
                            periods[typeIndex],
                            false,
                            false,
                            true
                        )
                        // insert before the trailing "add" entry
                        datas.add(datas.size-1,newBean)
                        adapter.notifyDataSetChanged()
                        // Writes the adapter's list, placeholder included, straight back to
                        // addKlinePeriods; onPause later strips the placeholder before saving
                        // again.
                        addKlinePeriods = datas
                        // Clearing the field means the next opening of the reused popup starts
                        // blank.
                        binding.periodEdit.setText("")
                        dismiss()
                    }
                }

                override fun cancel() {
                    dismiss()
                }

                override fun type() {
                    // Wraps around the six codes: from index 5, (5 + 1) % 6 = 0 selects code 1.
                    typeIndex = (typeIndex + 1) % periods.size
                    setPeriod(periods[typeIndex])
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Four columns per row.
        bindingView.recyclerView.layoutManager = GridLayoutManager(this,4)
        bindingView.recyclerView.adapter = adapter
        // Appends the placeholder so the grid ends with the add entry; nothing is appended when
        // addKlinePeriods is null.
        periodList?.add(KlinePeriodBean(0,0,false,false))
        adapter.setList(periodList)
    }

    override fun network(flag: Int) {

    }

    /**
     * initView has already appended the placeholder, so the check on the last entry keeps the
     * first resume from adding a second one.
     */
    override fun onResume() {
        super.onResume()
        // restore the trailing "add" entry
        if (adapter.data.isEmpty() || adapter.data[adapter.data.size - 1].period != 0) {
            adapter.addData(KlinePeriodBean(0,0,false,false))
        }
    }

    override fun onPause() {
        super.onPause()
        // drop the trailing "add" entry before saving
        if(adapter.data.isNotEmpty() && adapter.data[adapter.data.size-1].period == 0) {
            adapter.data.removeAt(adapter.data.size - 1)
            // The list is saved only when the placeholder was found and removed, so this path
            // never stores it.
            addKlinePeriods = adapter.data
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }


    private fun createAdapter(): KlinePeriodAdapter {
        return KlinePeriodAdapter(null).apply {
            // Only taps on the child view R.id.I1 reach the child listener below, which deletes
            // the entry.
            addChildClickViewIds(R.id.I1)
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val item = adapter.getItem(position)
                    // The matching entry (same period and type) is removed from klinePeriods, then
                    // the list is assigned back so the top-level property receives it.
                    val tempKlinePeriods = klinePeriods
                    val delete = tempKlinePeriods?.find {
                        it.period == item.period && it.type == item.type
                    }
                    if (delete!=null){
                        tempKlinePeriods!!.remove(delete)
                        klinePeriods = tempKlinePeriods
                    }
                    val tempAddKlinePeriods = addKlinePeriods
                    val duplicate = tempKlinePeriods?.find {
                        it.period == item.period&&it.type == item.type
                    }
                    if (duplicate!=null){
                        tempKlinePeriods!!.remove(delete)
                        addKlinePeriods = tempAddKlinePeriods
                    }
                    // The item leaves the grid whatever the lookups above found.
                    adapter.remove(item)
                }
            })
            setOnItemClickListener { _, _, position ->
                run {
                    // the last entry opens the pop window for adding a period
                    if (adapter.data.size-1 == position) {
                        popWindow.showPopupWindow()
                        return@setOnItemClickListener
                    }
                    val item = adapter.getItem(position)
                    // A shown entry is hidden and dropped from klinePeriods; a hidden one is shown
                    // and appended to it.
                    if (item.show) {
                        val copyKlinePeriods = klinePeriods
                        val bean = copyKlinePeriods?.filter { it.show }
                        // Hiding is refused when klinePeriods holds exactly one shown entry whose
                        // period equals this item's.
                        if (bean!= null && bean.size==1 && bean[0].period==item.period){
                            CommonUtils.showToast(getString(R.string.M5))
                            return@setOnItemClickListener
                        }
                        item.show = false

                        val delete = copyKlinePeriods?.find {
                            it.period == item.period && it.type == item.type
                        }
                        if (delete != null) {
                            copyKlinePeriods?.remove(delete)
                            klinePeriods = copyKlinePeriods
                        }
                        adapter.notifyItemChanged(position)
                    } else {
                        // The same item object from the grid is added to the list obtained from
                        // klinePeriods, so it carries the show flag set here.
                        item.show = true
                        val tempKlinePeriods = klinePeriods
                        tempKlinePeriods?.add(item)
                        klinePeriods = tempKlinePeriods
                        adapter.notifyItemChanged(position)
                    }
                }
            }

        }
    }

    /**
     * Initialized at construction, before initView runs, so it holds whatever addKlinePeriods
     * returned at that moment.
     */
    private val periodList = addKlinePeriods
}
