/*
 * Lists the current user's warnings whose state is 1, sorted with WarningNoDateComparator. It
 * reuses the warning-list layout with its own title and with both header buttons hidden. Loading
 * runs synchronously on the calling thread, unlike the IO-based load in WarningListActivity. Rows
 * support single selection and one child action, deletion. After a deletion the list is read again
 * from WarningCache, filtered and sorted again.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.R
import com.peltalix.www.adapter.WarningTriggerAdapter
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityWarningListBinding

class WarningNoListActivity(private val layoutRes: Int = R.layout.a_warning_list) :
    BaseActivity<ActivityWarningListBinding>() {
    override fun getLayoutRes() = layoutRes


    override fun initData() {
        adapter.setList(
            WarningCache
                .getWarnings(UserPrefs.getUserId())
                .filter { it.state == 1 }
                .sortedWith(WarningNoDateComparator())
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.titleText.text = getString(R.string.w9)
        // The shared layout's add and triggered buttons are hidden here, and neither gets a click
        // listener.
        bindingView.addButton.visibility = View.GONE
        bindingView.triggeredButton.visibility = View.GONE
        bindingView.recyclerView.adapter = adapter
    }

    override fun network(status: Int) {}

    private val adapter: WarningTriggerAdapter by lazy {
        createAdapter(this)
    }

    private companion object {
        fun createAdapter(activity: WarningNoListActivity): WarningTriggerAdapter {
            return WarningTriggerAdapter(null).apply {
                // R.id.K1 is the only registered child view, so it is the only id onItemChildClick
                // can receive.
                addChildClickViewIds(R.id.K1)

                setOnItemClickListener { adapter, view, position ->
                    toggleSelect(activity, adapter, view, position)
                }

                setOnItemChildClickListener { adapter, view, position ->
                    onItemChildClick(activity, adapter, view, position)
                }
            }
        }

        private fun toggleSelect(
            activity: WarningNoListActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Single selection means the tapped row's flag flips and every other flag is cleared.
            // For example, tapping row 0 while row 2 is selected selects row 0 and clears row 2.
            val data = activity.adapter.data
            for (index in data.indices) {
                if (index == position) {
                    data[position].isSelect = !data[position].isSelect
                } else {
                    data[index].isSelect = false
                }
            }

            activity.adapter.notifyDataSetChanged()
        }

        private fun onItemChildClick(
            activity: WarningNoListActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val warning = activity.adapter.data[position]
            if (view.id == R.id.K1) {
                activity.deleteWarning(warning.warnId)
            }
        }
    }

    private fun deleteWarning(id: String) {
        // A blank id returns before anything is removed or any toast is shown.
        if (id.isBlank()) return

        WarningCache.removeWarning(id)
        Toast.makeText(
            this,
            getString(R.string.b6),
            Toast.LENGTH_SHORT
        ).show()

        // Sorting again here keeps the order after a removal the same as the one initData
        // produces.
        val updated = WarningCache
            .getWarnings(UserPrefs.getUserId())
            .filter { it.state == 1 }
            .sortedWith(WarningNoDateComparator())

        adapter.setList(updated)
    }
}
