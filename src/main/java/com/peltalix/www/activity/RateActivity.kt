/*
 * Screen that lists rates in a RecyclerView: initView attaches a lazily built RateAdapter, and
 * initData starts loadRates. loadRates shows a progress dialog, fetches through RateListFetcher
 * off the main thread and, on errorCode 0, hands the data to the adapter. The dialog is dismissed
 * on the main thread in both outcomes.
 */
package com.peltalix.www.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltalix.www.R
import com.peltalix.www.adapter.RateAdapter
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityRateBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RateActivity(private val layoutRes: Int = R.layout.a_rate) : BaseActivity<ActivityRateBinding>() {

    /**
     * The adapter is first built when initView reads it, so it is attached before loadRates can
     * fill it.
     */
    private val adapterLazy = lazy(){
        createAdapter()
    }
    private val adapter by adapterLazy

    private fun createAdapter(): RateAdapter {
        val ret = RateAdapter(null)
        return ret
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.recyclerView.adapter = adapter
    }

    override fun initData() {
        loadRates()
    }

    override fun network(type: Int) {
    }

    private fun loadRates() {
        this.showProgressDialog()

        lifecycleScope.launch(Dispatchers.Default){
            // The request runs on the IO dispatcher; the UI is updated on the main thread afterwards
            val result = withContext(Dispatchers.IO, RateListFetcher(this@RateActivity, this@RateActivity))

            // A non-zero errorCode only dismisses the dialog, and the list keeps its current
            // contents.
            if (result.errorCode == 0) {
                withContext(Dispatchers.Main) {
                    this@RateActivity.dismissProgressDialog()
                    // A null data field leaves the list unchanged even when the request succeeds.
                    result.data?.let { datas ->
                        val adapter: RateAdapter  = this@RateActivity.adapter
                        adapter.setList(datas)
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    this@RateActivity.dismissProgressDialog()
                }
            }
        }
    }
}
