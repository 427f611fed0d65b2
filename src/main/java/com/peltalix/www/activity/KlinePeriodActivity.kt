/*
 * Lists the K-line periods stored by getKlinePeriods and lets the user reorder, select and delete
 * them, writing each change back with setKlinePeriods. The adapter's data list is the working
 * copy: drag ends, move-to-top taps and deletions all change it and then persist it. Selection is
 * kept both in each item's select flag and in selectedIndices, and the bottom edit bar is visible
 * only while some item is selected. onResume reloads the stored list, so periods added on the add
 * screen appear on return.
 */
package com.peltalix.www.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.R
import com.peltalix.www.adapter.KlinePeriodAdapter2
import com.peltalix.www.app.getAddKlinePeriods
import com.peltalix.www.app.getKlinePeriods
import com.peltalix.www.app.setAddKlinePeriods
import com.peltalix.www.app.setKlinePeriods
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.databinding.ActivityKlinePeriodBinding
import com.peltalix.www.utils.CommonUtils

class KlinePeriodActivity(@LayoutRes private val layoutRes: Int = R.layout.a_kline_period) :
    BaseActivity<ActivityKlinePeriodBinding>(), View.OnClickListener {


    /**
     * Written by KlinePeriodDragListener with the source index of the latest drag step.
     */
    internal var dragPosition: Int = 0

    /**
     * Built lazily, so the child click ids, drag and swipe support and the drag listener are set
     * up once, on first use in initView.
     */
    internal val adapter: KlinePeriodAdapter2 by lazy {
        KlinePeriodAdapter2(null).apply {
            addChildClickViewIds(
                R.id.g3,
                R.id.W7
            )
            setOnItemChildClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
            draggableModule.apply {
                isDragEnabled = true
                isSwipeEnabled = true
                setOnItemDragListener(KlinePeriodDragListener(this@KlinePeriodActivity))
            }
        }
    }

    /**
     * Positions of the selected rows in adapter order; the delete branch rebuilds this list from
     * the select flags before using it.
     */
    private val selectedIndices = mutableListOf<Int>()

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        //设置默认文字
        bindingView.learnMore.text = "+ ${getString(R.string.s7)}"
        bindingView.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@KlinePeriodActivity)
            adapter = this@KlinePeriodActivity.adapter
        }
        adapter.setList(getKlinePeriods())

        bindingView.learnMore.setOnClickListener(this)
        bindingView.editCancel.setOnClickListener(this)
        bindingView.editDelete.setOnClickListener(this)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val datas = this.adapter.data
        when (view.id) {
            R.id.g3 -> {
                // Toggles the row and keeps selectedIndices in step: deselecting removes the row's
                // position if it is listed, and selecting appends it.
                datas[position].select = !datas[position].select
                if (!datas[position].select) {
                    val indexOf = selectedIndices.indexOf(position)
                    if (indexOf != -1) {
                        selectedIndices.removeAt(indexOf)
                    }
                } else {
                    selectedIndices.add(position)
                }
                this.adapter.notifyItemChanged(position, R.id.g3)
                val any = datas.any { it.select }
                // The bottom bar is shown when at least one row is still selected after the
                // toggle.
                bindingView.editBottomLayout.visibility = if (any) View.VISIBLE else View.GONE
            }
            R.id.W7-> {
                moveItem(this.adapter.data, position, 0)
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun moveItem(list: MutableList<KlinePeriodBean>, from: Int, to: Int) {
        if (from != to) {
            // Index 0 is already at the top, so only rows 1 to size-1 move; for example, [A, B, C]
            // with from 2 becomes [C, A, B].
            if (from >= 1 && from < list.size) {
                list.add(to, list.removeAt(from))
            }
            // Persists and redraws the full list whenever from differs from to, even when the
            // range check skipped the move.
            setKlinePeriods(list)
            adapter.notifyDataSetChanged()
        }
    }

    private fun removeSelected(list: MutableList<KlinePeriodBean>, selectedIndices: List<Int>) {
        // Keeps the rows whose index is not selected, then refills the same list in place so that
        // the adapter's data changes too; for example, five rows with indices [1, 3] leave rows 0,
        // 2 and 4.
        val filtered = list.filterIndexed { index, item ->
            index !in selectedIndices
        }
        list.clear()
        list.addAll(filtered)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.d -> {
                baseStartActivity(AddKlinePeriodActivity::class.java, false)
            }
            R.id.q0-> {
                bindingView.editBottomLayout.visibility = View.GONE
                //全不选
                val items = adapter.data
                items.forEachIndexed { _, item ->
                    item.select = false
                }
                selectedIndices.clear()
                adapter.notifyDataSetChanged()
            }
            R.id.K1 -> {
                val items = adapter.data
                selectedIndices.clear()
                items.forEachIndexed { index, item ->
                    if (item.select) selectedIndices.add(index)
                }
                // Deleting every row is refused with a toast, so at least one period remains after
                // a deletion.
                if (items.size == selectedIndices.size) {
                    CommonUtils.showToast(getString(R.string.M5))
                    return
                }
                removeSelected(items, selectedIndices)
                setKlinePeriods(adapter.data)
                //本地持久化缓存目前所有的K线周期类型，以及是否存在K线菜单上
                val addKlinePeriods = getAddKlinePeriods()
                if (addKlinePeriods != null) {
                    // Marks each added-period entry as shown when some remaining row has the same
                    // period and type, and as not shown otherwise; break stops at the first match.
                    for (i in addKlinePeriods.indices) {
                        for (j in adapter.data.indices) {
                            if (addKlinePeriods[i].period == adapter.data[j].period && addKlinePeriods[i].type == adapter.data[j].type) {
                                addKlinePeriods[i].show = true
                                break
                            } else {
                                addKlinePeriods[i].show = false
                            }
                        }
                    }
                }
                setAddKlinePeriods(addKlinePeriods)
                selectedIndices.clear()
                adapter.notifyDataSetChanged()
                bindingView.editBottomLayout.visibility = View.GONE
            }
        }

    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun initData() {

    }

    override fun network(type: Int) {
    }

    override fun onResume() {
        super.onResume()
        // Reloads from storage on each resume, replacing the adapter's list.
        adapter.setList(getKlinePeriods())
    }
}
