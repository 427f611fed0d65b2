/*
 * Shows the stored common indexes split by type into two three-column grids and lets the user
 * toggle each entry's selection. Each tap rereads the stored list, checks a type-specific rule,
 * flips the tapped item, copies the flag to the stored entry with the same name, saves the list
 * and redraws only that cell.
 */
package com.peltalix.www.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.peltalix.www.R
import com.peltalix.www.adapter.CommonIndexAdapter
import com.peltalix.www.app.SubChartNumberCache
import com.peltalix.www.app.getCommonIndexes
import com.peltalix.www.app.setCommonIndexes
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.CommonIndexBinding
import com.peltalix.www.utils.CommonUtils

class CommonIndexActivity(private val layoutRes: Int = R.layout.a_common_index) :
    BaseActivity<CommonIndexBinding>() {

    /**
     * Type one must keep at least one selection: when one entry is selected and it has the tapped
     * item's name, the tap is refused with a toast; any other tap toggles.
     */
    private fun createTypeOneAdapter(activity: CommonIndexActivity): CommonIndexAdapter {
        return CommonIndexAdapter(null).apply {
            // activity.typeOneAdapter is read only when a tap happens, after the lazy property has
            // been built, so the listener can reach its own adapter.
            setOnItemClickListener { _, _, position ->
                val item = activity.typeOneAdapter.getItem(position)
                val list = getCommonIndexes()
                val count =
                    (list?.filter { it.type == 1 && it.select } ?: listOf()).size
                // The last selected type-one index cannot be deselected
                if (count == 1
                    && list?.filter { it.type == 1 && it.select }
                        ?.get(0)?.name == item.name
                ) {
                    CommonUtils.showToast(activity.getString(R.string.type_one_deselect_hint))
                    return@setOnItemClickListener
                }
                item.select = !item.select
                // Entries are matched by name and only the first match is updated, so names must
                // be unique within the stored list.
                list?.find { it.name == item.name }?.select = item.select
                setCommonIndexes(list)
                activity.typeOneAdapter.notifyItemChanged(position)
            }
        }
    }

    private val typeOneAdapter by lazy {
        createTypeOneAdapter(this)
    }

    private fun createTypeTwoAdapter(activity: CommonIndexActivity): CommonIndexAdapter {
        return CommonIndexAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val item = activity.typeTwoAdapter.getItem(position)
                val list = getCommonIndexes()
                val count = list?.filter { it.type == 2 && it.select }
                // Deselecting is refused while the selected count is within the sub-chart number
                if (item.select && (count?.size ?: 0) <= SubChartNumberCache.getMaxChartNumber()) {
                    CommonUtils.showToast(activity.getString(R.string.type_two_deselect_hint))
                    return@setOnItemClickListener
                } else {
                    item.select = !item.select
                    list?.find { it.name == item.name }?.select = item.select
                    setCommonIndexes(list)
                    activity.typeTwoAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    private val typeTwoAdapter by lazy {
        createTypeTwoAdapter(this)
    }

    override fun getLayoutRes() = layoutRes

    override fun initView(savedInstanceState: Bundle?) {
        // Adapters start with a null list here and get their entries in initData.
        bindingView.typeOneRecyclerView.layoutManager = GridLayoutManager(this, 3)
        bindingView.typeTwoRecyclerView.layoutManager = GridLayoutManager(this, 3)
        bindingView.typeOneRecyclerView.adapter = typeOneAdapter
        bindingView.typeTwoRecyclerView.adapter = typeTwoAdapter
    }

    override fun initData() {
        // Each grid gets only entries of its own type, filtered from the same stored list that the
        // click handlers rewrite.
        typeOneAdapter.setList(getCommonIndexes()?.filter { it.type == 1 })
        typeTwoAdapter.setList(getCommonIndexes()?.filter { it.type == 2 })
    }

    override fun network(isNetWork: Int) {

    }


}
