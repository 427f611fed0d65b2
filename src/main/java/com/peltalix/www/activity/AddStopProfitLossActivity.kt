/*
 * Shows two tabs, built by PagerFragmentAdapter from two string titles, for the Trade3001Bean
 * passed in the intent under "bean". Swiping is disabled, so pages change only through tab
 * selection. An info view opens a ContentPopWindow, and TradeLogCache is saved each time the
 * activity stops.
 */
package com.peltalix.www.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltalix.www.R
import com.peltalix.www.adapter.PagerFragmentAdapter
import com.peltalix.www.app.TradeLogCache
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.bean.Trade3001Bean
import com.peltalix.www.databinding.StopProfitLossBinding
import com.peltalix.www.popwindow.ContentPopWindow
import com.peltalix.www.utils.CommonUtils
import com.flyco.tablayout.listener.OnTabSelectListener

class AddStopProfitLossActivity(private val layoutId: Int = R.layout.a_add_stop_profit_loss) :
    BaseActivity<StopProfitLossBinding>(), View.OnClickListener {


    private val popWindow by lazy { ContentPopWindow(this) }

    var bean: Trade3001Bean? = null

    override fun getLayoutRes(): Int {
        return layoutId
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val serializable = intentExtras.getSerializable("bean")
        // The extra is cast to Trade3001Bean and kept in the public bean field.
        bean = serializable as Trade3001Bean
        // The first child of the ViewPager2 is its internal RecyclerView; turning its overscroll
        // off removes the edge glow.
        val childAt = bindingView.viewPager.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.overScrollMode = View.OVER_SCROLL_NEVER
        }
        bindingView.viewPager.isUserInputEnabled = false
        val titleList = ArrayList<String>()
        titleList.add(CommonUtils.getStringCompat(this, R.string.rb))
        titleList.add(CommonUtils.getStringCompat(this, R.string.Ka))
        val pagerFragmentAdapter = PagerFragmentAdapter(this, titleList)
        bindingView.viewPager.adapter = pagerFragmentAdapter
        bindingView.tabLayout.setViewPager(bindingView.viewPager, titleList)
        bindingView.viewPager.currentItem = 0
        // A limit equal to the tab count keeps both pages created while off screen.
        bindingView.viewPager.offscreenPageLimit = titleList.size
        bindingView.tabLayout.setOnTabSelectListener(object :  OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                bindingView.viewPager.currentItem = position
            }
        })
        bindingView.infoView.setOnClickListener(this)
    }

    override fun network(flag: Int) {
    }
    override fun onClick(v: View) {
        when (v.id) {
            // Only a click on a view with id R.id.f0 opens the popup; other ids are ignored.
            R.id.f0 -> {
                popWindow.showPopupWindow()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The save runs on a new thread so it stays off the main thread while the activity stops.
        Thread{TradeLogCache.save()}.start()
    }

}
