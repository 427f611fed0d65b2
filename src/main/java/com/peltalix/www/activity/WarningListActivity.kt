/*
 * Shows the current user's warnings whose state is 0 in a single-selection list. It loads them
 * from WarningCache off the main thread and hands them to a lazily built WarningPriceAdapter on
 * the main thread. The list is reloaded on every onResume, after a deletion, and when a
 * WarnedEvent arrives while isShow is true. Row taps and child clicks go through companion helpers
 * that reach back into the activity's adapter. onStop clears every cached warning's isSelect flag
 * and saves the cache on a background thread.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltalix.www.R
import com.peltalix.www.adapter.WarningPriceAdapter
import com.peltalix.www.app.UserPrefs
import com.peltalix.www.app.WarningCache
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityWarningListBinding
import com.peltalix.www.event.WarnedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WarningListActivity(private val layoutRes: Int = R.layout.a_warning_list) :
    BaseActivity<ActivityWarningListBinding>(), View.OnClickListener {
    override fun getLayoutRes() = layoutRes


    override fun initData() {
        // The cache read, filter and sort run on Dispatchers.IO, and only setList switches back to
        // Main to update the adapter.
        lifecycleScope.launch(Dispatchers.IO) {
            val list = WarningCache
                .getWarnings(UserPrefs.getUserId())
                .filter { it.state == 0 }
                .sortedWith(SortWarningsComparator())

            withContext(Dispatchers.Main) {
                adapter.setList(list)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.addButton.setOnClickListener(this)
        bindingView.triggeredButton.setOnClickListener(this)
        // Reading adapter here runs createAdapter for the first time, so the click listeners are
        // attached before any data arrives.
        bindingView.recyclerView.adapter = adapter
    }

    override fun network(status: Int) {}

    override fun onClick(v: View) {
        when (v.id) {
            // Type 0 is sent without a bean, unlike the row edit path, which sends type 1 together
            // with the chosen warning.
            R.id.d -> {
                val bundle = Bundle()
                bundle.putInt("type", 0)
                baseStartActivity(AddWarningActivity::class.java, bundle, false)
            }

            R.id.Q8 -> {
                baseStartActivity(WarningNoListActivity::class.java, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets changes saved by AddWarningActivity show up when this
        // screen returns to the front.
        initData()
    }

    override fun onStop() {
        super.onStop()
        // Clear the selection of the cached warnings and persist them off the main thread.
        Thread {
            WarningCache.getWarnings(UserPrefs.getUserId()).forEach {
                it.isSelect = false
            }
            WarningCache.save()
        }.start()
    }

    /**
     * Built on first use, createAdapter receives this activity so its click helpers can reach the
     * adapter and deleteWarning.
     */
    private val adapter: WarningPriceAdapter by lazy {
        createAdapter(this)
    }

    private companion object {
        fun createAdapter(activity: WarningListActivity): WarningPriceAdapter {
            return WarningPriceAdapter(null).apply {
                // Only views with these ids fire the child click listener: R.id.j5 opens the edit
                // screen and R.id.K1 deletes that row's warning.
                addChildClickViewIds(R.id.j5, R.id.K1)

                setOnItemClickListener { adapter, view, position ->
                    toggleSelect(activity, adapter, view, position)
                }

                setOnItemChildClickListener { adapter, view, position ->
                    onItemChildClick(activity, adapter, view, position)
                }
            }
        }

        private fun toggleSelect(
            activity: WarningListActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Keeps at most one row selected. With three rows, tapping row 1 flips its flag and
            // clears rows 0 and 2, and a second tap on row 1 leaves no row selected.
            // notifyDataSetChanged rebinds every row because more than one flag may change.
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
            activity: WarningListActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val warning = activity.adapter.data[position]
            when (view.id) {
                R.id.j5 -> {
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    bundle.putSerializable("bean", warning)
                    activity.baseStartActivity(AddWarningActivity::class.java, bundle, false)
                }

                R.id.K1 -> {
                    activity.deleteWarning(warning.warnId)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventWarned(event: WarnedEvent) {
        // The list is refreshed only while isShow is true, from the cache filtered to state 0.
        if (isShow) {
            adapter.setList(
                WarningCache
                    .getWarnings(UserPrefs.getUserId())
                    .filter { it.state == 0 }
            )
        }
    }

    private fun deleteWarning(id: String) {
        // A blank id returns early, so nothing is removed and no toast appears.
        if (id.isBlank()) return

        WarningCache.removeWarning(id)
        Toast.makeText(
            this,
            getString(R.string.b6),
            Toast.LENGTH_SHORT
        ).show()

        adapter.setList(
            WarningCache
                .getWarnings(UserPrefs.getUserId())
                .filter { it.state == 0 }
        )
    }
}
